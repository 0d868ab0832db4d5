/*
 * Fragment counterpart of BaseAdAtv, using its ad unit constants and the hosting activity as the
 * ads' context. getActivity returns null once the fragment is detached, and each setup checks that
 * before creating an ad.
 */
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
    private InterstitialAd mInterstitialAd;

    /**
     * Public wrapper around getActivity; the null checks below go through it.
     */
    public Activity getActivityReference() {
        return getActivity();
    }

    public void setupBannerAd() {
        if (getActivityReference() == null) {
            return;
        }
        AdView adView = new AdView(getActivityReference());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BaseAdAtv.BANNER_AD_UNIT_ID);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setupIntersitialAd() {
        if (getActivityReference() == null) {
            return;
        }
        // Loading runs in the background; until it ends, isLoaded is false and showInterstitialAd
        // does nothing.
        mInterstitialAd = new InterstitialAd(getActivityReference());
        mInterstitialAd.setAdUnitId(BaseAdAtv.INTERSTITIAL_AD_UNIT_ID);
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
