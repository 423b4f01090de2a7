/*
 * Base RecyclerView adapter for lists mixing several layouts: each item's type() becomes its view
 * type, and binding is forwarded to BaseItemViewHolder instances with the context, item and
 * position. Partial updates carrying payloads go to the holder's payload overload, while an empty
 * payload list falls back to a full bind.
 */
package com.lorlanex.android.base.module.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

/**
 * 多布局adapter基类
 */
public abstract class AbstractMultiItemRecycleViewAdapter<V extends ItemModel> extends AbstractBaseRecycleViewAdapter<V> {

    public AbstractMultiItemRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item has no type, so the base adapter's view type is used instead.
        if (getItem(position) == null) {
            return super.getItemViewType(position);
        } else {
            return getItem(position).type();//得到当前的item类型
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Holders of any other class are left unbound.
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).onBindViewHolder(mContext, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof BaseItemViewHolder) {
                ((BaseItemViewHolder) holder).onBindViewHolder(mContext, getItem(position), payloads, position);
            }
        }
    }

    /**
     * Removes the first run of items of itemType, from its first item to its last. Example: with
     * types [A, B, B, A], removing B gives first = 1 and last = 2, so items 1 and 2 are removed.
     */
    public void removeItemsByType(int itemType) {
        int firstStartIndex = -1;
        int lastIndex = -1;
        for (int i = 0; i < getDatas().size(); i++) {
            V item = getItem(i);
            if (item.type() == itemType) {
                if (firstStartIndex < 0) {
                    firstStartIndex = i;
                }
                lastIndex = i;
            } else {
                // Only the first contiguous run is removed: with types [B, A, B] and B, the loop
                // stops at index 1 and only index 0 is removed.
                if (firstStartIndex >= 0) {
                    break;
                }
            }
        }
        if (firstStartIndex >= 0 && lastIndex >= 0) {
            // removeRangeData's end is exclusive
            removeRangeData(firstStartIndex, lastIndex + 1);
        }
    }
}
