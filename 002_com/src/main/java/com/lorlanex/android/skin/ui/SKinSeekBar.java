package com.lorlanex.android.skin.ui;

import android.content.Context;
import android.util.AttributeSet;

/** A SkinSlider meant to be shown with tick marks (subclasses draw them in drawTick). */
public class SKinSeekBar extends SkinSlider {

    public SKinSeekBar(Context context) {
        this(context, null);
    }

    public SKinSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
