/*
 * Adapter over Visitable items where each item's type() becomes its view type and binding is
 * handed to the holder, so subclasses only create holders for those types.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder;
import com.lorlanex.android.platform.model.Visitable;

public abstract class BaseMultiRecyclerViewAdapter extends AbstractBaseRecycleViewAdapter<Visitable> {

    public BaseMultiRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a BaseViewHolder, otherwise this cast throws ClassCastException.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.onBindViewHolder(mContext, getItem(position));
        baseViewHolder.onPosition(position);
    }
}
