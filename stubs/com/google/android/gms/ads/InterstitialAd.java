/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. It has only the members that
 * this app calls, never loads an ad and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never loaded: isLoaded() is always false and show() does nothing.
 */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Fixed to false, unlike the SDK, where it turns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
