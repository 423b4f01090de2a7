/*
 * Builds GradientDrawable shapes and StateListDrawable selectors in code. The public rectangle and
 * oval helpers fill in defaults and pass everything to createShapeDrawable. It checks and parses
 * "#" color strings, clamps the shape and gradient codes, and calls getGradientDrawable; the size
 * variants then set an intrinsic size on the result. Bad input gives null, except color strings
 * that start with "#" but fail to parse, which throw.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import org.jetbrains.annotations.NotNull;

/**
 * 通过代码形式创建不同形状封装类
 */
public class ShapeSelectorUtils {

    private static final String TAG = ShapeSelectorUtils.class.getSimpleName();

    public ShapeSelectorUtils() {
    }

    /**
     * 分状态的形状
     *
     * @param normal
     * @param pressed
     * @return
     */
    public static StateListDrawable makeSelector(Drawable normal, Drawable pressed) {
        // StateListDrawable uses the first state set that matches. The empty set matches anything,
        // so it must be added last as the fallback.
        StateListDrawable bg = new StateListDrawable();
        // In this overload the "pressed" drawable covers the selected and checked states; no
        // state_pressed entry is added.
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        bg.addState(new int[]{android.R.attr.state_checked}, pressed);
        bg.addState(new int[0], normal);
        return bg;
    }

    /**
     * 增加选中状态的setter
     *
     * @param normal
     * @param pressed
     * @param checked
     * @return
     */

    public static StateListDrawable makeSelector(Drawable normal, Drawable pressed, Drawable checked) {
        StateListDrawable bg = new StateListDrawable();
        // Hovered, selected and checked map to the second drawable, and focused maps to the third.
        // Because hovered is listed first, a view that is both hovered and focused shows the
        // second drawable.
        bg.addState(new int[]{android.R.attr.state_hovered}, pressed);
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        bg.addState(new int[]{android.R.attr.state_checked}, pressed);
        bg.addState(new int[]{android.R.attr.state_focused}, checked);
        bg.addState(new int[0], normal);
        return bg;
    }

    public static StateListDrawable makeSelector(Context ctx, int normal, int pressed, int checked) {
        StateListDrawable bg = new StateListDrawable();
        // The three ints are drawable resource ids resolved through the context. This overload
        // also maps state_pressed to the pressed drawable.
        Drawable normalState = ctx.getResources().getDrawable(normal);
        Drawable pressedState = ctx.getResources().getDrawable(pressed);
        Drawable checkedState = ctx.getResources().getDrawable(checked);
        bg.addState(new int[]{android.R.attr.state_hovered}, pressedState);
        bg.addState(new int[]{android.R.attr.state_selected}, pressedState);
        bg.addState(new int[]{android.R.attr.state_checked}, pressedState);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        bg.addState(new int[]{android.R.attr.state_focused}, checkedState);
        bg.addState(new int[0], normalState);
        return bg;
    }


    /**
     * 矩形形状,所有参数都是默认值
     *
     * @param context
     * @param solidColor
     * @return
     */
    public static Drawable createRectangleDefault(Context context, String solidColor) {
        // DEFAULT_SHAPE (0) fills the stroke width slot, so the border is 0 wide with the default
        // grey color, and the corners are square.
        return createRectangleShape(context, solidColor, DEFAULT_STROKE_CORLOR, DEFAULT_SHAPE, DEFAULT_ROUND_RADIUS);
    }


    public static Drawable createRectangleWithRadius(Context context, String solidColor, int roundRadius) {
        // The stroke width slot again gets DEFAULT_SHAPE, so only the fill color and corner radius
        // vary.
        return createRectangleShape(context, solidColor, DEFAULT_STROKE_CORLOR, DEFAULT_SHAPE, roundRadius);
    }

    /**
     * 创建 	   形状资源
     *
     * @param solidColor 填充的颜色
     * @return 对应 GradientDrawable
     */
    public static Drawable createRectangleShape(Context context, String solidColor, String strokeColor, int strokeWidth, int roundRadius) {
        return createShapeDrawable(context, solidColor, strokeColor, strokeWidth, roundRadius, DEFAULT_SHAPE, DEFAULT_GRADIENT);
    }


    /**
     * 创建 	   形状资源
     *
     * @param solidColor 填充的颜色
     * @return 对应 GradientDrawable
     */
    public static Drawable createRectangleShapeWithColorIntRes(Context context, int solidColor, int strokeColor, int strokeWidth, int roundRadius) {
        // The ints are used directly as ARGB color values, not looked up as resources, and the
        // context is only null-checked. A negative radius is clamped to 0.
        if (context == null) {
            return null;
        }
        if (roundRadius < 0) {
            roundRadius = 0;
        }
        return getGradientDrawable(strokeWidth, roundRadius, DEFAULT_SHAPE, DEFAULT_GRADIENT, strokeColor, solidColor);
    }

    /**
     * 创建 	   形状资源
     *
     * @param solidColor 填充的颜色
     * @return 对应 GradientDrawable
     */
    public static Drawable createRectangleShapeWithHeight(Context context, String solidColor, String strokeColor, int strokeWidth, int roundRadius, int width, int height) {
        Drawable drawable = createShapeDrawable(context, solidColor, strokeColor, strokeWidth, roundRadius, DEFAULT_SHAPE, DEFAULT_GRADIENT);
        // createShapeDrawable returns null on bad input, so this check also skips sizing and
        // passes the null through.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            // The intrinsic size is width×height dp, converted to px for the current density.
            gradientDrawable.setSize(dp2px(context, width), dp2px(context, height));
        }
        return drawable;
    }

    /**
     * The shape and gradient codes below equal GradientDrawable's own RECTANGLE/OVAL/LINE/RING and
     * LINEAR/RADIAL/SWEEP values, so they go straight to setShape and setGradientType.
     */
    private static final int DEFAULT_SHAPE = ShapeSelectorUtils.RECTANGLE;
    private static final int DEFAULT_GRADIENT = ShapeSelectorUtils.LINEAR_GRADIENT;
    private static final int DEFAULT_STROKE_WIDTH = 0;
    private static final int DEFAULT_ROUND_RADIUS = 0;
    private static final String DEFAULT_STROKE_CORLOR = "#dcdcdc";

    /**
     * 形状类型
     */
    public static final int RECTANGLE = 0;          //矩形
    public static final int OVAL = 1;               //椭圆
    public static final int LINE = 2;               //线性
    public static final int RING = 3;               //环形

    /**
     * 渐变类型
     */
    public static final int LINEAR_GRADIENT = 0;     //线性渐变
    public static final int RADIAL_GRADIENT = 1;     //径向渐变
    public static final int SWEEP_GRADIENT = 2;      //扫描渐变


    /**
     * 创建椭圆型资源
     *
     * @param solidColor 填充的颜色
     * @return 对应 GradientDrawable
     */
    public static Drawable createOvalDefault(Context context, String solidColor) {
        // DEFAULT_ROUND_RADIUS (0) fills the stroke width slot, so the stroke is 0 wide.
        return createOvalShape(context, solidColor, DEFAULT_STROKE_CORLOR, DEFAULT_ROUND_RADIUS, DEFAULT_ROUND_RADIUS);
    }


    public static Drawable createOvalWithSize(Context context, String solidColor, int width, int height) {
        Drawable drawable = createOvalDefault(context, solidColor);
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            // width and height go to setSize as pixels; createRectangleShapeWithHeight converts
            // from dp first.
            gradientDrawable.setSize(width, height);
        }
        return drawable;
    }

    public static Drawable createOvalWithSize(Context context, String solidColor, String strokeColor, int strokeWidth, int width, int height) {
        Drawable drawable = createOvalShape(context, solidColor, strokeColor, strokeWidth, DEFAULT_ROUND_RADIUS);
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setSize(width, height);
        }
        return drawable;
    }


    public static Drawable createOvalByRadius(Context context, String solidColor, int roundRadius) {
        return createOvalShape(context, solidColor, DEFAULT_STROKE_CORLOR, DEFAULT_ROUND_RADIUS, roundRadius);
    }

    /**
     * @param solidColor 填充的颜色
     * @return 对应椭圆
     */
    public static Drawable createOvalShape(Context context, String solidColor, String strokeColor, int strokeWidth, int roundRadius) {
        return createShapeDrawable(context, solidColor, strokeColor, strokeWidth, roundRadius, OVAL, DEFAULT_GRADIENT);
    }

    /**
     * @param solidColor 填充的颜色
     * @param shape      形状类型
     * @param gradient   渐变类型
     * @return 对应 GradientDrawable
     */
    private static Drawable createShapeDrawable(Context context, String solidColor, String strokeColor, int strokeWidth, int roundRadius, int shape, int gradient) {
        // A null context or an empty fill color returns null before any parsing.
        if ((context == null) || TextUtils.isEmpty(solidColor)) {
            return null;
        }

        // 边框颜色为空时使用默认值，不为空时必须以 '#' 开头
        if (!solidColor.startsWith("#") || (!TextUtils.isEmpty(strokeColor) && !strokeColor.startsWith("#"))) {
            Log.e(TAG, "Here a String color must be start with '#'");
            return null;
        }
        if (roundRadius < 0) {
            roundRadius = DEFAULT_ROUND_RADIUS;
        }
        // Only 0..2 are accepted, so RING (3) and any other code fall back to RECTANGLE. Gradient
        // codes outside 0..2 fall back to LINEAR_GRADIENT.
        if (shape < 0 || shape > 2) {
            shape = DEFAULT_SHAPE;
        }
        if (gradient < 0 || gradient > 2) {
            gradient = DEFAULT_GRADIENT;
        }
        if (TextUtils.isEmpty(strokeColor)) {
            strokeColor = DEFAULT_STROKE_CORLOR;
        }
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for other forms such as "#fff". The '#' check above therefore does not rule out an
        // exception here.
        int sColor = Color.parseColor(strokeColor);
        int fColor = Color.parseColor(solidColor);

        return getGradientDrawable(strokeWidth, roundRadius, shape, gradient, sColor, fColor);
    }

    @NotNull
    private static GradientDrawable getGradientDrawable(int strokeWidth, int roundRadius, int shape, int gradient, int strokeColor, int fColor) {
        // Stroke width and corner radius are applied in pixels as given, so callers holding dp
        // values must convert them with dp2px first.
        GradientDrawable drawable = new GradientDrawable();
        //填充颜色
        drawable.setColor(fColor);
        //渐变类型
        drawable.setGradientType(gradient);
        //形状
        drawable.setShape(shape);
        //设置圆角半径
        drawable.setCornerRadius(roundRadius);
        //设置边框：宽 颜色
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static int dp2px(Context context, float dpVal) {
        // Multiplies by the display density and truncates toward zero: 5dp at density 1.5 gives
        // 7.5, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

}
