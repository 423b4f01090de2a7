/*
 * A replacement span that draws a rounded box, filled or stroked according to a Paint.Style, with
 * the text centred over it. The box runs from 6px below the line top to 4px above its bottom, so
 * mRoundHeight does not set its height. draw saves the paint's style and stroke width, draws the
 * box, restores them, and then sets the text colour and size for the text.
 */
package com.lorlanex.android.platform.widgets.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StrokeRoundSpan extends ReplacementSpan {

    private float mSpanPaddingLeft;  //span间距左侧距离
    private float mSpanPaddingRight;

    private float mRoundWidth;   //背景圆形宽度
    private float mRoundHeight;

    private float mRadius; //背景圆角

    private int mBgColor;   //背景颜色
    private int mTextColor; //字体颜色
    private int mTextSize;  //字体大小

    private Paint.Style mPaintStyle;
    private float mStrokeWidth;
    private int mStrokeColor;

    public StrokeRoundSpan(float mSpanPaddingLeft, float mSpanPaddingRight, float mRoundWidth, float mRoundHeight, float mRadius, int mBgColor, int mTextColor, int mTextSize, Paint.Style mPaintStyle, float mStrokeWidth, int mStrokeColor) {
        this.mSpanPaddingLeft = mSpanPaddingLeft;
        this.mSpanPaddingRight = mSpanPaddingRight;
        this.mRoundWidth = mRoundWidth;
        this.mRoundHeight = mRoundHeight;
        this.mRadius = mRadius;
        this.mBgColor = mBgColor;
        this.mTextColor = mTextColor;
        this.mTextSize = mTextSize;
        this.mPaintStyle = mPaintStyle;
        this.mStrokeWidth = mStrokeWidth;
        this.mStrokeColor = mStrokeColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Reserves the paddings plus the box width; the stroke offset applied in draw is not
        // added.
        return (int) (mSpanPaddingLeft + mRoundWidth + mSpanPaddingRight);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setAntiAlias(true);
        //圆角背景
        Paint.Style oldStyle = paint.getStyle();
        paint.setStyle(mPaintStyle);
        float oldStrokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(mStrokeWidth);
        // FILL uses the background colour; STROKE and FILL_AND_STROKE both use the stroke colour.
        if(mPaintStyle == Paint.Style.FILL) {
            paint.setColor(mBgColor);
        } else {
            paint.setColor(mStrokeColor);
        }
        // A stroke is centred on the rect's edge, so half of it lies outside. Shifting by the
        // stroke width, cut to whole pixels (1.5 becomes 1), keeps that half right of x plus the
        // left padding.
        int offSet = (int) mStrokeWidth;
        RectF mRectF = new RectF(x + offSet + mSpanPaddingLeft, top + 6, x + offSet + mSpanPaddingLeft + mRoundWidth, bottom - 4);
        canvas.drawRoundRect(mRectF, mRadius, mRadius, paint);

        // Style and stroke width are restored before the text is drawn, so the text is not drawn
        // with the box's style; the colour and text size set below stay on the paint.
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStrokeWidth);

        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize);

        Rect mRect = new Rect();
        paint.getTextBounds(text.toString(), start, end, mRect);
        int mTextHeight = mRect.height();
        int mTextWidth = mRect.width();

        float paddingX = (float) ((mRoundWidth - mTextWidth) * 0.5);
        float paddingY = (float) ((mRoundHeight - mTextHeight) * 0.5);
        // Centres on the whole line height (bottom - top), not on the box: a 40px line with ascent
        // -20 and descent 5 puts the baseline 20 + 7.5 = 27.5px below top.
        float baseLineY = (float) ((bottom - top) * 0.5 + Math.abs(paint.ascent() + paint.descent()) * 0.5);
        // The box spans the line, so the text is centred on the line; a 1px nudge to the right.
        canvas.drawText(text, start, end, x + paddingX + 1 + mSpanPaddingLeft, top + baseLineY, paint);
    }
}
