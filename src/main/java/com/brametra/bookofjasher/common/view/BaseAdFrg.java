package com.brametra.bookofjasher.common.view;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A fragment that can set up a banner and an interstitial ad. Callers may run these after a delay,
 * so each one does nothing once the fragment has left its activity.
 */
public class BaseAdFrg extends Fragment {
    protected static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    protected static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    public Activity getActivityReference() {
        return getActivity();
    }

    public void setupBannerAd() {
        if (getActivityReference() == null) {
            return;
        }
        mAdView = new AdView(getActivityReference());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void setupIntersitialAd() {
        if (getActivityReference() == null) {
            return;
        }
        mInterstitialAd = new InterstitialAd(getActivityReference());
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
