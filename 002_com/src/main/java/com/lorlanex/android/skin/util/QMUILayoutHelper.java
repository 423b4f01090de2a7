/*
 * Holds a stroke paint one dp wide, grey until setBorderColor, and a corner radius.
 * dispatchRoundBorderDraw strokes a rounded rectangle over the owner's current size, and setRadius
 * invalidates the owner so the new corners show.
 */
package com.lorlanex.android.skin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a round border (radius, border colour) over its owner view. */
public class QMUILayoutHelper {
    private final View mOwner;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;

    public QMUILayoutHelper(Context context, AttributeSet attrs, int defAttr, View owner) {
        mOwner = owner;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(0xFFCCCCCC);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        mOwner.invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** No dividers are set on the thumbs that use this helper. */
    public void drawDividers(Canvas canvas, int width, int height) {
    }

    public void dispatchRoundBorderDraw(Canvas canvas) {
        // Inset by half the stroke so the whole line falls inside the view: a 2 px stroke is drawn
        // on a rectangle 1 px in from each edge.
        float half = mBorderPaint.getStrokeWidth() / 2;
        canvas.drawRoundRect(half, half, mOwner.getWidth() - half, mOwner.getHeight() - half, mRadius, mRadius, mBorderPaint);
    }
}
