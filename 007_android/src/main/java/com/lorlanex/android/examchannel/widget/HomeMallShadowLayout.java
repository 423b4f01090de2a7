/*
 * Draws a background split in two bands: a solid pureColor area on top, and a bottom band of
 * gradientAreaHeight pixels that fades from white to transparent. The solid rectangle ends exactly
 * where the gradient begins, so the two never overlap. Both band heights come from layout
 * attributes, with dp defaults.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.BaseCustomView;

public class HomeMallShadowLayout extends BaseCustomView {

    private int pureColorAreaHeight;
    /**
     * Height of the fading band at the bottom of the view; defaults to 80dp.
     */
    private int gradientAreaHeight;

    /**
     * 纯色的背景颜色
     */
    private int pureColor = 0xFFFFFFFF;
    /**
     * 渐变的开始颜色
     */
    private int gradientStartColor = 0xFFFFFFFF;
    /**
     * 渐变的结束颜色
     */
    private int gradientEndColor = 0x00000000;

    /**
     * One Paint is shared by both bands; its shader is swapped on each draw.
     */
    private final Paint mPaint;

    public HomeMallShadowLayout(Context context) {
        this(context, null);
    }

    public HomeMallShadowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMallShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeMallShadowLayout);
        pureColorAreaHeight = typedArray.getDimensionPixelSize(R.styleable.HomeMallShadowLayout_pureAreaHeight,
                DisplayUtils.dip2px(context, 378));
        gradientAreaHeight = typedArray.getDimensionPixelSize(R.styleable.HomeMallShadowLayout_gradientAreaHeight,
                DisplayUtils.dip2px(context, 80));
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL); // FILL填充， STROKE描边， FILL_AND_STROKE填充和描边
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGradientArea(canvas);
        drawPureArea(canvas);
    }

    private void drawPureArea(Canvas canvas) {
        // Skipped when the view is shorter than the gradient band; for example, a height of 1000px
        // with a 240px band fills 0 to 760.
        if (getHeight() != 0 && getHeight() >= gradientAreaHeight) {
            // Clears the gradient shader left by drawGradientArea; without this, the solid
            // rectangle would be painted with the gradient.
            mPaint.setShader(null);
            mPaint.setColor(pureColor);
            canvas.drawRect(0f, 0f, getWidth(), getHeight() - gradientAreaHeight, mPaint);
        }
    }

    private void drawGradientArea(Canvas canvas) {
        if (getHeight() != 0 && getWidth() != 0 ) {
            // A new shader is built on each draw from the current height. CLAMP gives points
            // outside the band the start or end colour.
            LinearGradient linearGradientShader = new LinearGradient(
                    0f, getHeight() - gradientAreaHeight,
                    0f, getHeight(),
                    gradientStartColor, gradientEndColor,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradientShader);
            canvas.drawRect(0f, getHeight() - gradientAreaHeight, getWidth(), getHeight(), mPaint);
        }
    }

}
