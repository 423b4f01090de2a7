package com.lorlanex.android.platform.widgets.viewpager.indicator.draw.drawer.type;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widgets.viewpager.indicator.draw.data.Indicator;

/**
 * Base of the indicator drawers: holds the shared fill paint and the indicator parameters.
 */
public abstract class BaseDrawer {

    protected Paint paint;
    protected Indicator indicator;

    public BaseDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
