/*
 * Draws a faint full ring, a white arc clockwise from the top for the progress, and the percentage
 * in the middle. setProgress clamps the value and asks for a redraw. onDraw works out the geometry
 * again from the view's current size each time.
 */
package com.lorlanex.android.ebook.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The download overlay on a cover: a ring filled to the progress (0-100) with the percentage inside. */
public class CustomProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped so the arc never passes a full circle: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is 3dp wide. size is reduced by one stroke width so the half of the stroke
        // outside the arc's path stays inside the view.
        float stroke = getResources().getDisplayMetrics().density * 3;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // -90 degrees is twelve o'clock, and each percent adds 3.6 degrees, so 50 sweeps 180.
        canvas.drawArc(mRect, -90, mProgress * 3.6f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Text height follows the ring: a quarter of its diameter.
        mPaint.setTextSize(size / 4);
        // ascent is negative, so moving the baseline by -(ascent + descent) / 2 centres the glyphs
        // vertically.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
