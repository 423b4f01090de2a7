/*
 * Shows guide overlays in a full-size PopupWindow, using either a fixed content view or a sequence
 * of step views built by a GuideViewFactory. In factory mode a FrameLayout holds one step view at
 * a time. onNext and showNext increment mStep and swap child 0 for the factory's view of the new
 * step, and onComplete dismisses. Each step view receives the window as its GuidePedometer, so the
 * views themselves drive the sequence. Fixed-content windows close on a tap, the back key or an
 * outside touch; factory windows close on an outside touch and pass every touch to an optional
 * OnMotionEventListener.
 */
package com.yy.android.educommon.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 指引蒙层窗口，可由GuideViewFactory按步骤生成引导页
 */
public class GuideWindow extends PopupWindow implements GuidePedometer {

    /**
     * Set only by the factory constructor. mFactory and mContainer stay null otherwise, so onNext
     * and showNext work only for factory windows.
     */
    private GuideViewFactory mFactory;
    /**
     * Step number handed to the factory. It is 0 for the first view and grows by one on each
     * onNext or showNext with no upper limit here, so a step view must call onComplete to end the
     * guide.
     */
    private int mStep = 0;
    private FrameLayout mContainer;
    private int[] mLayoutIds;
    OnMotionEventListener mOnMotionEventListener;

    public interface GuideViewFactory {
        View onCreateView(GuidePedometer pedometer, int step);
    }

    /**
     * The static helpers build a focusable window and center it over the window of v. Being
     * focusable lets the popup receive key events such as back.
     */
    public static void show (View v, View contentView) {
        GuideWindow guideWindow = new GuideWindow(contentView);
        guideWindow.setFocusable(true);

        guideWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public static void show (Context context, View v, int resId) {
        GuideWindow guideWindow = new GuideWindow(context, resId);
        guideWindow.setFocusable(true);

        guideWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public GuideWindow(Context context, int resId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(resId, null);
        setup(contentView);
    }

    public static interface OnMotionEventListener
    {
        public boolean onTouch(View v, MotionEvent event);
    }

    public static void show (Context context, View v, GuideViewFactory factory) {
        GuideWindow guideWindow = new GuideWindow(context, factory);
        guideWindow.setFocusable(true);

        guideWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Offsetting the drop-down by minus v's height lines the overlay's top up with v's top instead
     * of placing it below v.
     */
    public static void show (Context context, View v, GuideViewFactory factory, OnDismissListener dismissListener) {
        GuideWindow guideWindow = new GuideWindow(context, factory);
        guideWindow.setOnDismissListener(dismissListener);
        guideWindow.setFocusable(true);

        guideWindow.showAsDropDown(v,0,0-v.getHeight());
    }

    public void show(View v) {
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Same step change as onNext, but it calls showAtLocation again, centered over v, instead of
     * updating the window in place.
     */
    public void showNext(View v) {
        mStep++;
        mContainer.removeViewAt(0);
        mContainer.addView(mFactory.onCreateView(this, mStep), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public GuideWindow(View contentView) {
        setup(contentView);
    }

    private void setup(View contentView) {
        setContentView(contentView);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A background drawable is set so the popup handles outside touches; an empty
        // BitmapDrawable draws nothing visible.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                // Returning false lets each touch continue to normal dispatch after the outside
                // check.
                return false;
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the fixed content closes the guide, then focusability is cleared.
                dismiss();
                setFocusable(false);
            }
        });
        contentView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int key, KeyEvent event) {
                if (key == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * The view for step 0 is built during construction, before the window is shown, with this
     * window as its pedometer.
     */
    public GuideWindow(Context context, GuideViewFactory factory) {
        mContainer = new FrameLayout(context);
        mFactory = factory;
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
        mContainer.addView(factory.onCreateView(this, mStep), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));

        setContentView(mContainer);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mOnMotionEventListener != null)
                {
                    // The listener's return value is ignored, so touches always continue to normal
                    // handling.
                    mOnMotionEventListener.onTouch(v,event);
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });
        // 允许窗口超出屏幕边界
        setClippingEnabled(false);
    }

    @Override
    public void onNext() {
        mStep++;
        mContainer.removeViewAt(0);
        mContainer.addView(mFactory.onCreateView(this, mStep), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
        // update refreshes the popup that is already showing in place, which keeps its current
        // position.
        update();
    }

    @Override
    public void onComplete() {
        // Ends the guide by dismissing and clearing focusability; mStep is not reset.
        dismiss();
        setFocusable(false);
    }

    public void setOnMotionEventListener(OnMotionEventListener onMotionEventListener) {
        mOnMotionEventListener = onMotionEventListener;
    }
}
