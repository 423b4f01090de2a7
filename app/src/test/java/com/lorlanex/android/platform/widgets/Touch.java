package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Layout checks for the widget tests: where a view is drawn in its window, and a finger tap there. */
public final class Touch {

    private Touch() {
    }

    /** The view's rectangle in its window, after checking it is shown, has a size and lies inside the window. */
    public static Rect bounds(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        View root = view.getRootView();
        assertFalse(name + " has no size", rect.isEmpty());
        assertTrue(name + " " + rect + " lies outside its window",
                new Rect(0, 0, root.getWidth(), root.getHeight()).contains(rect));
        return rect;
    }

    /** Presses and lifts a finger at the view's drawn centre, through the window's decor view. */
    public static void tap(View view) {
        Rect rect = bounds(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each view lies wholly below the one before it: title above message above buttons. */
    public static void stacked(View... views) {
        for (int i = 1; i < views.length; i++) {
            assertTrue("view " + i + " is not below view " + (i - 1), bounds(views[i - 1]).bottom <= bounds(views[i]).top);
        }
    }

    /** Each view lies wholly right of the one before it, in the same row. */
    public static void sideBySide(View... views) {
        for (int i = 1; i < views.length; i++) {
            Rect left = bounds(views[i - 1]);
            Rect right = bounds(views[i]);
            assertTrue("view " + i + " is not right of view " + (i - 1), left.right <= right.left);
            assertTrue("view " + i + " is not in the row of view " + (i - 1), left.top < right.bottom && right.top < left.bottom);
        }
    }
}
