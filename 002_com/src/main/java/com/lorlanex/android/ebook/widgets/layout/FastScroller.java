/*
 * Draws a vertical scroll bar over a RecyclerView as an item decoration. The constructor adds it
 * to the list, and each onDrawOver places the track at the right edge, then sizes and places the
 * thumb from the list's scroll range, extent and offset. Swapping the thumb drawable invalidates
 * the list so the next pass uses the new one.
 */
package com.lorlanex.android.ebook.widgets.layout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar drawn over a RecyclerView: the vertical track along the right edge with a thumb
 * whose length and place follow the list's scroll range and offset (at least minRange long).
 * Only the vertical bar is drawn; the horizontal drawables are kept for callers that pass them.
 */
public class FastScroller extends RecyclerView.ItemDecoration {
    private final RecyclerView mRecyclerView;
    private StateListDrawable mVerticalThumbDrawable;
    private final Drawable mVerticalTrackDrawable;
    private final StateListDrawable mHorizontalThumbDrawable;
    private final Drawable mHorizontalTrackDrawable;
    private final int mThickness;
    private final int mMinRange;
    private final int mMargin;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable,
                        Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable,
                        Drawable horizontalTrackDrawable, int defaultWidth, int scrollbarMinimumRange,
                        int margin) {
        mRecyclerView = recyclerView;
        mVerticalThumbDrawable = verticalThumbDrawable;
        mVerticalTrackDrawable = verticalTrackDrawable;
        mHorizontalThumbDrawable = horizontalThumbDrawable;
        mHorizontalTrackDrawable = horizontalTrackDrawable;
        mThickness = defaultWidth;
        mMinRange = scrollbarMinimumRange;
        mMargin = margin;
        // Registered here, so callers need not add the decoration themselves.
        recyclerView.addItemDecoration(this);
    }

    public void setVerticalThumbDrawable(StateListDrawable drawable) {
        mVerticalThumbDrawable = drawable;
        mRecyclerView.invalidate();
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int range = parent.computeVerticalScrollRange();
        int extent = parent.computeVerticalScrollExtent();
        int height = parent.getHeight();
        // Nothing is drawn when all content fits (range <= extent) or the view is shorter than the
        // minimum thumb length; the first check also keeps range - extent below from being zero.
        if (range <= extent || height < mMinRange) {
            return;
        }
        int left = parent.getWidth() - mThickness - mMargin;
        mVerticalTrackDrawable.setBounds(left, 0, left + mThickness, height);
        mVerticalTrackDrawable.draw(canvas);
        // Thumb length is the visible share of the view height, raised to mMinRange: height 1000,
        // extent 1000 and range 10000 give 100, or mMinRange if that is larger.
        int thumbLength = Math.max(mMinRange, height * extent / range);
        // The thumb travels height - thumbLength as the offset goes from 0 to range - extent, and
        // the long cast keeps the product from overflowing int; with height 1000, thumb 100,
        // offset 4500 and range - extent 9000, top is 900 * 4500 / 9000 = 450.
        int top = (int) ((height - thumbLength) * (long) parent.computeVerticalScrollOffset() / (range - extent));
        mVerticalThumbDrawable.setBounds(left, top, left + mThickness, top + thumbLength);
        mVerticalThumbDrawable.draw(canvas);
    }
}
