/*
 * Reserves height pixels below every RecyclerView row except the last and paints that gap in the
 * given colour. getItemOffsets and onDraw use the same test, adapter position against item count,
 * so the painted bars match the reserved space.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line of the given colour and height below each row but the last.
 */
public class CommonBottomListDialogItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public CommonBottomListDialogItemDecoration(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items and height 2, rows 0 to 3 get a 2 px bottom gap and row 4 gets
        // none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children laid out now are walked. Each bar spans the child's width from its
        // bottom edge down by height, filling exactly the gap set in getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }
}
