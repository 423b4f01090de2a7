/*
 * Compares the window's visible height with a stored baseline on every global layout of the
 * activity's decor view. A drop of more than 200 px is reported as the keyboard showing, and a
 * rise of more than 200 px as it hiding. setListener builds the watcher and sets its listener
 * straight after the constructor has registered the layout callback, so a layout in between finds
 * no listener and only moves the baseline.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity, from the change of the window's
 * visible height (a change of more than 200 px counts).
 */
public class SoftKeyBoardListener {

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    /**
     * The baseline height, which is 0 until the first layout has recorded it.
     */
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // On the first layout the height is only taken as the baseline and nothing is
                // reported.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1800, now 1000, so change is 800 > 200; keyBoardShow(800) is
                // called and the baseline becomes 1000. A later 1800 gives -800 and
                // keyBoardHide(800). Changes of 200 px or less keep the old baseline.
                int change = mVisibleHeight - visibleHeight;
                if (change > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(change);
                    }
                    mVisibleHeight = visibleHeight;
                } else if (-change > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(-change);
                    }
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).mListener = listener;
    }
}
