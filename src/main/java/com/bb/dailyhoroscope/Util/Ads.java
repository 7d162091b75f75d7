package com.bb.dailyhoroscope.Util;

import android.content.Context;

import com.bb.dailyhoroscope.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial ad on creation. showAds shows the latest one when it has loaded.
 */
public class Ads {

    private static InterstitialAd interstitialAd;

    public Ads(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Constants.isAdShown = true;
        }
    }
}
