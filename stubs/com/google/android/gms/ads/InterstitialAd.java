// Stand-in for Google Play services ads: an interstitial that only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // This is loaded at once, unlike the real ad, which loads asynchronously.
        loaded = true;
        Log.i("InterstitialAd", "loadAd");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "show");
    }
}
