/*
 * Routes a LinearLayout's drawing through a CanvasHelper. The helper gets this view at
 * construction, every size change, and calls before, after and over the normal drawing.
 * setFillColor keeps the colour both here and in the helper and then invalidates.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import com.lorlanex.android.platform.widgets.bgcanvas.util.CanvasHelper;

/** A LinearLayout with the canvas background (fill colour, rounded corners, border) of CanvasHelper. */
public class CanvasClipLine extends LinearLayout {
    private final CanvasHelper mCanvasHelper = new CanvasHelper();
    /**
     * Starts at 0 and changes only through setFillColor; nothing here reads the helper's colour
     * back.
     */
    private int mFillColor;

    public CanvasClipLine(@NonNull Context context) {
        this(context, null);
    }

    public CanvasClipLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this a ViewGroup bypasses draw() and calls dispatchDraw directly, so none of the
        // helper's steps would run.
        setWillNotDraw(false);
        mCanvasHelper.init(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCanvasHelper.onSizeChanged(w, h, oldw, oldh);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(@ColorInt int fillColor) {
        mFillColor = fillColor;
        mCanvasHelper.setFillColor(fillColor);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        mCanvasHelper.onDrawBefore(canvas);
        // The transfer-mode flag decides whether the helper's after step runs over the finished
        // content or before the children draw. The foreground step runs last in both cases.
        if (mCanvasHelper.isUseXfermode()) {
            super.draw(canvas);
            mCanvasHelper.onDrawAfter(canvas);
        } else {
            mCanvasHelper.onDrawAfter(canvas);
            super.draw(canvas);
        }
        mCanvasHelper.onDrawForeground(canvas);
    }
}
