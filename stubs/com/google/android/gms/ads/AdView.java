/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. It has only the members that
 * this app calls, never loads an ad and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty view: loadAd does nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while the SDK's view keeps the size for the ad it loads.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
