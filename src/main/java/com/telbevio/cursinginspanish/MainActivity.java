/*
 * Shows a grid with one button per bundled raw sound clip, and plays the matching clip through a
 * shared SoundPool when a button is tapped. The button labels are built from the raw resource
 * field names in getButtons, which also preloads every clip. The tap handler turns a label back
 * into its resource id to find the preloaded sample. A play counter shared across taps decides
 * when to show an interstitial ad, and the gap between ads grows each time one is shown. The
 * activity also loads a banner ad, sets up a share action and sends an analytics screen view.
 */
package com.telbevio.cursinginspanish;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ShareActionProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MainActivity extends Activity {
    //Audio variables
    private SoundPool sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
    /**
     * Holds the sample id returned by the most recent load in getButtons. Each value is also
     * stored in soundPoolMap.
     */
    private int soundID;
    /**
     * Maps a raw resource id to its SoundPool sample id. It is filled only in getButtons, so the
     * map must be built before any button can be played.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> soundPoolMap = new HashMap<>();
    /**
     * Holds the id of the stream that is playing. The value 0 means no stream is active, which
     * matches the value SoundPool.play returns on failure.
     */
    private int streamID = 0;
    /**
     * Counts taps since the last ad check. It is reset to 0 whenever the ad threshold is reached.
     */
    private int songPlayCount = 0;
    /**
     * Sets the number of taps needed before the next interstitial. Starting at 5, the threshold
     * doubles each time an ad is due: 5, 10, 20, 40, 80, then 160. After that it stays at 160,
     * because 160 is above 80.
     */
    private int clicksBeforeBanner = 5;

    //Ad vars
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private AdView adView;
    private InterstitialAd interstitial;

    //Button grid vars
    GridView gridView;

    private static final String share_text = "Found this cool app: Cursing in Spanish!";
    private static final String playstore = "Check it out at: http://play.google.com/store/apps/details?id=";

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Grid Stuff
        gridView = findViewById(R.id.gridView);
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setBackgroundResource(R.drawable.background_land);

        } else {
            gridView.setBackgroundResource(R.drawable.background);
        }

        // getButtons runs here, before the grid exists, so every clip is already queued for
        // loading before the first tap.
        gridView.setAdapter(new ButtonAdapter(this, getButtons()));

        //Ad
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //prepare interstitial
        loadInterstitial();

        //rate
        AppRater.app_launched(this);

        //Google Analytics
        Tracker t = getTracker(TrackerName.GLOBAL_TRACKER);
        t.setScreenName("Cursing in Spanish");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    public void myFancyMethod(View v) {
        Button selection = (Button)v;
        songPlayCount++;
        // Reverses the mapping from getButtons by turning spaces back into underscores. For
        // example, a label "my clip" becomes "raw/my_clip".
        int id = getResources().getIdentifier("raw/" + selection.getText().toString().replace(" ", "_"), null, getPackageName());
        //Setting sound to the right volume
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the current media volume. For example, a level of 7 out of 15 gives
        // about 0.47 for both channels.
        float volume = actualVolume / maxVolume;
        int priority = 1;
        int no_loop = 0;
        float normal_playback_rate = 1f;
        //Stop current song if any and play new one
        if (streamID > 0){
            sp.stop(streamID);
            streamID = 0;
        }
        //play selected sound
        streamID = sp.play(soundPoolMap.get(id), volume, volume, priority, no_loop, normal_playback_rate);

        //check if should show the add
        if (songPlayCount >= clicksBeforeBanner){
            //Show Ad
            displayInterstitial();
            loadInterstitial();
            // Once the threshold is above 80 it no longer grows.
            if(clicksBeforeBanner <= 80) {
                clicksBeforeBanner = clicksBeforeBanner + songPlayCount; //Every time a banner appears require X more clicks down to once every 80
            }
            songPlayCount = 0;
        }

    }

    @Override
    protected void onPause() {
        // Pausing keeps streamID, so the stream is not treated as finished when the activity
        // pauses.
        if (sp != null && streamID > 0){
            sp.pause(streamID);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stopping clears streamID, so the next tap does not try to stop a stream that has ended.
        if (sp != null && streamID > 0){
            sp.stop(streamID);
            streamID = 0;
        }
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);
        ShareActionProvider myShareActionProvider = (ShareActionProvider) item.getActionProvider();
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        // The shared text ends with the store link followed by this app's package name.
        myIntent.putExtra(Intent.EXTRA_TEXT, share_text + " " + playstore + getPackageName());
        myIntent.setType("text/html");
        myShareActionProvider.setShareIntent(myIntent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Calls onStop directly. This stops the current stream and clears streamID.
            case R.id.action_stop:
                //stop playing
                onStop();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("DefaultLocale")
    private String[] getButtons() {
        // Each field of R.raw is one raw resource. Its name, with underscores shown as spaces,
        // becomes a button label.
        String[] buttons = new String[R.raw.class.getFields().length];

        Field[] t = R.raw.class.getFields();
        for (int count=0; count < t.length; count++) {
            buttons[count] = t[count].getName().replace("_", " ");
            int id = getResources().getIdentifier("raw/" + t[count].getName(), null, getPackageName());
            // Loads each resource only once, even if getButtons runs again, such as when the
            // activity is recreated on rotation.
            if (soundPoolMap.get(id) == null){
                soundID = sp.load(this, id, 1);
                soundPoolMap.put(id, soundID);
            }

        }
            return buttons;
    }

    public void loadInterstitial(){
            // Creates a new InterstitialAd on every call, so after each ad is shown the next one
            // starts loading right away.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitial.loadAd(interstitialAdRequest);
    }

    public void displayInterstitial(){
        // If the ad has not finished loading, nothing is shown and the tap counter is still reset
        // by the caller.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public enum TrackerName{
        GLOBAL_TRACKER
    }

    /**
     * Creates one tracker per key the first time it is requested and reuses it after that. The
     * method is synchronized so that concurrent callers cannot create duplicate trackers.
     */
    private synchronized Tracker getTracker(TrackerName trackerId){
        if (!mTrackers.containsKey(trackerId)){
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.global_tracker);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }



}
