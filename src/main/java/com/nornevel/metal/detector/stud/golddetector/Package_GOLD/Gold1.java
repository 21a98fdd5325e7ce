/*
 * Shows a live magnetometer reading: each sensor event's field strength, the vector length of the
 * three axes, is appended to a line chart and set on a pointer gauge, while every sixth event
 * refreshes the per-axis and total text. A status label names the band the strength falls in, and
 * a tone plays while it lies strictly between 80 and 140. onCreate sets up the banner, an empty
 * chart and, when cal_rot("rot") returns false, a rotate-phone dialog. onResume registers for
 * sensor events and onPause unregisters them. onSensorChanged passes each strength to addEntry,
 * which creates the chart's one data set on first use.
 */
package com.nornevel.metal.detector.stud.golddetector.Package_GOLD;

import static java.lang.Math.sqrt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.nornevel.metal.detector.stud.golddetector.R;
import com.nornevel.metal.detector.stud.golddetector.YourPreference;

public class Gold1 extends AppCompatActivity implements MaxAdViewAdListener, SensorEventListener, OnChartValueSelectedListener {

    PointerSpeedometer speedometer;
    TextView m_value, status;
    MediaPlayer mediaPlayer;
    /**
     * Tone resources; only the first entry is ever played.
     */
    int[] beep = {R.raw.alarm_tone};
    private SensorManager sensorManager;
    YourPreference yourPreference;
    /**
     * Readings since the axis and total text was last refreshed.
     */
    int counter = 0;
    TextView x_t, y_t, z_t;
    private MaxAdView adView;
    private TextView value;
    /**
     * Null when the rotate dialog was not shown; the missing-sensor check tests it before
     * dismissing.
     */
    Dialog _rot_dialog;
    private LineChart mChart;

    /**
     * The banner and the beep player are released before super, with the screen.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The player is non-null only while the latest reading lay inside the beep band, since
        // leaving the band releases it and sets it to null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, as it does here, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gold_detector_1);

        yourPreference = YourPreference.getInstance(this);

        adView = findViewById(R.id.bannerads);
        adView.setListener(this);
        adView.loadAd();

        // The dialog shows whenever cal_rot("rot") returns false; only fail_btn calls
        // set_rot("rot", true), while pass_btn just dismisses it.
        if (!yourPreference.cal_rot("rot")) {
            _rot_dialog = new Dialog(Gold1.this);
            _rot_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            _rot_dialog.setContentView(R.layout.rotate_phone);
            _rot_dialog.show();

            TextView pass_btn = _rot_dialog.findViewById(R.id.pass_btn);
            TextView fail_btn = _rot_dialog.findViewById(R.id.fail_btn);

            pass_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _rot_dialog.dismiss();
                }
            });

            fail_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _rot_dialog.dismiss();
                    yourPreference.set_rot("rot", true);
                }
            });

        }


        x_t = findViewById(R.id.x_t);
        y_t = findViewById(R.id.y_t);
        z_t = findViewById(R.id.z_t);
        m_value = findViewById(R.id.m_value);

        status = findViewById(R.id.status);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // With no magnetometer, readings never arrive; the rotate dialog is closed first so only
        // the sensor alert stays on screen.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            if (_rot_dialog != null && _rot_dialog.isShowing()) {
                _rot_dialog.dismiss();
            }
            Log.d("nnnmmnndddsds", "Your Phone Does Not Have A Magnetic Field Sensor, Please Check On Another Phone With Builtin Magnetic Sensor");
            final Dialog dialog = new Dialog(Gold1.this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setTitle("Sensor Info.");
            dialog.show();
        }


        mChart = findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);

        // enable description text
        mChart.getDescription().setEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

       mChart.setBackgroundColor(Color.parseColor("#FFD8AF5D"));

        // The chart starts with empty data and no data set; addEntry adds the set on the first
        // reading.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        mChart.setData(data);

        // get the legend
        Legend l = mChart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);


        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // 0 to 100 is only the starting scale; every reading then moves the maximum to that
        // reading plus 40.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed banner load starts another load at once, so each failure triggers one more
        // request.
        adView.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Toast.makeText(this, "collapes", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Strength is the vector length of the three axes in microtesla: x=30, y=40, z=0 gives
            // sqrt(900+1600) = 50, shown as 50 μT with status METAL DETECTED.
            float valueTotal = (float) sqrt(x * x + y * y + z * z);

            addEntry(valueTotal);

            counter += 1;

            // The chart, gauge, beep and status react to every reading, but the four text fields
            // refresh only on every sixth one, and then the count restarts.
            if (counter >= 6)

            {
                x_t.setText(String.valueOf((int) x));
                y_t.setText(String.valueOf((int) y));
                z_t.setText(String.valueOf((int) z));
                m_value.setText(String.valueOf((int) valueTotal) + " μT");
                counter = 0;
            }


            // The top of the axis tracks the newest reading, so a reading of 50 sets it to 90; the
            // minimum stays 0 from onCreate.
            float max_val = valueTotal + 40;
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setAxisMaximum(max_val);


            // The gauge is looked up again on each reading, and its pointer is set to the raw
            // strength.
            speedometer = findViewById(R.id.pointerSpeedometer);
            speedometer.setSpeedAt(valueTotal);


            // The beep band is strictly between 80 and 140. The player is created when it is
            // needed and reused while readings stay in the band.
            if ((valueTotal > 80) && (valueTotal < 140)) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, beep[0]);
                }
                mediaPlayer.start();

            }

            // Leaving the band stops the tone. A stopped player can't start again without
            // prepare, so it is released and the next beep creates a new one.
            if ((valueTotal <= 80) || (valueTotal >= 140)) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }


            // Status bands: below 45 nothing, 45 to 80 metal, above 80 to 120 gold, above 120 to
            // 140 gold or silver, above 140 high. At exactly 140 the label still reads GOLD/SILVER
            // while the beep, whose band excludes 140, has stopped.
            if (valueTotal < 45) {
                status.setText("NOTHING DETECTED");

            }

            if ((valueTotal >= 45) && (valueTotal <= 80)) {
                status.setText("METAL DETECTED");
            } else if ((valueTotal > 80) && (valueTotal <= 120)) {
                status.setText("POTENTIAL GOLD DETECTED");

            } else if ((valueTotal > 120) && (valueTotal <= 140)) {
                status.setText("POTENTIAL GOLD/SILVER DETECTED");

            } else if (valueTotal > 140) {
                status.setText("DETECTED HIGH RADIATIONS");
            }
        }


    }

    /**
     * Appends one reading to data set 0, creating that set on first use, then redraws and scrolls
     * to the newest point. When the chart holds no data, the reading is dropped.
     */
    private void addEntry(float valueTotal) {

        LineData data = mChart.getData();

        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }

            // The x value is the set's entry count before this add, so readings land at x = 0, 1,
            // 2 and onward.
            data.addEntry(new Entry(set.getEntryCount(), valueTotal), 0);
            // Recomputes the data's bounds and counts so the chart can redraw with the new point.
            data.notifyDataChanged();

            // let the chart know it's data has changed
            mChart.notifyDataSetChanged();

            // limit the number of visible entries
            mChart.setVisibleXRangeMaximum(2000);

            // move to the latest entry
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Builds the single line style: no entries yet, plotted on the left axis, with point circles
     * and value labels off so a long run of readings draws as a plain line.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "Gold Data Graph");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#4f79bd"));
        set.setLineWidth(2f);
        set.setDrawCircles(false);
        set.setFillAlpha(65);
        set.setFillColor(Color.parseColor("#4f79bd"));
        set.setHighLightColor(Color.parseColor("#4f79bd"));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);

        return set;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so readings arrive only while the screen is in
        // front; the fastest delay makes onSensorChanged run as often as the sensor allows.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }
}
