/*
 * Counts launches in private preferences and shows a rating dialog once at least seven launches
 * and three days since the first launch have both been reached. Choosing to rate or decline sets a
 * flag that ends all later counting and prompts.
 */
package com.telbevio.cursinginspanish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

public class AppRater {
    private static final String APP_TITLE = "Cursing in Spanish";
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        // On the first launch the default is now, and that value then stays stored.
        long firstLaunch = prefs.getLong("date_firstlaunch", now);
        prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).apply();
        // For example, the seventh launch made two days in returns here.
        if (launchCount < LAUNCHES_UNTIL_PROMPT || now - firstLaunch < TimeUnit.DAYS.toMillis(DAYS_UNTIL_PROMPT)) {
            return;
        }
        // Only the Rate and No buttons apply this. Remind me later leaves the flag unset, so the
        // dialog returns on every following launch.
        SharedPreferences.Editor never = prefs.edit().putBoolean("dontshowagain", true);
        new AlertDialog.Builder(context)
                .setTitle("Rate " + APP_TITLE)
                .setPositiveButton("Rate it", (dialog, which) -> {
                    never.apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Remind me later", null)
                .setNegativeButton("No, thanks", (dialog, which) -> never.apply())
                .show();
    }
}
