/*
 * Lets only rows that implement Extension be swiped, and only to the left; dragging is off. The
 * callback draws nothing itself. onChildDraw hands each offset to the listener, which moves the
 * row's content, and clearView hands it zero so the content can return. With no listener set,
 * swipes are still detected but nothing moves or reacts.
 */
package com.lorlanex.android.ebook.widgets.itemtouchhelper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal callback: rows swipe to the left; the listener moves the row's content itself
 * (onChildDrawListener) and is told when a swipe completes (onSwipedListener).
 */
public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    public interface ItemTouchHelperListener {
        void onSwipedListener(RecyclerView.ViewHolder viewHolder, int direction);

        void onChildDrawListener(RecyclerView.ViewHolder viewHolder, float dX, float dY);
    }

    private ItemTouchHelperListener mListener;

    public void setItemTouchHelperListener(ItemTouchHelperListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any other holder gets no flags, so it can be neither swiped nor dragged.
        return viewHolder instanceof Extension ? makeMovementFlags(0, ItemTouchHelper.LEFT) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // No reordering; drag flags are 0 anyway.
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Half the action area (the swipe threshold is a fraction of the row's width).
        if (viewHolder instanceof Extension && viewHolder.itemView.getWidth() > 0) {
            return ((Extension) viewHolder).getActionWidth() / 2 / viewHolder.itemView.getWidth();
        }
        // Used for rows that are not Extension, and for rows with zero width, which avoids a
        // division by zero.
        return 0.5f;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (mListener != null) {
            mListener.onSwipedListener(viewHolder, direction);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (mListener != null) {
            // super.onChildDraw is not called, so ItemTouchHelper's own translation of the row is
            // skipped; the listener alone positions the content.
            mListener.onChildDrawListener(viewHolder, dX, dY);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mListener != null) {
            // Called when the swipe ends or is cancelled, so the listener can put the content back
            // at offset zero.
            mListener.onChildDrawListener(viewHolder, 0f, 0f);
        }
    }
}
