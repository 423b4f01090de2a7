// Stand-in for the maker's logging library (educommon YLog), written for this project: logs through android.util.Log.
package com.yy.android.educommon.log;

import android.util.Log;

public final class YLog {
    private YLog() {
    }

    private static String tag(Object who) {
        if (who == null) return "YLog";
        return who instanceof Class ? ((Class<?>) who).getSimpleName() : who.getClass().getSimpleName();
    }

    public static void info(Object who, String msg) {
        Log.i(tag(who), String.valueOf(msg));
    }

    public static void debug(Object who, String msg) {
        Log.d(tag(who), String.valueOf(msg));
    }

    public static void warn(Object who, String msg) {
        Log.w(tag(who), String.valueOf(msg));
    }

    public static void error(Object who, String msg) {
        Log.e(tag(who), String.valueOf(msg));
    }

    public static void error(Object who, Throwable t) {
        Log.e(tag(who), String.valueOf(t), t);
    }

    public static void error(Object who, String msg, Throwable t) {
        Log.e(tag(who), String.valueOf(msg), t);
    }
}
