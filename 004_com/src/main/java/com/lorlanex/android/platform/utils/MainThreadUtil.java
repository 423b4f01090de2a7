/*
 * Posts Runnables to the main looper through one shared Handler, ignoring null, and reports
 * whether the caller is on the main thread.
 */
package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {

    private static volatile Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

    public static void postToMainThread(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        sMainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static void postToMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        sMainThreadHandler.post(runnable);
    }

    public static boolean isMainThread() {
        // True only when the current thread's Looper is the main Looper; a thread with no Looper
        // gets false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
