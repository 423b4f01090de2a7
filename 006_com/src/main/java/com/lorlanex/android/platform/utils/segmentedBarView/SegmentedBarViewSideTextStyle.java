/*
 * Integer codes for whether side text appears on one side or on both sides.
 */
package com.lorlanex.android.platform.utils.segmentedBarView;

public class SegmentedBarViewSideTextStyle {
    /**
     * 单边文字
     */
    public static final int ONE_SIDED = 0;
    /**
     * 双边文字
     */
    public static final int TWO_SIDED = 1;
}
