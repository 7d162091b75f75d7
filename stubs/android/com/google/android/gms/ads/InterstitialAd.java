/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here). No ad
 * service is behind it and it uses no network: no ad ever loads, unless a test calls giveAdToNextLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private static boolean adForNextLoad;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = adForNextLoad;
        adForNextLoad = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }

    /** For tests only: the next load gets an ad, as if the service had sent one. */
    public static void giveAdToNextLoad() {
        adForNextLoad = true;
    }
}
