package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.widgets.bgcanvas.util.CanvasHelper;
import com.lorlanex.android.platform.widgets.bgcanvas.util.IOperate;

/**
 * 通过 {@link CanvasHelper 帮助类实现}
 */
public class CanvasClipConst extends ConstraintLayout implements IOperate<CanvasClipConst> {

    /**
     * This is assigned only after super() returns. Code reached from the View constructor must not
     * rely on it.
     */
    private CanvasHelper mCanvasHelper = new CanvasHelper();

    public CanvasClipConst(@NonNull Context context) {
        this(context, null, 0);
    }

    /**
     * With the shorter constructors, defStyleAttr is 0 and the helper is still initialised through
     * the three-argument path.
     */
    public CanvasClipConst(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipConst(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCanvasHelper.init(context, attrs, defStyleAttr, this);
    }

    /**
     * The new size is handed to the helper after View has recorded it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCanvasHelper.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * Each setter forwards to the helper and returns this for chaining.
     */
    @Override
    public CanvasClipConst setFillColor(@ColorInt int mFillColor) {
        mCanvasHelper.setFillColor(mFillColor);
        return this;
    }

    @Override
    public CanvasClipConst setCornerEdge(final int CornerEdge) {
        mCanvasHelper.setCornerEdge(CornerEdge);
        return this;
    }

    @Override
    public CanvasClipConst setCornerEdge(final int topLeft, final int bottomLeft,
                                    final int topRight, final int bottomRight) {
        mCanvasHelper.setCornerEdge(topLeft, bottomLeft, topRight, bottomRight);
        return this;
    }

    @Override
    public CanvasClipConst setBorderColor(@ColorInt int borderColor) {
        mCanvasHelper.setBorderColor(borderColor);
        return this;
    }

    @Override
    public CanvasClipConst setBorderWidth(int borderWidth) {
        mCanvasHelper.setBorderWidth(borderWidth);
        return this;
    }

    @Override
    public CanvasClipConst setBgGradientSColor(@ColorInt int mGradientSColor) {
        mCanvasHelper.setBgGradientSColor(mGradientSColor);
        return this;
    }

    @Override
    public CanvasClipConst setBgType(int mBgType) {
        mCanvasHelper.setBgType(mBgType);
        return this;
    }

    @Override
    public CanvasClipConst setBgGradientEColor(@ColorInt int mGradientEColor) {
        mCanvasHelper.setBgGradientEColor(mGradientEColor);
        return this;
    }

    @Override
    public CanvasClipConst setBgGradientRange(float mBgGradientRange) {
        mCanvasHelper.setBgGradientRange(mBgGradientRange);
        return this;
    }

    @Override
    public CanvasClipConst setBgGradientAlign(int mBgGradientAlign) {
        mCanvasHelper.setBgGradientAlign(mBgGradientAlign);
        return this;
    }

    @Override
    public CanvasClipConst setFgGradientSColor(@ColorInt int mFgGradientSColor) {
        mCanvasHelper.setFgGradientSColor(mFgGradientSColor);
        return this;
    }

    @Override
    public CanvasClipConst setFgGradientEColor(@ColorInt int mFgGradientEColor) {
        mCanvasHelper.setFgGradientEColor(mFgGradientEColor);
        return this;
    }

    @Override
    public CanvasClipConst setFgGradientRange(float mFgGradientRange) {
        mCanvasHelper.setFgGradientRange(mFgGradientRange);
        return this;
    }

    @Override
    public CanvasClipConst setFgGradientAlign(int mFgGradientAlign) {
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

    /**
     * Unlike the image view, there is no xfermode branch. The helper's onDrawAfter output always
     * lies under the view's own drawing, and the foreground pass always lies above it.
     */
    @Override
    public void draw(Canvas canvas) {
        mCanvasHelper.onDrawBefore(canvas);
        mCanvasHelper.onDrawAfter(canvas);
        super.draw(canvas);
        mCanvasHelper.onDrawForeground(canvas);
    }

}
