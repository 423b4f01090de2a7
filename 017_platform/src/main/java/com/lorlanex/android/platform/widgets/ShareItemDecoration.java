package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DisplayUtils;

/**
 * Written from its callers: spacing of the horizontal share channel row, 12dp at both ends and 4dp between
 * items.
 */
public class ShareItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int gap;

    public ShareItemDecoration(Context context) {
        edge = DisplayUtils.dip2px(context, 12f);
        gap = DisplayUtils.dip2px(context, 4f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edge : gap;
        outRect.right = position == count - 1 ? edge : gap;
    }
}
