/*
 * Robolectric tests that trigger the rating prompt through repeated MainActivity launches. They
 * advance the simulated clock to meet the three-day rule and check which dialogs appear and what
 * their buttons do.
 */
package com.telbevio.cursinginspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telbevio.cursinginspanish")
public class AppRaterTest {
    private MainActivity activity;

    /**
     * Each pass drains queued main-looper work, then sets up a fresh MainActivity as one more
     * launch. It returns the newest alert dialog so far, or null.
     */
    private AlertDialog launch(int times) {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void asksAfterThreeDaysAndRatingOpensTheStoreOnce() {
        // Seven launches on day zero reach the count but not the time rule.
        assertNull(launch(7));
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        launch(1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        launch(1);
        // Still one dialog: the Rate click set the flag, so the ninth launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("http://play.google.com/store/apps/details?id=com.telbevio.cursinginspanish",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void asksAfterSevenLaunchesAndNoThanksStopsIt() {
        launch(1);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Launches two to six come after three days but stay under seven.
        assertNull(launch(5));
        launch(1).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        launch(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
