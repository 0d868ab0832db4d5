/*
 * Lightens or darkens a colour by mixing each RGB channel with white or black, leaving alpha
 * alone.
 */
package com.brametra.bookofjasher.common.util;

import android.graphics.Color;

/**
 * Colour helpers shared by the screens.
 */
public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Moves each RGB channel the given share of the way toward white (positive percent) or toward
     * black (negative percent, by its absolute value). The alpha channel is kept.
     */
    public static int shadeColor(int color, double percent) {
        return Color.argb(Color.alpha(color),
                shadeChannel(Color.red(color), percent),
                shadeChannel(Color.green(color), percent),
                shadeChannel(Color.blue(color), percent));
    }

    private static int shadeChannel(int channel, double percent) {
        double target = percent < 0 ? 0 : 255;
        // percent is a fraction: channel 100 with 0.5 gives 100 + 155 * 0.5 = 177.5, rounded to
        // 178, and with -0.5 it gives 50. The clamp keeps values past 1, such as 2 giving 410, at
        // 255.
        double shaded = channel + (target - channel) * Math.abs(percent);
        return Math.max(0, Math.min(255, (int) Math.round(shaded)));
    }
}
