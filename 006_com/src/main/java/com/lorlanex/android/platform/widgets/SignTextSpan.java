/*
 * Replaces a span of text with a rounded-rectangle tag: a filled background, an optional outline
 * and its own label centered inside, drawn with its own paint rather than the TextView's. The box
 * size comes from the label's measured width, its font height and the padding, and is recomputed
 * whenever the padding changes. getSize reports that width plus an optional right margin, and draw
 * centers the box on the middle of the host line's text rather than on its baseline.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DisplayUtils;

/**
 * 自定义 Tag Span
 */
public class SignTextSpan extends ReplacementSpan {

    private String mText;
    private int mBgColor;
    private float mRadius;
    private float mTextSize;
    private float mRightMargin;
    private int mTextColor;

    private Paint mBgPaint;
    private Paint mTextPaint;
    private Paint mStrokePaint;

    private Context mContext;

    /**
     * Cached box size in pixels: the measured text width plus left and right padding, and the font
     * height (descent minus ascent) plus top and bottom padding.
     */
    private float spanWidth;
    private float spanHeight;

    private int textPaddingTop;
    private int textPaddingBottom;
    private int textPaddingLeft;
    private int textPaddingRight;

    private int strokeWidth;


    /**
     * Null or empty text returns before any field but the context, or any paint, is set.
     */
    public SignTextSpan(Context context, String text, int bgColor, float textSize, int textColor, int radius) {

        this.mContext = context;
        if (TextUtils.isEmpty(text)) {
            return;
        }

        this.mBgColor = bgColor;
        this.mText = text;
        this.mRadius = radius;
        this.mTextSize = textSize;
        this.mTextColor = textColor;

        initPaint();

        // Default padding is 8dp on every side; a later setTextPadding call replaces it and
        // remeasures.
        int padding = DisplayUtils.dip2px(context, 8f);
        setTextPadding(padding, padding, padding, padding);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        this.textPaddingLeft = left;
        this.textPaddingTop = top;
        this.textPaddingRight = right;
        this.textPaddingBottom = bottom;

        // recalculate the background width and height
        if (mTextPaint != null) {
            // Skipped when the constructor returned early for empty text, since no text paint
            // exists then and spanWidth stays 0.
            calculateBgWidthAndHeight(this.mText);
        }
    }

    private void initPaint() {
        // background paint
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        // text paint
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStoke(int color, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        mStrokePaint = new Paint();
        mStrokePaint.setColor(color);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);
    }

    private void calculateBgWidthAndHeight(String text) {
        spanWidth = mTextPaint.measureText(text) + textPaddingLeft + textPaddingRight;
        Paint.FontMetrics drawTextMetrics = mTextPaint.getFontMetrics();
        float drawTextHeight = drawTextMetrics.descent - drawTextMetrics.ascent;
        spanHeight = drawTextHeight + textPaddingTop + textPaddingBottom;
    }

    public void setRightMarginDpValue(int margin) {
        // Converts dp to pixels; the margin only widens getSize, so it shows as empty space after
        // the box.
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt fontMetricsInt) {
        // FontMetricsInt is left untouched, so the span does not change the line height, and a box
        // taller than the line can spill past it.
        return (int) (spanWidth + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int i, int i1, float x, int i2, int y, int i3, Paint paint) {
        // An empty label builds no paints (see the constructor): draw nothing.
        if (mTextPaint == null) {
            return;
        }
        // 以 TextView 文字的垂直中心为基准居中绘制
        float textViewBaseLine = y;
        Paint.FontMetrics textMetrics = paint.getFontMetrics();
        float textViewTextHeight = textMetrics.descent - textMetrics.ascent;
        // y is the host baseline, and moving up by half the text height minus descent reaches the
        // text's vertical center. Example: ascent -30 and descent 10 give height 40 and a center
        // at y - 10.
        textViewBaseLine = textViewBaseLine - (textViewTextHeight / 2 - textMetrics.descent);

        Paint.FontMetrics drawTextMetrics = mTextPaint.getFontMetrics();
        float drawTextHeight = drawTextMetrics.descent - drawTextMetrics.ascent;
        // The same step in reverse for the label: its baseline sits half its font height minus
        // descent below that center, so its glyph box is centered on it.
        float baseLine = textViewBaseLine + (drawTextHeight / 2 - drawTextMetrics.descent);

        float top = textViewBaseLine - spanHeight / 2;
        float bottom = textViewBaseLine + spanHeight / 2;

        RectF rect = new RectF(x, top, x + spanWidth, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, mBgPaint);

        if (mStrokePaint != null) {
            // The outline rect is inset by half the stroke width on each side because a stroke is
            // drawn centered on its path; the division is integer, so a width of 3 insets by 1.
            rect = new RectF(x + strokeWidth / 2, textViewBaseLine - spanHeight / 2 + strokeWidth / 2
                    , x + spanWidth - strokeWidth / 2, textViewBaseLine + spanHeight / 2 - strokeWidth / 2);
            canvas.drawRoundRect(rect, mRadius, mRadius, mStrokePaint);
        }

        // x + spanWidth / 2 is the box's middle, which works because the text paint is
        // center-aligned.
        canvas.drawText(mText, x + spanWidth / 2, baseLine, mTextPaint);
    }
}
