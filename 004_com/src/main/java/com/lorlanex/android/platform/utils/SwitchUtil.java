/*
 * Styles an Android Switch in code. Each method builds a thumb selector from two equal white ovals
 * and a track selector from two rectangles in the caller's two colours, then installs both on the
 * switch. ShapeSelectorUtils builds the shapes and selectors, and pixel sizes come from
 * DisplayUtils.dip2px. The two methods differ in whether track colours arrive as strings or ints,
 * in the second colour given to the track shapes, and in the track padding. Any exception is
 * caught and its stack trace printed.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.widget.Switch;

public class SwitchUtil {


    /**
     * strC1 and strC2 are colour strings passed straight to createRectangleShape. The first
     * becomes the first drawable of the track selector and the second the second; makeSelector
     * decides which state each one is shown in.
     */
    public static void setThumbDrawable(Context context, Switch aSwitch, String strC1, String strC2) {
        try {
            String lightThumbColor = "#FFFFFF";
            String darkThumbColor = "#FFFFFF";
            String darkThumbStrokeColor = "#2b000000";
            // Both ovals use this one value for width and height, so the thumb is round; both also
            // take the literal 1 after their stroke colour.
            int normalDp23 = DisplayUtils.dip2px(context, 23);

            Drawable ovalDrawable = ShapeSelectorUtils.createOvalWithSize(
                    context,
                    lightThumbColor,
                    darkThumbStrokeColor,
                    1,
                    normalDp23,
                    normalDp23
            );

            Drawable ovalDrawable2 = ShapeSelectorUtils.createOvalWithSize(
                    context,
                    darkThumbColor,
                    darkThumbStrokeColor,
                    1,
                    normalDp23,
                    normalDp23
            );
            StateListDrawable thumbDrawable = ShapeSelectorUtils.makeSelector(ovalDrawable, ovalDrawable2);

            // This colour has an alpha of 00, so it is fully transparent; it is passed as the
            // second colour of both track rectangles.
            String thumbColor = "#00000000";
            int padding = DisplayUtils.dip2px(context, 5);
            Drawable yellowDrawable = ShapeSelectorUtils.createRectangleShape(
                    context,
                    strC1,
                    thumbColor,
                    padding,
                    DisplayUtils.dip2px(context, 15)
            );

            Drawable greenDrawable = ShapeSelectorUtils.createRectangleShape(
                    context,
                    strC2,
                    thumbColor,
                    padding,
                    DisplayUtils.dip2px(context, 15)
            );
            StateListDrawable trackDrawable = ShapeSelectorUtils.makeSelector(yellowDrawable, greenDrawable);

            // Thumb and track are set only after both selectors are built, so an exception while
            // building either one leaves the switch with its earlier drawables.
            aSwitch.setThumbDrawable(thumbDrawable);
            aSwitch.setTrackDrawable(trackDrawable);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same thumb as setThumbDrawable. The track colours are ints and go to
     * createRectangleShapeWithColorIntRes, the second track colour is white from
     * android.R.color.white rather than transparent, and the padding comes from 2 instead of 5.
     */
    public static void setThumbDrawableWithColorInt(Context context, Switch aSwitch, int strC1, int strC2) {
        try {

            String lightThumbColor = "#FFFFFF";
            String darkThumbColor = "#FFFFFF";
            String darkThumbStrokeColor = "#2b000000";
            int normalDp23 = DisplayUtils.dip2px(context, 23);
            int strokeDp1 = DisplayUtils.dip2px(context, 1);

            Drawable ovalDrawable = ShapeSelectorUtils.createOvalWithSize(
                    context,
                    lightThumbColor,
                    darkThumbStrokeColor,
                    1,
                    normalDp23,
                    normalDp23
            );

            Drawable ovalDrawable2 = ShapeSelectorUtils.createOvalWithSize(
                    context,
                    darkThumbColor,
                    darkThumbStrokeColor,
                    1,
                    normalDp23,
                    normalDp23
            );
            StateListDrawable thumbDrawable = ShapeSelectorUtils.makeSelector(ovalDrawable, ovalDrawable2);

            int thumbColor = context.getResources().getColor(android.R.color.white);
            int padding = DisplayUtils.dip2px(context, 2);
            Drawable yellowDrawable = ShapeSelectorUtils.createRectangleShapeWithColorIntRes(
                    context,
                    strC1,
                    thumbColor,
                    padding,
                    DisplayUtils.dip2px(context, 15)
            );

            Drawable greenDrawable = ShapeSelectorUtils.createRectangleShapeWithColorIntRes(
                    context,
                    strC2,
                    thumbColor,
                    padding,
                    DisplayUtils.dip2px(context, 15)
            );
            StateListDrawable trackDrawable = ShapeSelectorUtils.makeSelector(yellowDrawable, greenDrawable);

            aSwitch.setThumbDrawable(thumbDrawable);
            aSwitch.setTrackDrawable(trackDrawable);
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "SwitchUtil setThumbDrawableWithColorInt Exception:");
            e.printStackTrace();
        }
    }
}
