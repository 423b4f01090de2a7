/*
 * Draws a bar whose left part, up to the thumb's centre, is in the progress colour, and lays out a
 * thumb child at the place the current progress gives. Progress is written only in changeProgress,
 * which clamps it to 0..mTickCount and requests layout and a redraw, so onLayout moves the thumb
 * and dispatchDraw repaints the bar. Touches map x positions back to a step through progressAt.
 * Subclasses can supply their own thumb, draw ticks and lay out extra children.
 */
package com.lorlanex.android.skin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A slider over tickCount steps (progress 0..tickCount): a bar with the part up to the thumb in the
 * progress colour, and a thumb view that the user drags or taps to a step. The callback hears every
 * change (fromUser false when set by code) and the touch and move phases.
 */
public class SkinSlider extends FrameLayout {

    public interface Callback {
        void onProgressChange(SkinSlider slider, int progress, int tickCount, boolean fromUser);

        void onTouchDown(SkinSlider slider, int progress, int tickCount, boolean hitThumb);

        void onTouchUp(SkinSlider slider, int progress, int tickCount);

        void onStartMoving(SkinSlider slider, int progress, int tickCount);

        void onStopMoving(SkinSlider slider, int progress, int tickCount);
    }

    /**
     * render gets the progress and tick count on each layout, setPress follows touch down and up,
     * and the margin widens the inset at both ends of the bar.
     */
    public interface IThumbView {
        void render(int distance, int total);

        void setPress(boolean pressed);

        int getLeftRightMargin();
    }

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    protected IThumbView mThumbView;
    private Callback mCallback;
    private int mTickCount = 100;
    private int mCurrentProgress;
    private final int mBarHeight;
    private int mBarNormalColor = Color.LTGRAY;
    private int mBarProgressColor = Color.DKGRAY;
    /**
     * True from the first move of a gesture until up or cancel, so onStartMoving and onStopMoving
     * fire once per drag.
     */
    private boolean mMoving;

    public SkinSlider(Context context) {
        this(context, null);
    }

    public SkinSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Bar 4 dp and thumb 24 dp in pixels: at density 2 these are 8 and 48.
        mBarHeight = (int) (4 * density);
        // onCreateThumbView runs inside the constructor, before a subclass's own field
        // initialisers, so an override must not rely on them.
        mThumbView = onCreateThumbView(context, (int) (24 * density), defStyleAttr);
        addView(thumb(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected IThumbView onCreateThumbView(Context context, int thumbSize, int styleId) {
        View thumb = new View(context);
        thumb.setBackgroundColor(Color.GRAY);
        thumb.setMinimumWidth(thumbSize);
        thumb.setMinimumHeight(thumbSize);
        return new DefaultThumb(thumb);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public int getTickCount() {
        return mTickCount;
    }

    public void setTickCount(int tickCount) {
        // Re-clamps the current progress to the new count and reports it with fromUser false: at
        // 80, a count of 50 moves it to 50.
        mTickCount = tickCount;
        setCurrentProgress(mCurrentProgress);
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    public void setCurrentProgress(int progress) {
        changeProgress(progress, false);
    }

    public int getBarHeight() {
        return mBarHeight;
    }

    public void setBarNormalColor(int color) {
        mBarNormalColor = color;
        invalidate();
    }

    public void setBarProgressColor(int color) {
        mBarProgressColor = color;
        invalidate();
    }

    private void changeProgress(int progress, boolean fromUser) {
        // With 10 ticks, 15 becomes 10 and -2 becomes 0.
        int p = Math.max(0, Math.min(mTickCount, progress));
        boolean changed = p != mCurrentProgress;
        mCurrentProgress = p;
        requestLayout();
        invalidate();
        // Values set by code are always reported, even when unchanged; touches report only when
        // the step moves, so a drag within one step stays quiet.
        if ((changed || !fromUser) && mCallback != null) {
            mCallback.onProgressChange(this, mCurrentProgress, mTickCount, fromUser);
        }
    }

    private View thumb() {
        // A thumb that is not itself a View has to be a DefaultThumb, whose wrapped view is the
        // child added in the constructor.
        return mThumbView instanceof View ? (View) mThumbView : ((DefaultThumb) mThumbView).view;
    }

    private int barLeft() {
        // The bar is inset by half the thumb width plus its margin at each end, so the thumb stays
        // inside the padding at 0 and at the last step: padding 0, thumb 48 and margin 0 give 24.
        return getPaddingLeft() + thumb().getMeasuredWidth() / 2 + mThumbView.getLeftRightMargin();
    }

    private int barRight() {
        return getWidth() - getPaddingRight() - thumb().getMeasuredWidth() / 2 - mThumbView.getLeftRightMargin();
    }

    private int thumbCenterX() {
        int range = barRight() - barLeft();
        // Integer share of the bar: from 24 to 224 at step 3 of 10, the centre is 24 + 200 * 3 /
        // 10 = 84; with zero ticks it stays at the left end.
        return barLeft() + (mTickCount <= 0 ? 0 : range * mCurrentProgress / mTickCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View thumb = thumb();
        int cx = thumbCenterX();
        int cy = (bottom - top) / 2;
        // Centred on cx and on the view's vertical middle, using the size measured in onMeasure.
        thumb.layout(cx - thumb.getMeasuredWidth() / 2, cy - thumb.getMeasuredHeight() / 2,
                cx + thumb.getMeasuredWidth() / 2, cy + thumb.getMeasuredHeight() / 2);
        mThumbView.render(mCurrentProgress, mTickCount);
        onLayoutCustomChildren(changed, left, top, right, bottom);
    }

    /** Lays out views a subclass adds beside the bar; the thumb is already placed. */
    protected void onLayoutCustomChildren(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int left = barLeft();
        int right = barRight();
        mBarPaint.setColor(mBarNormalColor);
        mBarRect.set(left, centerY - mBarHeight / 2f, right, centerY + mBarHeight / 2f);
        // The whole bar is drawn in the normal colour first, then its left part up to the thumb
        // centre again in the progress colour.
        drawRect(canvas, mBarRect, mBarHeight, mBarPaint, false);
        mBarPaint.setColor(mBarProgressColor);
        mBarRect.set(left, centerY - mBarHeight / 2f, thumbCenterX(), centerY + mBarHeight / 2f);
        drawRect(canvas, mBarRect, mBarHeight, mBarPaint, true);
        drawTick(canvas, mCurrentProgress, mTickCount, left, right, centerY, mBarPaint,
                thumb().getLeft(), thumb().getRight());
        // Children are drawn last, so the thumb covers the bar and the ticks.
        super.dispatchDraw(canvas);
    }

    protected void drawRect(Canvas canvas, RectF rect, int barHeight, Paint paint, boolean isProgress) {
        canvas.drawRect(rect, paint);
    }

    /** Marks a recorded place on the bar; no place is recorded by default. */
    protected void drawRecordProgress(Canvas canvas, RectF rect, Paint paint) {
    }

    protected void drawTick(Canvas canvas, int currentTickIndex, int tickCount, int leftEnd, int rightEnd,
                            float y, Paint paint, int thumbLeft, int thumbRight) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height grows to fit the taller of thumb and bar, plus vertical padding.
        int min = Math.max(thumb().getMeasuredHeight(), mBarHeight) + getPaddingTop() + getPaddingBottom();
        if (getMeasuredHeight() < min) {
            setMeasuredDimension(getMeasuredWidth(), min);
        }
    }

    private int progressAt(float x) {
        int range = barRight() - barLeft();
        if (range <= 0) {
            return mCurrentProgress;
        }
        // Float maths rounded to the nearest step: x 86 on a bar from 24 to 224 with 10 ticks
        // gives 62 * 10 / 200 = 3.1, so step 3. Points outside the bar give values out of range,
        // which changeProgress clamps.
        return Math.round((x - barLeft()) * mTickCount / range);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                View thumb = thumb();
                // Only x is tested against the thumb's edges.
                boolean hitThumb = event.getX() >= thumb.getLeft() && event.getX() <= thumb.getRight();
                mThumbView.setPress(true);
                if (mCallback != null) {
                    // Sent before the jump, so it carries the progress from before the tap.
                    mCallback.onTouchDown(this, mCurrentProgress, mTickCount, hitThumb);
                }
                changeProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoving) {
                    mMoving = true;
                    if (mCallback != null) {
                        mCallback.onStartMoving(this, mCurrentProgress, mTickCount);
                    }
                }
                changeProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mThumbView.setPress(false);
                // onStopMoving comes only after a drag, then onTouchUp for every up or cancel.
                if (mMoving) {
                    mMoving = false;
                    if (mCallback != null) {
                        mCallback.onStopMoving(this, mCurrentProgress, mTickCount);
                    }
                }
                if (mCallback != null) {
                    mCallback.onTouchUp(this, mCurrentProgress, mTickCount);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A plain square thumb, for sliders that make no thumb of their own. */
    private static final class DefaultThumb implements IThumbView {
        final View view;

        DefaultThumb(View view) {
            this.view = view;
        }

        @Override
        public void render(int distance, int total) {
        }

        @Override
        public void setPress(boolean pressed) {
            view.setPressed(pressed);
        }

        @Override
        public int getLeftRightMargin() {
            return 0;
        }
    }
}
