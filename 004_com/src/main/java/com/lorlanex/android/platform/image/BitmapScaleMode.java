/*
 * Lists four int scaling modes and a Mode annotation; through IntDef with source retention, lint
 * can flag int arguments outside these four values, and nothing is added at runtime.
 */
package com.lorlanex.android.platform.image;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BitmapScaleMode {

    public static final int SCALE_LARGER = 0;
    public static final int SCALE_SMALLER = 1;

    public static final int SCALE_WIDTH = 2;
    public static final int SCALE_HEIGHT = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SCALE_LARGER, SCALE_SMALLER, SCALE_WIDTH, SCALE_HEIGHT})
    public @interface Mode {
    }
}
