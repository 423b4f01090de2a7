/*
 * Punches two transparent round notches into this layout's own drawing, one on each side of a
 * chosen child view and level with its vertical center. The constructor reads the anchor id, side
 * offsets and radius from XML. onFinishInflate finds the anchor once the children exist, and
 * onDraw then clears the circles with a CLEAR-mode paint on a software layer. Children are drawn
 * after onDraw, so the notches cut the layout's background and not its children.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

public class MissAngleConstraintLayout extends ConstraintLayout {

    @IdRes
    private final int mAnchorId;

    private View mAnchorView;
    //锚点左右偏移值，两边同时偏移
    private int mAnchorOffsetLeftAndRight;
    //锚点左偏移值
    private int mAnchorOffsetLeft;
    private int mAnchorOffsetRight;
    //锚点上下偏移值
    private int mAnchorOffsetTop;
    //圆半径
    private int mRadius;
    //圆心坐标
    private int mCx, mCy;
    private Paint mPaint;

    public MissAngleConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public MissAngleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissAngleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MissAngleConstraintLayout);
        mAnchorId = typedArray.getResourceId(R.styleable.MissAngleConstraintLayout_anchor_id, -1);
        // The shared left-and-right offset seeds both sides. A side-specific value replaces it
        // only when positive, so a side value of 0 or less keeps the shared one.
        mAnchorOffsetLeft = mAnchorOffsetRight = typedArray.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_left_and_right, 0);
        int xOffsetLeft = typedArray.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_left, 0);
        if (xOffsetLeft > 0) {
            mAnchorOffsetLeft = xOffsetLeft;
        }
        int xOffsetRight = typedArray.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_right, 0);
        if (xOffsetRight > 0) {
            mAnchorOffsetRight = xOffsetRight;
        }
        mAnchorOffsetTop = typedArray.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_top, 0);
        // The radius defaults to 8dp when angle_radius is absent.
        mRadius = typedArray.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_angle_radius, DisplayUtils.dip2px(8));
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(xfermode);
        // CLEAR only turns pixels transparent when drawing into an offscreen layer, and a software
        // layer gives this view one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, so without this no notch would ever be drawn.
        setWillNotDraw(false);
        mCx = DisplayUtils.dip2px(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnchorView != null) {
            // Example: an anchor with top 100, bottom 140, left 20 and right 300, and both offsets
            // at 10, gives circles centred at (10, 120) and (310, 120).
            mCy = (mAnchorView.getBottom() + mAnchorView.getTop()) / 2;

            int left = mAnchorView.getLeft();
            int right = mAnchorView.getRight();
            canvas.drawCircle(left - mAnchorOffsetLeft, mCy, mRadius, mPaint);
            canvas.drawCircle(right + mAnchorOffsetRight, mCy, mRadius, mPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // -1 means anchor_id was not set. If no anchor is found, onDraw draws nothing.
        if (mAnchorId != -1 && mAnchorView == null) {
            mAnchorView = findViewById(mAnchorId);
        }
    }
}
