/*
 * Converts between dp, sp and pixels with a context's display metrics or, in the forms without a
 * context, the system's, and reads screen and status bar sizes.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions and screen sizes.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dip2pxF(context, dp) + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    /** dp to pixels on the system's display. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2pxF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Pixels to dp on the system's display. */
    public static float px2dip(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the result is in sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2sp(Context context, int px) {
        return px2sp(context, (float) px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's dimension by name, giving 0 when it isn't found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
