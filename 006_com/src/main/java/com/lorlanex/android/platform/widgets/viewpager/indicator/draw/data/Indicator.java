package com.lorlanex.android.platform.widgets.viewpager.indicator.draw.data;

/**
 * Drawing parameters of a dot page indicator, read by the drawers. Sizes are in px; a colour of 0
 * means "none" (for the stroke: no ring).
 */
public class Indicator {

    /** No animation between dots. */
    public static final int ANIMATION_NONE = 0;

    private int radius = 6;
    private int strokeWidth = 0;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x66FFFFFF;
    private int strokeColor = 0;
    private int selectedPosition = 0;
    private int animationType = ANIMATION_NONE;

    public int getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
