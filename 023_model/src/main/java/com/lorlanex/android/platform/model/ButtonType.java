/*
 * Fixed set of button types, each holding one color int parsed from a hex string when the enum
 * loads.
 */
package com.lorlanex.android.platform.model;

import android.graphics.Color;

/**
 * <p>
 * 备注：按钮类型
 */
public enum ButtonType {

    TYPE_POSITIVE(Color.parseColor("#366DE8")),
    /**
     * 蓝色
     */
    TYPE_TIKU_POSITIVE(Color.parseColor("#1677FF")),
    /**
     * 淡蓝灰色
     */
    TYPE_NEGATIVE(Color.parseColor("#9499A7")),
    /**
     * 黑色
     */
    TYPE_NEUTRAL(Color.parseColor("#010B16"));

    ButtonType(int color) {
        mColor = color;
    }

    /**
     * 颜色值
     */
    private int mColor;

    /**
     * Returns the packed color int produced by Color.parseColor for this type.
     */
    public int getColor() {
        return mColor;
    }

}
