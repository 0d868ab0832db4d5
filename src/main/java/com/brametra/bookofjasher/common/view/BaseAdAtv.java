/*
 * Gives activities methods that build a banner and load an interstitial with the Mobile Ads SDK;
 * each setup returns early when the activity is finishing. BaseAdFrg reads the ad unit constants
 * too. An interstitial must be set up and finish loading before showInterstitialAd shows anything.
 */
package com.brametra.bookofjasher.common.view;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An activity that can set up a banner and an interstitial ad.
 */
public class BaseAdAtv extends AppCompatActivity {
    protected static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    protected static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * null until setupInterstitialAd runs; each call replaces it with a new ad that loads from
     * scratch.
     */
    private InterstitialAd mInterstitialAd;

    public void setupBannerAd() {
        if (isFinishing()) {
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setupInterstitialAd() {
        if (isFinishing()) {
            return;
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once it has loaded.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
