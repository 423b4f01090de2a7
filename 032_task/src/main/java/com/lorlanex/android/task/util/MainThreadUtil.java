/*
 * Runs work on the Android main thread by posting Runnables to one shared Handler bound to the
 * main Looper, and reports whether the caller is already on that thread.
 */
package com.lorlanex.android.task.util;

import android.os.Handler;
import android.os.Looper;

/**
 * description： 回调到主线程
 **/

public class MainThreadUtil {
    private static volatile Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * 将消息体push到主线程handler
     */
    public static void postToMainThread(Runnable task, long delayMillis) {
        // A null task is dropped silently instead of being posted.
        if (task == null) {
            return;
        }
        sMainThreadHandler.postDelayed(task, delayMillis);
    }

    public static void postToMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        sMainThreadHandler.post(task);
    }

    /**
     * 是否主线程
     */
    public static boolean isMainThread() {
        // A thread with no prepared Looper gets null from myLooper, so this returns false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
