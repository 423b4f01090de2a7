/*
 * Makes the line indicator show one line per real page. When the ViewPager's adapter is a
 * LoopPagerAdapter, getCount reports its getRealCount instead of the adapter's own getCount.
 */
package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.lorlanex.android.platform.widgets.LinePageIndicator;
import com.lorlanex.android.platform.widgets.viewpager.LoopPagerAdapter;

/**
 * 循环适配器时只按真实页数显示Indicator点的数量
 */
public class EffectLinePageIndicator extends LinePageIndicator {
    public EffectLinePageIndicator(Context context) {
        super(context);
    }

    public EffectLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCount() {
        // With no ViewPager attached there is nothing to count, so zero lines are drawn.
        if (getViewPager() == null) {
            return 0;
        }
        int count = 0;
        PagerAdapter adapter = getViewPager().getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            count = ((LoopPagerAdapter) adapter).getRealCount();
        } else {
            count = getViewPager().getAdapter().getCount();
        }
        return count;
    }
}
