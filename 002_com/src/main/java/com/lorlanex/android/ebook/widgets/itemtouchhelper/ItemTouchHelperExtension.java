package com.lorlanex.android.ebook.widgets.itemtouchhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemTouchHelper whose swiped row stays open on its action area (see ItemTouchHelperCallBack)
 * until closeOpened() moves it back.
 */
public class ItemTouchHelperExtension extends ItemTouchHelper {
    private final ItemTouchHelperCallBack mCallBack;
    private RecyclerView mRecyclerView;

    public ItemTouchHelperExtension(@NonNull ItemTouchHelperCallBack callback) {
        super(callback);
        mCallBack = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /** Closes every open row: its content goes back to place and the helper lets it go. */
    public void closeOpened() {
        if (mRecyclerView == null) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
            if (holder instanceof Extension) {
                mCallBack.clearView(mRecyclerView, holder);
                RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
                if (adapter != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                }
            }
        }
    }
}
