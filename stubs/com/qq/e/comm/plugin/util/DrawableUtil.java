package com.qq.e.comm.plugin.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the ad SDK's drawable helper: a filled rounded rectangle.
 */
public class DrawableUtil {

    /** alpha runs from 0 (clear) to 255 (opaque). */
    public static Drawable createRoundRect(int radiusPx, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
