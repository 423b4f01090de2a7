/*
 * Writes debug, info and warning lines to logcat. A null message is logged as the text "null".
 */
package com.lorlanex.android.highavailable.log;

import android.util.Log;

/** Logcat output of the module, every tag prefixed with "HA.". */
public final class HALog {

    private static final String PREFIX = "HA.";

    private HALog() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }
}
