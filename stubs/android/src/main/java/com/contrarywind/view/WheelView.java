// Stand-in for the picker library, written for this project: only what the project's code uses.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: draws the visible items of its adapter with the selected one in the middle
 * between two divider lines, scrolls by drag or fling and snaps to an item. Only a scroll made by
 * the user is reported to the OnItemSelectedListener; setCurrentItem is silent.
 */
public class WheelView extends View {

    public enum DividerType { FILL, WRAP, FIX_LENGTH }

    private static final float LINE_SPACING = 2.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int visibleCount = 7;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabel = true;
    private int textXOffset;
    private float textSize;

    private int selected;
    /** Scroll position in items: selected item sits in the middle when pos == selected. */
    private float pos;
    private float itemHeight = 1;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setSelected(selected);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        setSelected(index);
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** An even count is raised to the next odd one so that one item sits in the middle. */
    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    /** Text after each item, or once beside the middle item when isCenterLabel(true). */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Moves the item text this many pixels along x. */
    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setSelected(int index) {
        int n = count();
        selected = n == 0 ? 0 : Math.max(0, Math.min(index, n - 1));
        pos = selected;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return label != null && !centerLabel ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (textSize * LINE_SPACING * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        itemHeight = Math.max(1f, (float) h / visibleCount);
    }

    /**
     * This stub draws each item flat, changing only its colour and fading its alpha with distance
     * from the middle. The library's WheelView instead draws the items bent, as if on a turning
     * cylinder.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float cy = getHeight() / 2f;
        int n = count();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseShift = -(fm.ascent + fm.descent) / 2f;
        float cx = w / 2f + textXOffset;
        if (n > 0) {
            int first = (int) Math.floor(pos);
            int half = visibleCount / 2 + 1;
            for (int k = -half; k <= half + 1; k++) {
                int raw = first + k;
                int index = cyclic ? Math.floorMod(raw, n) : raw;
                if (index < 0 || index >= n) continue;
                float y = cy + (raw - pos) * itemHeight;
                float dist = Math.abs(y - cy);
                if (dist > cy + itemHeight) continue;
                paint.setColor(dist < itemHeight / 2f ? textColorCenter : textColorOut);
                paint.setAlpha((int) (255 * Math.max(0.25f, 1f - dist / (cy + itemHeight))));
                canvas.drawText(textAt(index), cx, y + baseShift, paint);
            }
            if (label != null && centerLabel) {
                paint.setColor(textColorCenter);
                float textW = paint.measureText(textAt(Math.floorMod(Math.round(pos), n)));
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, cx + textW / 2f + textSize / 4f, cy + baseShift, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
        paint.setColor(dividerColor);
        float left = 0, right = w;
        if (dividerType != DividerType.FILL) {
            float half = Math.min(w / 2f, textSize * 3f);
            left = w / 2f - half;
            right = w / 2f + half;
        }
        canvas.drawLine(left, cy - itemHeight / 2f, right, cy - itemHeight / 2f, paint);
        canvas.drawLine(left, cy + itemHeight / 2f, right, cy + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = y;
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - downY) > touchSlop) dragged = true;
                pos -= (y - lastY) / itemHeight;
                if (!cyclic) pos = Math.max(-0.5f, Math.min(pos, count() - 0.5f));
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int target;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on an item above or below the middle brings it to the middle.
                    target = Math.round(pos) + Math.round((y - getHeight() / 2f) / itemHeight);
                } else {
                    // Fling: the distance a body at speed vy covers while slowing down.
                    float decel = 4000f * getResources().getDisplayMetrics().density;
                    target = Math.round(pos - vy * Math.abs(vy) / (2f * decel) / itemHeight);
                }
                smoothScrollTo(target);
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int target) {
        final int n = count();
        if (!cyclic) target = Math.max(0, Math.min(target, n - 1));
        final int end = target;
        stopAnimation();
        animator = ValueAnimator.ofFloat(pos, end);
        animator.setDuration((long) Math.min(600, 120 + 60 * Math.abs(end - pos)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            pos = (Float) a.getAnimatedValue();
            invalidate();
            if (a.getAnimatedFraction() >= 1f) settle(end);
        });
        animator.start();
    }

    private void settle(int target) {
        int n = count();
        if (n == 0) return;
        animator = null;
        selected = Math.floorMod(target, n);
        pos = selected;
        invalidate();
        if (listener != null) listener.onItemSelected(selected);
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }
}
