package com.lorlanex.android.platform.utils;

import android.os.SystemClock;

/**
 * Tells a first click from a repeat within a short time.
 */
public final class DoubleClickCheckUtils {

    private static long lastClickTime;

    private DoubleClickCheckUtils() {
    }

    /** True when at least 500 ms have passed since the last accepted click. */
    public static synchronized boolean vertify500Duration() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
