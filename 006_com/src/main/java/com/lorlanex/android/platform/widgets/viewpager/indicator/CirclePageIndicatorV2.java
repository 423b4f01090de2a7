package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** The banner's page indicator: one mark per real page of a looping pager. */
public class CirclePageIndicatorV2 extends EffectLinePageIndicator {

    public CirclePageIndicatorV2(Context context) {
        super(context);
    }

    public CirclePageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
