/*
 * Abstract adapter for SkinSlider.Callback that gives empty bodies to its four touch and movement
 * callbacks. Subclasses then override only the events they need. Any other Callback methods stay
 * abstract for them to implement.
 */
package com.lorlanex.android.ebook.widgets.layout.listener;

import com.lorlanex.android.skin.ui.SkinSlider;

public abstract class SimpleSlideCallBack implements SkinSlider.Callback {

    @Override
    public void onTouchDown(SkinSlider slider, int progress, int tickCount, boolean hitThumb) {

    }

    @Override
    public void onTouchUp(SkinSlider slider, int progress, int tickCount) {

    }

    @Override
    public void onStartMoving(SkinSlider slider, int progress, int tickCount) {

    }

    @Override
    public void onStopMoving(SkinSlider slider, int progress, int tickCount) {

    }

}
