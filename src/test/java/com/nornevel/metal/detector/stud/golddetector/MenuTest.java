/*
 * Opens each menu activity with Robolectric and checks which screen every entry starts, reading
 * the intents that the activity's shadow recorded. The ad classes post their callbacks to the main
 * looper, so the tests idle the looper wherever a posted load, display or close must have run. An
 * entry that shows an interstitial first is expected to start nothing at tap time and to open its
 * screen only after that idle.
 */
package com.nornevel.metal.detector.stud.golddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.nornevel.metal.detector.stud.golddetector.Package_GOLD.GOLDListholderActivty;
import com.nornevel.metal.detector.stud.golddetector.Package_GOLD.Gold1;
import com.nornevel.metal.detector.stud.golddetector.Package_GOLD.Gold2;
import com.nornevel.metal.detector.stud.golddetector.Package_GOLD.Gold3;
import com.nornevel.metal.detector.stud.golddetector.Package_STUD.Stud1;
import com.nornevel.metal.detector.stud.golddetector.Package_STUD.Stud2;
import com.nornevel.metal.detector.stud.golddetector.Package_STUD.Stud3;
import com.nornevel.metal.detector.stud.golddetector.Package_STUD.StudListholderActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity menu, int entry) {
        menu.findViewById(entry).performClick();
    }

    private static void assertOpened(Activity menu, Class<?> screen) {
        // getNextStartedActivity removes the oldest recorded intent, so each check consumes one
        // start. With nothing started, it gives null and this line throws NullPointerException.
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertNothingOpened(Activity menu) {
        // Null here also proves that every earlier start was already consumed by an assertOpened.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void goldMenuOpensEachScreenAndEntryThreeAfterItsAd() {
        GOLDListholderActivty menu = Robolectric.buildActivity(GOLDListholderActivty.class).setup().get();
        // Lets the interstitial's posted load callback run, so an ad is ready before the first
        // tap.
        idle();
        tap(menu, R.id.detect1);
        assertOpened(menu, Gold1.class);
        tap(menu, R.id.detect2);
        assertOpened(menu, Gold2.class);
        tap(menu, R.id.detect3);
        // The interstitial's displayed and hidden callbacks are still waiting in the looper, so
        // Gold3 has not been started yet.
        assertNothingOpened(menu);
        idle();
        assertOpened(menu, Gold3.class);
        // The closed ad was reloaded, so the next tap shows an ad again.
        tap(menu, R.id.detect3);
        assertNothingOpened(menu);
    }

    @Test
    public void entryWithNoAdReadyOpensAtOnceAndQueuesALoad() {
        GOLDListholderActivty menu = Robolectric.buildActivity(GOLDListholderActivty.class).setup().get();
        idle();
        tap(menu, R.id.detect3);
        // The first tap used the loaded ad, and showAd cleared its ready flag, so this tap finds
        // no ad and opens Gold3 at once; that is the start checked next.
        tap(menu, R.id.detect3);
        assertOpened(menu, Gold3.class);
        // Runs the first tap's posted display and close callbacks, which open Gold3 a second time,
        // and the queued load, so the tap below finds an ad ready again.
        idle();
        assertOpened(menu, Gold3.class);
        tap(menu, R.id.detect3);
        assertNothingOpened(menu);
    }

    @Test
    public void studMenuShowsItsBannerAndOpensEachScreen() {
        // Only created, so the banner's state is checked before any load has been delivered.
        ActivityController<StudListholderActivty> controller = Robolectric.buildActivity(StudListholderActivty.class).create();
        StudListholderActivty menu = controller.get();
        View banner = menu.findViewById(R.id.bannerads);
        assertEquals(View.GONE, banner.getVisibility());
        // By the time visible() returns, the banner's posted load has been delivered, as the next
        // assertion shows.
        controller.start().resume().visible();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.setVisibility(View.GONE);
        // After the banner is hidden by hand, a reported failure must lead to a fresh load whose
        // posted success shows it again once the looper idles.
        menu.onAdLoadFailed("banner", null);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // In this menu, detect2 opens Stud3 at once, while detect1 and detect3 open Stud1 and
        // Stud2 only after an ad. The ad is ready again for detect3 because the idle at detect1
        // also ran the reload.
        tap(menu, R.id.detect2);
        assertOpened(menu, Stud3.class);
        tap(menu, R.id.detect1);
        assertNothingOpened(menu);
        idle();
        assertOpened(menu, Stud1.class);
        tap(menu, R.id.detect3);
        assertNothingOpened(menu);
        idle();
        assertOpened(menu, Stud2.class);
    }
}
