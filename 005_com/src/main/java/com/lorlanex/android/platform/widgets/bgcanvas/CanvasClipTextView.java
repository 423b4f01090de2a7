package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorlanex.android.platform.widgets.bgcanvas.util.CanvasHelper;

/**
 * A TextView whose background (fill, corners, border, gradients) and clipping come from
 * {@link CanvasHelper}, as CanvasImageView does for images.
 */
public class CanvasClipTextView extends AppCompatTextView {

    private CanvasHelper mCanvasHelper = new CanvasHelper();

    public CanvasClipTextView(@NonNull Context context) {
        this(context, null);
    }

    public CanvasClipTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasClipTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCanvasHelper.init(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCanvasHelper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        mCanvasHelper.onDrawBefore(canvas);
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
