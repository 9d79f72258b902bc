/*
 * Robolectric tests that build a real MainActivity and check its grid of sound buttons, its
 * backgrounds per orientation, its ad and analytics calls, its share intent and its stop item. Ad
 * and tracker effects are read back as log lines, and the private fields sp and streamID are
 * reached by reflection.
 */
package com.telbevio.cursinginspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.ActivityChooserModel;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with its own freshly
     * set-up activity.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private GridView grid = activity.findViewById(R.id.gridView);

    /**
     * With a null convertView the adapter builds a new view for the position, and the click
     * reaches whatever listener that view carries.
     */
    private void tap(int position) {
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /**
     * Counts log entries under the tag whose message matches exactly, so repeated calls add up.
     */
    private long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    @Test
    public void opensWithAButtonPerSoundTheBannerAndTheScreenView() {
        // One button per field of R.raw, that is, per sound resource.
        assertEquals(R.raw.class.getFields().length, grid.getAdapter().getCount());
        assertEquals(R.drawable.background, shadowOf(grid.getBackground()).getCreatedFromResId());
        assertEquals(1, logged("AdView", "loadAd"));
        assertEquals(1, logged("Tracker", "send screenview Cursing in Spanish"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHasItsOwnBackground() {
        assertEquals(R.drawable.background_land, shadowOf(grid.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachButtonPlaysItsSound() {
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "sp"));
        tap(0);
        assertTrue(pool.wasResourcePlayed(R.raw.ay_caramba));
        tap(1);
        assertTrue(pool.wasResourcePlayed(R.raw.no_manches));
    }

    @Test
    public void interstitialShowsAfterFiveTapsThenTenMore() {
        // Expected shows: none for taps 1 to 4, one from tap 5 to 14, and two at tap 15.
        for (int taps = 1; taps <= 15; taps++) {
            tap(0);
            assertEquals(taps < 5 ? 0 : taps < 15 ? 1 : 2, logged("InterstitialAd", "show"));
        }
    }

    @Test
    public void shareItemSharesTheStoreLink() {
        Intent share = ActivityChooserModel.get(activity, "share_history.xml").getIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/html", share.getType());
        assertEquals("Found this cool app: Cursing in Spanish! Check it out at: http://play.google.com/store/apps/details?id=com.telbevio.cursinginspanish",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void stopItemStopsThePlayingSound() {
        tap(0);
        shadowOf(activity).clickMenuItem(R.id.action_stop);
        // The stop item resets the stored stream id to 0.
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "streamID"));
    }
}
