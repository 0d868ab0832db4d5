/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. It has only the members that
 * this app calls, never loads an ad and shows nothing.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no dimensions here, unlike the SDK's BANNER, which is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
