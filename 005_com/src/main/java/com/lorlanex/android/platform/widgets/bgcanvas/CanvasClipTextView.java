/*
 * Hands a TextView's background fill, corners, border and gradients to a CanvasHelper. The
 * constructor gives the helper the XML attributes, onSizeChanged passes every new size on, and
 * draw places the text drawing between the helper's before, after and foreground passes. Each
 * setter stores its value only in the helper and returns this view, so calls can be chained.
 * Whether the helper's after pass runs before or after the text depends on the helper's
 * isUseXfermode.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.ColorInt;

import com.lorlanex.android.platform.widgets.bgcanvas.util.CanvasHelper;
import com.lorlanex.android.platform.widgets.bgcanvas.util.IOperate;

/**
 * A TextView whose background (fill, corners, border, gradients) and clipping come from
 * {@link CanvasHelper}, as CanvasImageView does for images.
 */
public class CanvasClipTextView extends AppCompatTextView implements IOperate<CanvasClipTextView> {

    /**
     * One helper per view holds every shape and colour setting that the setters change and that
     * draw reads.
     */
    private CanvasHelper mCanvasHelper = new CanvasHelper();

    public CanvasClipTextView(@NonNull Context context) {
        this(context, null);
    }

    public CanvasClipTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so the view is fully built by the time the helper receives it
        // along with the attributes and style.
        mCanvasHelper.init(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper hears of each size change only after the TextView has handled it.
        mCanvasHelper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public CanvasClipTextView setFillColor(@ColorInt int mFillColor) {
        mCanvasHelper.setFillColor(mFillColor);
        return this;
    }

    @Override
    public CanvasClipTextView setCornerEdge(final int CornerEdge) {
        mCanvasHelper.setCornerEdge(CornerEdge);
        return this;
    }

    @Override
    public CanvasClipTextView setCornerEdge(final int topLeft, final int bottomLeft,
                                    final int topRight, final int bottomRight) {
        mCanvasHelper.setCornerEdge(topLeft, bottomLeft, topRight, bottomRight);
        return this;
    }

    @Override
    public CanvasClipTextView setBorderColor(@ColorInt int borderColor) {
        mCanvasHelper.setBorderColor(borderColor);
        return this;
    }

    @Override
    public CanvasClipTextView setBorderWidth(int borderWidth) {
        mCanvasHelper.setBorderWidth(borderWidth);
        return this;
    }

    @Override
    public CanvasClipTextView setBgGradientSColor(@ColorInt int mGradientSColor) {
        mCanvasHelper.setBgGradientSColor(mGradientSColor);
        return this;
    }

    @Override
    public CanvasClipTextView setBgType(int mBgType) {
        mCanvasHelper.setBgType(mBgType);
        return this;
    }

    @Override
    public CanvasClipTextView setBgGradientEColor(@ColorInt int mGradientEColor) {
        mCanvasHelper.setBgGradientEColor(mGradientEColor);
        return this;
    }

    @Override
    public CanvasClipTextView setBgGradientRange(float mBgGradientRange) {
        mCanvasHelper.setBgGradientRange(mBgGradientRange);
        return this;
    }

    @Override
    public CanvasClipTextView setBgGradientAlign(int mBgGradientAlign) {
        mCanvasHelper.setBgGradientAlign(mBgGradientAlign);
        return this;
    }

    @Override
    public CanvasClipTextView setFgGradientSColor(@ColorInt int mFgGradientSColor) {
        mCanvasHelper.setFgGradientSColor(mFgGradientSColor);
        return this;
    }

    @Override
    public CanvasClipTextView setFgGradientEColor(@ColorInt int mFgGradientEColor) {
        mCanvasHelper.setFgGradientEColor(mFgGradientEColor);
        return this;
    }

    @Override
    public CanvasClipTextView setFgGradientRange(float mFgGradientRange) {
        mCanvasHelper.setFgGradientRange(mFgGradientRange);
        return this;
    }

    @Override
    public CanvasClipTextView setFgGradientAlign(int mFgGradientAlign) {
        mCanvasHelper.setFgGradientAlign(mFgGradientAlign);
        return this;
    }

    /**
     * This delegates to the helper's no-argument init, which is distinct from the constructor's
     * attribute-based init.
     */
    public void init() {
        mCanvasHelper.init();
    }

    @Override
    public void draw(Canvas canvas) {
        // The helper's before pass always runs first, ahead of the TextView's own drawing, in both
        // branches.
        mCanvasHelper.onDrawBefore(canvas);
        // With xfermode the text is drawn first and the helper's after pass is drawn over it.
        // Without xfermode the after pass is drawn first and the text goes on top.
        if (mCanvasHelper.isUseXfermode()) {
            super.draw(canvas);
            mCanvasHelper.onDrawAfter(canvas);
        } else {
            mCanvasHelper.onDrawAfter(canvas);
            super.draw(canvas);
        }
        // The foreground pass runs last and so lies above both the text and the background.
        mCanvasHelper.onDrawForeground(canvas);
    }
}
