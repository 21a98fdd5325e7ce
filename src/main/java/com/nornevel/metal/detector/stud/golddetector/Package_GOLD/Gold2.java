/*
 * Runs the same magnetometer reading loop as the gold screen, labelled for studs. Each reading's
 * field strength moves a pointer gauge, every sixth reading refreshes the axis and total text, and
 * a status label and beep follow fixed bands. No chart is fed and no rotate dialog appears. The
 * banner loads in onCreate, sensor events arrive only between onResume and onPause, and onDestroy
 * releases the banner and any beep player.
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
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.nornevel.metal.detector.stud.golddetector.R;

public class Gold2 extends AppCompatActivity implements MaxAdViewAdListener, SensorEventListener, OnChartValueSelectedListener {

    PointerSpeedometer speedometer;
    TextView m_value, status;
    MediaPlayer mediaPlayer;
    int[] beep = {R.raw.alarm_tone};
    private SensorManager sensorManager;
    /**
     * Readings since the text fields were last refreshed; it goes back to 0 on every sixth one.
     */
    int counter = 0;
    TextView x_t, y_t, z_t;
    private MaxAdView adView;
    private TextView value;


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Non-null only while the latest reading lies inside the beep band, because a reading
        // outside it releases the player and clears the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gold_detector_2);

        adView = findViewById(R.id.bannerads);
        adView.setListener(this);
        adView.loadAd();
        // These views are filled only by onSensorChanged, so they stay unchanged until the sixth
        // reading arrives.
        x_t = findViewById(R.id.x_t);
        y_t = findViewById(R.id.y_t);
        z_t = findViewById(R.id.z_t);
        m_value = findViewById(R.id.m_value);

        status = findViewById(R.id.status);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Without a magnetometer only the alert is shown; onCreate goes on, and no readings ever
        // arrive.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            Log.d("nnnmmnndddsds", "Your Phone Does Not Have A Magnetic Field Sensor, Please Check On Another Phone With Builtin Magnetic Sensor");
            final Dialog dialog = new Dialog(Gold2.this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setTitle("Sensor Info.");
            dialog.show();
        }


        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Each failed banner load starts another load at once.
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

        // Only magnetometer events are used; the three values are the field along each device
        // axis.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // For x=0, y=60, z=80 the strength is sqrt(3600+6400) = 100: the beep starts and the
            // status reads POTENTIAL STUD/METAL DETECTED.
            float valueTotal = (float) sqrt(x * x + y * y + z * z);



            counter += 1;

            // The gauge, beep and status follow each reading; the four text fields update on every
            // sixth.
            if (counter >= 6)

            {
                x_t.setText(String.valueOf((int) x));
                y_t.setText(String.valueOf((int) y));
                z_t.setText(String.valueOf((int) z));
                m_value.setText(String.valueOf((int) valueTotal) + " μT");
                counter = 0;
            }


            // This layout's gauge has the id speedView; it is looked up again on each reading.
            speedometer = findViewById(R.id.speedView);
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


            // Stud bands: below 45 none, 45 to 80 small stud, above 80 to 120 stud or metal, above
            // 120 to 140 stud, above 140 high. Exactly 80 reads SMALL STUD and exactly 140 reads
            // POTENTIAL STUD, both with the beep off.
            if (valueTotal < 45) {
                status.setText("NO POTENTIAL STUD DETECTED");

            }
            if ((valueTotal >= 45) && (valueTotal <= 80)) {
                status.setText("SMALL STUD DETECTED");
            } else if ((valueTotal > 80) && (valueTotal <= 120)) {
                status.setText("POTENTIAL STUD/METAL DETECTED");

            } else if ((valueTotal > 120) && (valueTotal <= 140)) {
                status.setText("POTENTIAL STUD DETECTED");

            } else if (valueTotal > 140) {
                status.setText("DETECTED HIGH RADIATIONS");
            }
        }


    }

    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "STUD Detector");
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
        // Registered on resume and removed on pause, so fastest-rate readings stop while the
        // screen is hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }
}
