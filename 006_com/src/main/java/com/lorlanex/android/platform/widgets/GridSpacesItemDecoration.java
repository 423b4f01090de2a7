/*
 * Gives each grid cell left and right offsets from its column so every column ends up the same
 * width. The span count comes from a GridLayoutManager, and is 1 for any other layout manager.
 */
package com.lorlanex.android.platform.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid (GridLayoutManager), with or without the outer edges.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacesItemDecoration(int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column assumes that every item takes one span.
        int column = position % spanCount;
        if (mIncludeEdge) {
            // Example with edges, spacing 30 and 3 columns: the left/right offsets are 30/10,
            // 20/20 and 10/30, so every inner gap and both outer edges are 30. The first row also
            // gets a top gap.
            outRect.left = mSpacing - column * mSpacing / spanCount;
            outRect.right = (column + 1) * mSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, which leaves 30 between
            // columns and nothing at the sides. Only rows after the first get a top gap.
            outRect.left = column * mSpacing / spanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
