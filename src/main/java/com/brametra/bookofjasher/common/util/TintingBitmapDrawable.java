/*
 * Loads a drawable resource as its own instance and paints it in a single colour with a colour
 * filter.
 */
package com.brametra.bookofjasher.common.util;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Makes drawables tinted with one colour. The icons are one-colour shapes, so SRC_IN paints every
 * opaque pixel with the colour and keeps the transparent ones (e.g. cut-out letters).
 */
public class TintingBitmapDrawable {

    private TintingBitmapDrawable() {
    }

    /**
     * Returns a new (mutated) copy of the drawable tinted with the colour; its alpha can be set
     * without touching other copies.
     */
    public static Drawable createFromColorHex(Resources resources, int drawableRes, int color) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableRes, null).mutate();
        // SRC_IN keeps each pixel's alpha and replaces its colour, so a half-transparent edge
        // pixel stays half-transparent in the new colour. The mutate() above keeps this filter off
        // other drawables from the same resource.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }
}
