/*
 * Mutable value holder for one segment: a fill color, an empty color and a flag saying whether the
 * segment is empty, each readable and changeable in place through its getter and setter.
 */
package com.lorlanex.android.account.ui.widget;

import androidx.annotation.ColorInt;

/**
 * 分段的数据对象
 */
public class SimpleSegment {
    @ColorInt
    private int fillColor;
    @ColorInt
    private int emptyColor;
    private boolean isEmpty;

    public SimpleSegment(int fillColor, int emptyColor, boolean isEmpty) {
        this.fillColor = fillColor;
        this.emptyColor = emptyColor;
        this.isEmpty = isEmpty;
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

}
