package com.lorlanex.android.playercontroller;

import android.os.SystemClock;
import android.view.*;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

/** Touches on the player screens, and the main looper's clock (the app registers its own services). */
public final class PlayerTestKit {

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void touch(View v, long down, int action, float fx, float fy) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, v.getWidth() * fx, v.getHeight() * fy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap at the centre; waits out the double-tap timeout so it counts as a single tap. */
    public static void tap(View v) {
        long d = SystemClock.uptimeMillis();
        touch(v, d, MotionEvent.ACTION_DOWN, .5f, .5f);
        idle(50);
        touch(v, d, MotionEvent.ACTION_UP, .5f, .5f);
        idle(400);
    }

    public static void doubleTap(View v) {
        for (int i = 0; i < 2; i++) {
            long d = SystemClock.uptimeMillis();
            touch(v, d, MotionEvent.ACTION_DOWN, .5f, .5f);
            idle(40);
            touch(v, d, MotionEvent.ACTION_UP, .5f, .5f);
            idle(60);
        }
        idle(400);
    }

    /** A swipe between two points given as fractions of the view's size. */
    public static void swipe(View v, float fx1, float fy1, float fx2, float fy2) {
        long d = SystemClock.uptimeMillis();
        touch(v, d, MotionEvent.ACTION_DOWN, fx1, fy1);
        for (int i = 1; i <= 5; i++) {
            idle(20);
            touch(v, d, MotionEvent.ACTION_MOVE, fx1 + (fx2 - fx1) * i / 5, fy1 + (fy2 - fy1) * i / 5);
        }
        touch(v, d, MotionEvent.ACTION_UP, fx2, fy2);
        idle(50);
    }
}
