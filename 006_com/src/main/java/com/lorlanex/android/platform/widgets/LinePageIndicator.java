/*
 * Measures itself from the page count and the line and gap widths. It draws the lines centred in
 * the space left inside the padding, using the darker paint for the current page. The page count
 * is read live from the pager's adapter each time, so after the adapter changes,
 * notifyDataSetChanged is needed to re-measure and redraw. The only state shared between the pager
 * callbacks and drawing is the bound pager and the stored page index.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one short horizontal line per page, centred in the view; the line of the current page uses
 * the selected colour. Bind it with {@link #setViewPager(ViewPager)} after the pager has its
 * adapter. It registers itself through {@link ViewPager#setOnPageChangeListener} (so a
 * LoopViewPager reports real positions) and forwards every event to the listener given to
 * {@link #setOnPageChangeListener}.
 */
public class LinePageIndicator extends View implements PageIndicator {

    private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    /**
     * The line and gap widths are in pixels, fixed at construction as 12 dp and 4 dp.
     */
    private float mLineWidth;
    private float mGapWidth;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: a density of 2 gives 24 px lines, 8 px gaps and a 4 px stroke.
        float density = context.getResources().getDisplayMetrics().density;
        mLineWidth = 12 * density;
        mGapWidth = 4 * density;
        float strokeWidth = 2 * density;
        mPaintUnselected.setStrokeWidth(strokeWidth);
        mPaintUnselected.setStrokeCap(Paint.Cap.ROUND);
        mPaintUnselected.setColor(0xFFDDDDDD);
        mPaintSelected.setStrokeWidth(strokeWidth);
        mPaintSelected.setStrokeCap(Paint.Cap.ROUND);
        mPaintSelected.setColor(0xFF666666);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Number of lines: the pager adapter's page count, 0 without a pager or adapter.
     */
    public int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        // The page is clamped, so a stored page past the end (after the adapter shrinks) still
        // marks a line, the last one.
        int current = Math.max(0, Math.min(mCurrentPage, count - 1));

        float lineAndGap = mLineWidth + mGapWidth;
        // Example: 3 pages at density 2 give 3 × 32 − 8 = 88 px, centred by putting half of the
        // leftover width on the left.
        float total = count * lineAndGap - mGapWidth;
        float availWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + (availWidth - total) / 2f;
        float y = getPaddingTop() + availHeight / 2f;
        // Round caps stick out by half the stroke on each end; keep the lines inside their slot.
        float cap = mPaintSelected.getStrokeWidth() / 2f;

        for (int i = 0; i < count; i++) {
            float startX = left + i * lineAndGap;
            float endX = startX + mLineWidth;
            canvas.drawLine(startX + cap, y, endX - cap, y,
                    i == current ? mPaintSelected : mPaintUnselected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec, true), measure(heightMeasureSpec, false));
    }

    private int measure(int measureSpec, boolean horizontal) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // A size fixed by the parent is used as is. Otherwise the wanted size is computed, AT_MOST
        // caps it, and UNSPECIFIED returns it unchanged.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        float wanted;
        if (horizontal) {
            int count = getCount();
            wanted = getPaddingLeft() + getPaddingRight()
                    + (count > 0 ? count * mLineWidth + (count - 1) * mGapWidth : 0);
        } else {
            // The height is just the stroke width plus the vertical padding.
            wanted = getPaddingTop() + getPaddingBottom() + mPaintSelected.getStrokeWidth();
        }
        // The size is rounded up so a fractional width never cuts off the edge of the last line.
        int result = (int) Math.ceil(wanted);
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing, and a different pager first removes this view
        // as the old pager's listener.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        // This check runs after the old pager has been released. A pager without an adapter
        // therefore leaves the old pager stored but no longer reporting to this view.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        // The page count may have changed, so the view is re-measured as well as redrawn.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // This moves the pager as well as the indicator.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Calling this before any pager is bound throws.
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // The page is stored here as well as in onPageSelected, so the indicator is right even
        // when the pager sends no selection callback.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is forwarded to: a new one replaces the old one, and null stops
        // forwarding.
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection changes what is drawn. Scroll events and state changes are just
        // forwarded.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
