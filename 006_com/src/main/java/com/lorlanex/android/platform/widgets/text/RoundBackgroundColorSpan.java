/*
 * A replacement span that draws its text over a fixed-size rounded box aligned to the top of the
 * line. The text is centred horizontally by its measured bounds and vertically by font metrics.
 * getSize reserves the left padding, the box width and the right padding, and draw places the box
 * after the left padding.
 */
package com.lorlanex.android.platform.widgets.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private float mSpanPaddingLeft;  //span间距左侧距离
    private float mSpanPaddingRight;

    private float mRoundWidth;   //背景圆形宽度
    private float mRoundHeight;

    private float mRadius; //背景圆角

    private int mBgColor;   //背景圆形颜色
    private int mTextColor; //字体颜色
    private int mTextSize;  //字体大小

    public RoundBackgroundColorSpan(float mSpanPaddingLeft, float mSpanPaddingRight, float mRoundWidth, float mRoundHeight, int mBgColor, int mTextColor, int mTextSize) {
        // The radius is half the height, which gives a pill shape: a 20px-tall box gets 10px
        // corners.
        this(mSpanPaddingLeft, mSpanPaddingRight, mRoundWidth, mRoundHeight, (float) (mRoundHeight * 0.5), mBgColor, mTextColor, mTextSize);
    }

    public RoundBackgroundColorSpan(float mSpanPaddingLeft, float mSpanPaddingRight, float mRoundWidth, float mRoundHeight, float mRadius, int mBgColor, int mTextColor, int mTextSize) {
        this.mSpanPaddingLeft = mSpanPaddingLeft;
        this.mSpanPaddingRight = mSpanPaddingRight;
        this.mRoundWidth = mRoundWidth;
        this.mRoundHeight = mRoundHeight;
        this.mRadius = mRadius;
        this.mBgColor = mBgColor;
        this.mTextColor = mTextColor;
        this.mTextSize = mTextSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width comes from the constructor values only, not from the text: paddings of 4 and 4
        // around a 40px box reserve 48px.
        return (int) (mSpanPaddingLeft + mRoundWidth + mSpanPaddingRight);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Draws with the paint passed in, setting its colour here and its text size before the
        // text is drawn.
        paint.setColor(mBgColor);
        paint.setAntiAlias(true);
        //圆角背景

        RectF mRectF = new RectF(x + mSpanPaddingLeft, top, x + mSpanPaddingLeft + mRoundWidth, top + mRoundHeight);
        canvas.drawRoundRect(mRectF, mRadius, mRadius, paint);

        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize);

        Rect mRect = new Rect();
        paint.getTextBounds(text.toString(), start, end, mRect);
        int mTextHeight = mRect.height();
        int mTextWidth = mRect.width();

        // Centres the measured text inside the box: in a 40px box, text 24px wide starts 8px in.
        float paddingX = (float) ((mRoundWidth - mTextWidth) * 0.5);
        float paddingY = (float) ((mRoundHeight - mTextHeight) * 0.5);
        // Baseline sits at the middle of the box height plus half of |ascent + descent|; the
        // final -1 moves it up one pixel.
        float baseLineY = (float) (mRoundHeight * 0.5 + Math.abs(paint.ascent() + paint.descent()) * 0.5);
        // Example: a box height of 30 with ascent -20 and descent 5 gives 15 + 7.5 = 22.5, so the
        // text is drawn at top + 21.5.
        canvas.drawText(text, start, end, x + paddingX + mSpanPaddingLeft, top + baseLineY - 1, paint);
    }
}
