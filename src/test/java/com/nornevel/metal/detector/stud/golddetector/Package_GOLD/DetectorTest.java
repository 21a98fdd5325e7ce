/*
 * Feeds fake magnetometer readings to the detector screens Gold1 and Gold2 through Robolectric's
 * sensor manager shadow. Each test checks what a reading changes: the chart, the gauge, the status
 * text, the number fields and the alarm player. setUp registers the alarm tone with the media
 * player shadow and clears the preference singleton. open registers the magnetometer before the
 * screen starts, so a test that builds a screen without it sees a phone with no such sensor.
 * Several tests keep two screens open at once; every reading reaches each registered listener.
 */
package com.nornevel.metal.detector.stud.golddetector.Package_GOLD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.nornevel.metal.detector.stud.golddetector.R;
import com.nornevel.metal.detector.stud.golddetector.YourPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest {

    private SensorManager sensorManager;
    /**
     * Created once per test but only known to the sensor manager after open or an explicit
     * addSensor.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without media info for this source, the media player shadow cannot take the alarm tone
        // as its data source. The two numbers are a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alarm_tone),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each test is a fresh install: the stored flags of an earlier test are dropped.
        Field instance = YourPreference.class.getDeclaredField("yourPreference");
        // The field is private, and because it is static, set takes a null receiver.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private <T extends Activity> T open(Class<T> screen) {
        shadowOf(sensorManager).addSensor(magnetometer);
        // setup() goes as far as resume, so the screen's sensor listener is already registered
        // when read is called.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void read(float x, float y, float z) {
        // Delivered at once to every listener registered for the sensor, so with two screens open
        // both receive the same reading.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).setTimestamp(0).build());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void goldReadingMovesChartGaugeStatusAndBeeps() {
        Gold1 screen = open(Gold1.class);
        read(0, 0, 100);
        LineChart chart = screen.findViewById(R.id.chart1);
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The axis top sits 40 above the last reading: 100 gives 140.
        assertEquals(140f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(100f, ((PointerSpeedometer) screen.findViewById(R.id.pointerSpeedometer)).getSpeed(), 0f);
        assertEquals("POTENTIAL GOLD DETECTED", text(screen, R.id.status));
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void studReadingMovesGaugeStatusAndBeeps() {
        Gold2 screen = open(Gold2.class);
        read(0, 0, 100);
        assertEquals(100f, ((PointerSpeedometer) screen.findViewById(R.id.speedView)).getSpeed(), 0f);
        assertEquals("POTENTIAL STUD/METAL DETECTED", text(screen, R.id.status));
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void statusBandsTakeTheirEdgesIntoTheLowerBand() {
        // Each pair straddles or sits on a band edge. 44 and 45 fall on either side of the first
        // edge; 80, 120 and 140 are edges themselves, each expected in the band below; 141 is just
        // past the last edge.
        float[] readings = {44, 45, 80, 120, 140, 141};
        String[][] bands = {
                {"NOTHING DETECTED", "METAL DETECTED", "METAL DETECTED", "POTENTIAL GOLD DETECTED",
                        "POTENTIAL GOLD/SILVER DETECTED", "DETECTED HIGH RADIATIONS"},
                {"NO POTENTIAL STUD DETECTED", "SMALL STUD DETECTED", "SMALL STUD DETECTED", "POTENTIAL STUD/METAL DETECTED",
                        "POTENTIAL STUD DETECTED", "DETECTED HIGH RADIATIONS"}};
        Activity[] screens = {open(Gold1.class), open(Gold2.class)};
        for (int s = 0; s < screens.length; s++) {
            for (int i = 0; i < readings.length; i++) {
                read(0, 0, readings[i]);
                assertEquals(bands[s][i], text(screens[s], R.id.status));
            }
        }
    }

    @Test
    public void numberFieldsRefreshOnTheSixthReadingWithTheMagnitude() {
        Activity[] screens = {open(Gold1.class), open(Gold2.class)};
        // Five readings leave the fields at their first text, "X". Only the sixth refreshes them.
        for (int i = 0; i < 5; i++) {
            read(30, 40, 0);
        }
        for (Activity screen : screens) {
            assertEquals("X", text(screen, R.id.x_t));
        }
        read(30, 40, 0);
        for (Activity screen : screens) {
            assertEquals("30", text(screen, R.id.x_t));
            assertEquals("40", text(screen, R.id.y_t));
            assertEquals("0", text(screen, R.id.z_t));
            // The magnitude is sqrt(30² + 40² + 0²) = 50, and both the parts and the magnitude are
            // shown without decimals.
            assertEquals("50 μT", text(screen, R.id.m_value));
        }
    }

    @Test
    public void chartTakesOnePointPerReadingAndTheAxisFollowsTheLast() {
        Gold1 screen = open(Gold1.class);
        read(0, 0, 60);
        read(0, 0, 30);
        LineChart chart = screen.findViewById(R.id.chart1);
        // getEntryCount adds up the points of all data sets, one point per reading.
        assertEquals(2, chart.getData().getEntryCount());
        // The axis follows the last reading, not the largest: 30 gives 70, while the earlier 60
        // would have given 100.
        assertEquals(70f, chart.getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void beepPlaysOnlyWhileStrictlyBetween80And140() {
        Gold1 gold = open(Gold1.class);
        Gold2 stud = open(Gold2.class);
        // 80 and 140 are outside the range, so no player exists. 81 starts one. The 50 after it
        // leaves the field null again, and 100 sets it once more, playing.
        float[] readings = {80, 140, 81, 50, 100};
        boolean[] playing = {false, false, true, false, true};
        for (int i = 0; i < readings.length; i++) {
            read(0, 0, readings[i]);
            for (MediaPlayer player : new MediaPlayer[]{gold.mediaPlayer, stud.mediaPlayer}) {
                assertEquals(playing[i], player != null);
                assertTrue(player == null || player.isPlaying());
            }
        }
    }

    @Test
    public void rotatePromptStaysAwayOnlyAfterFailButton() {
        open(Gold1.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The pass button only closes the prompt, so the next open shows a new one.
        prompt.findViewById(R.id.pass_btn).performClick();
        assertFalse(prompt.isShowing());

        open(Gold1.class);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The fail button closes the prompt and stores a flag that outlasts the screen.
        prompt.findViewById(R.id.fail_btn).performClick();
        assertFalse(prompt.isShowing());

        open(Gold1.class);
        // No new dialog was shown on the third open, so the latest is still the prompt closed
        // above.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    private static void assertSensorAlertShowing() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        View message = ((ViewGroup) alert.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) message).getText().toString().contains("Does Not Have A Magnetic Field Sensor"));
    }

    @Test
    public void noMagnetometerShowsTheAlertWithTheRotatePromptDismissed() {
        Robolectric.buildActivity(Gold1.class).setup();
        // The magnetometer was never added here. The first shown dialog is the rotate prompt,
        // already dismissed, and the second is the sensor alert.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertSensorAlertShowing();
        Robolectric.buildActivity(Gold2.class).setup();
        assertSensorAlertShowing();
    }

    @Test
    public void listenerRunsOnlyWhileTheScreenIsInFront() {
        shadowOf(sensorManager).addSensor(magnetometer);
        for (Class<? extends Activity> screen : List.of(Gold1.class, Gold2.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The screen itself is the listener; the cast throws ClassCastException if it does not
            // implement SensorEventListener.
            assertTrue(shadowOf(sensorManager).hasListener((SensorEventListener) controller.get()));
            // Pausing must unregister the listener and resuming must register it again, so
            // readings reach only the screen in front.
            controller.pause();
            assertFalse(shadowOf(sensorManager).hasListener((SensorEventListener) controller.get()));
            controller.resume();
            assertTrue(shadowOf(sensorManager).hasListener((SensorEventListener) controller.get()));
        }
    }

    @Test
    public void bannerShowsOnceLoadedReloadsOnFailureAndGoesWithTheScreen() {
        shadowOf(sensorManager).addSensor(magnetometer);
        // Only created, so the banner is checked before any load has been delivered.
        ActivityController<Gold1> controller = Robolectric.buildActivity(Gold1.class).create();
        View banner = controller.get().findViewById(R.id.bannerads);
        assertEquals(View.GONE, banner.getVisibility());
        controller.start().resume().visible();
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.setVisibility(View.GONE);
        controller.get().onAdLoadFailed("banner", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.setVisibility(View.GONE);
        controller.get().onAdLoadFailed("banner", null);
        // The failure's reload is still pending when the screen is destroyed, and the banner must
        // stay hidden, so nothing from that reload may reach it after destroy.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
