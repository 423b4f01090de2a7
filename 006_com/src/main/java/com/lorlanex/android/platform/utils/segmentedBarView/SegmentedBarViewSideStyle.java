/*
 * Integer codes for the side shape of a segmented bar: square, rounded or angled.
 */
package com.lorlanex.android.platform.utils.segmentedBarView;

public class SegmentedBarViewSideStyle {
    /**
     * 直角
     */
    public static final int NORMAL = 0;
    /**
     * 圆角
     */
    public static final int ROUNDED = 1;
    public static final int ANGLE = 2;

}
