/*
 * Image view whose drawing is wrapped by a CanvasHelper, which stores all the styling state:
 * corners, border, fill, and the background and foreground gradients. The constructors end by
 * handing the context, attributes and the view itself to the helper, and size changes are
 * forwarded so the helper sees the current dimensions. Every fluent setter only forwards its value
 * and returns this for chaining. In draw, the helper's before step runs first and its foreground
 * step last, while a helper flag decides whether its after step paints over or under the image.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorlanex.android.platform.widgets.bgcanvas.util.CanvasHelper;
import com.lorlanex.android.platform.widgets.bgcanvas.util.IOperate;

/**
 * 通过 {@link CanvasHelper 帮助类实现}
 */
public class CanvasImageView extends AppCompatImageView implements IOperate<CanvasImageView> {


    /**
     * One helper per view; it is created as a field initializer, so it already exists when the
     * three-argument constructor calls init on it.
     */
    private CanvasHelper mCanvasHelper = new CanvasHelper();

    public CanvasImageView(@NonNull Context context) {
        // Every constructor funnels into the three-argument one, with null attributes and a zero
        // style attribute, so the helper is initialized once per instance.
        this(context, null);
    }

    public CanvasImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCanvasHelper.init(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called after super so the view's own size bookkeeping is done before the helper reacts
        // to the new width and height.
        mCanvasHelper.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public CanvasImageView setFillColor(@ColorInt int mFillColor) {
        mCanvasHelper.setFillColor(mFillColor);
        return this;
    }

    @Override
    public CanvasImageView setCornerEdge(final int CornerEdge) {
        mCanvasHelper.setCornerEdge(CornerEdge);
        return this;
    }

    @Override
    public CanvasImageView setCornerEdge(final int topLeft, final int bottomLeft,
                                         final int topRight, final int bottomRight) {
        mCanvasHelper.setCornerEdge(topLeft, bottomLeft, topRight, bottomRight);
        return this;
    }

    @Override
    public CanvasImageView setBorderColor(@ColorInt int borderColor) {
        mCanvasHelper.setBorderColor(borderColor);
        return this;
    }

    @Override
    public CanvasImageView setBorderWidth(int borderWidth) {
        mCanvasHelper.setBorderWidth(borderWidth);
        return this;
    }

    @Override
    public CanvasImageView setBgGradientSColor(@ColorInt int mGradientSColor) {
        mCanvasHelper.setBgGradientSColor(mGradientSColor);
        return this;
    }

    @Override
    public CanvasImageView setBgType(int mBgType) {
        mCanvasHelper.setBgType(mBgType);
        return this;
    }

    @Override
    public CanvasImageView setBgGradientEColor(@ColorInt int mGradientEColor) {
        mCanvasHelper.setBgGradientEColor(mGradientEColor);
        return this;
    }

    @Override
    public CanvasImageView setBgGradientRange(float mBgGradientRange) {
        mCanvasHelper.setBgGradientRange(mBgGradientRange);
        return this;
    }

    @Override
    public CanvasImageView setBgGradientAlign(int mBgGradientAlign) {
        mCanvasHelper.setBgGradientAlign(mBgGradientAlign);
        return this;
    }

    @Override
    public CanvasImageView setFgGradientSColor(@ColorInt int mFgGradientSColor) {
        mCanvasHelper.setFgGradientSColor(mFgGradientSColor);
        return this;
    }

    @Override
    public CanvasImageView setFgGradientEColor(@ColorInt int mFgGradientEColor) {
        mCanvasHelper.setFgGradientEColor(mFgGradientEColor);
        return this;
    }

    @Override
    public CanvasImageView setFgGradientRange(float mFgGradientRange) {
        mCanvasHelper.setFgGradientRange(mFgGradientRange);
        return this;
    }

    @Override
    public CanvasImageView setFgGradientAlign(int mFgGradientAlign) {
        mCanvasHelper.setFgGradientAlign(mFgGradientAlign);
        return this;
    }

    public void init() {
        mCanvasHelper.init();
    }

    @Override
    public void draw(Canvas canvas) {
        mCanvasHelper.onDrawBefore(canvas);
        // When isUseXfermode is true, the image is drawn first and the after step paints over it;
        // otherwise the after step paints first and the image lands on top.
        if (mCanvasHelper.isUseXfermode()) {
            super.draw(canvas);
            mCanvasHelper.onDrawAfter(canvas);
        } else {
            mCanvasHelper.onDrawAfter(canvas);
            super.draw(canvas);
        }
        // The foreground step runs last in both branches, so it covers both the image and whatever
        // the after step drew.
        mCanvasHelper.onDrawForeground(canvas);
    }

}
