/*
 * ViewPager for nesting inside another scrolling container. On down and move events, while it
 * holds more than one child view, it asks its parent not to intercept, so swipes stay with the
 * pager. A release within 5 pixels of the press point is consumed here and never reaches the
 * ViewPager.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {

    PointF downPoint = new PointF();

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = evt.getX();
                downPoint.y = evt.getY();
                // getChildCount()可以获得包含的子view的数量
                if (getChildCount() > 1) {
                    // 让Ancestor不要拦截其touch事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // 抬起时与按下点的距离小于5像素，则直接消费该事件，不交给ViewPager处理
            case MotionEvent.ACTION_UP:
                // Example: a press at (100,200) and a release at (102,203) give a distance of
                // about 3.6, under 5, so the event is consumed. A release at (103,204) gives
                // exactly 5 and goes on to super.
                if (PointF.length(evt.getX() - downPoint.x, evt.getY() - downPoint.y) < 5f) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(evt);
    }
}
