/*
 * Replaces the parent's height spec on every measure pass with an AT_MOST limit of 60% of the
 * display's pixel height.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView no taller than 60% of the screen; longer content scrolls.
 */
public class MaxHeightScrollView extends ScrollView {

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a display 2000 px tall allows at most 1200 px.
        int max = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}
