/*
 * Adds nothing to EffectLinePageIndicator; both constructors pass straight to it, so all drawing
 * and paging behaviour comes from the parent class.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;

/** The page indicator under the home icon grid. */
public class HomeLinePageIndicator extends EffectLinePageIndicator {

    public HomeLinePageIndicator(Context context) {
        super(context);
    }

    public HomeLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
