/*
 * Draws a rounded progress track with a gradient-filled part and, when an IBubble is set, hands
 * that bubble the current percentage text and an anchor point at the end of the filled part.
 * Bubble and bar sizes come from XML attributes read in init, and fall back to the field defaults
 * when an attribute is absent. onMeasure reserves room for the bar plus the bubble. onDraw paints
 * the track first and the bubble second, so the bubble lies on top. setProgress stores the value
 * and invalidates the view, which leads to the redraw.
 */
package com.lorlanex.android.platform.widgets.bpb;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorlanex.android.platform.widget.R;

/**
 * 带气泡的ProgressBar
 */

public class BubbleProgressBar extends View {

    private static final String TAG = "BubbleProgressBar";
    //默认的气泡宽高
    private int mBubbleWidth = 100;
    private int mBubbleHeight = 100;
    /**
     * Track thickness in pixels; the bubble's base y is the bottom edge of the track.
     */
    private int mProgressBarHeight = 14;

    /**
     * One rectangle is reused for both the track and the fill on every draw, so onDraw allocates
     * no rectangle.
     */
    private RectF mRectF = new RectF();
    private Paint mPaint;
    private IBubble mBubble;
    private int mProgressBgColor = 0xFFF1F1F1;
    private int mProgressColor = 0xFF6C97ED;
    /**
     * The divisor for both the fill width and the bubble x; no method changes it, so progress is
     * read out of 100.
     */
    private int mMax = 100;
    private int mProgress = 50;

    public BubbleProgressBar(Context context) {
        this(context, null);
    }

    public BubbleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BubbleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only attributes present in the XML are visited through getIndexCount/getIndex, so absent
        // ones keep the field defaults, not the fallbacks passed to getDimensionPixelSize.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleProgressBar);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.BubbleProgressBar_bpb_bubble_height) {
                mBubbleHeight = typedArray.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.BubbleProgressBar_bpb_bubble_width) {
                mBubbleWidth = typedArray.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.BubbleProgressBar_bpb_progress_bar_height) {
                mProgressBarHeight = typedArray.getDimensionPixelSize(attr, 14);
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setColor(mProgressBgColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no padding and a 100 px bubble, the wanted width is 50 px.
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight() + (int) (mBubbleWidth * 0.5);
        // The bar and the bubble are stacked: with no padding, 14 + 100 = 114 px.
        int desiredHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom() + mBubbleHeight + mProgressBarHeight;
        int width = measureDimension(desiredWidth, widthMeasureSpec);
        int height = measureDimension(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes the smaller of the wanted size and the limit,
     * UNSPECIFIED takes the wanted size, and a warning is logged when the result falls short.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize; // match_parent, fill_parent
        } else {
            result = desiredSize; // wrap_content
            if (specMode == MeasureSpec.AT_MOST) {// the UNSPECIFIED is ignored
                result = Math.min(result, specSize);
            }
        }
        if (result < desiredSize) {
            Log.w(TAG, "The view is too small, the content might get cut");
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressBar(canvas);
        drawBubble(canvas);
    }

    private void drawProgressBar(Canvas canvas) {
        int width = getWidth();
        // Half a bubble width is kept free on each side so the bubble fits at both ends: width
        // 400, no padding, bubble 100 gives a 300 px track from x=50 to x=350.
        int progressWidth = width - getPaddingLeft() - getPaddingRight() - mBubbleWidth;

        // The paint is shared, so the gradient and shadow from the last fill pass must be cleared,
        // or the background track would be drawn with them.
        mPaint.setShader(null);
        mPaint.setDither(true);
        mPaint.setColor(mProgressBgColor);
        mPaint.clearShadowLayer();
        mRectF.set(getPaddingLeft() + mBubbleWidth / 2, getPaddingTop(), getPaddingLeft() + (mBubbleWidth >> 1) + progressWidth, getPaddingTop() + mProgressBarHeight);
        canvas.drawRoundRect(mRectF, 10f, 10f, mPaint);

        // Multiplying before dividing keeps integer precision: 300 * 50 / 100 = 150, so the fill
        // runs from x=50 to x=200.
        progressWidth = progressWidth * mProgress / mMax;
        mRectF.set(getPaddingLeft() + mBubbleWidth / 2, getPaddingTop(), getPaddingLeft() + (mBubbleWidth >> 1) + progressWidth, getPaddingTop() + mProgressBarHeight);

        // The gradient spans only the filled length, so the full colour range is shown at any
        // progress; CLAMP holds the edge colours beyond it.
        LinearGradient linearGradient = new LinearGradient(
                getPaddingLeft() + mBubbleWidth / 2, getPaddingTop(),
                getPaddingLeft() + (mBubbleWidth >> 1) + progressWidth, getPaddingTop() + mProgressBarHeight,
                0xFF6C97ED, 0xFF9FBFFF,
                Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        mPaint.setDither(true);
        mPaint.setShadowLayer(10f, 5f, 5f, 0x453B70DC);
        canvas.drawRoundRect(mRectF, 10f, 10f, mPaint);
    }

    private void drawBubble(Canvas canvas) {
        if (mBubble != null) {
            int width = getWidth();
            int progressWidth = width - getPaddingLeft() - getPaddingRight() - mBubbleWidth;
            // The same x as the fill's right edge, for example 150 + 0 + 50 = 200.
            int computeWidth = progressWidth * mProgress / mMax + getPaddingLeft() + mBubbleWidth / 2;
            int computeHeight = getPaddingTop() + mProgressBarHeight;
            Log.d(TAG, "drawBubble: " + mProgress);
            // The label is rebuilt before each draw, for example progress 50 gives "50%".
            mBubble.refreshContent(mProgress + "%");
            mBubble.draw(canvas, computeWidth, computeHeight);
        }
    }

    /**
     * This does not invalidate, so a bubble set after the first draw appears only at the next
     * redraw.
     */
    public void setBubble(IBubble bubble) {
        mBubble = bubble;
    }

    /**
     * There is no range check; the value goes as is into both the fill and the bubble
     * computations.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        Log.d(TAG, "setProgress: " + mProgress);
        invalidate();
    }

}
