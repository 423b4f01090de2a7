/*
 * Serves lists that mix several view types, where each item reports its own type through type().
 * Binding is forwarded to the item's holder, with or without payloads, when that holder is a
 * BaseViewHolder or BaseViewHolderNew. removeItemsByType deletes every item of one type from the
 * list without notifying the adapter.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder;
import com.lorlanex.android.platform.adapter.BaseViewHolderNew;
import com.lorlanex.android.platform.model.Visitable;

import java.util.List;

/**
 * 基础的RecycleAdapter 支持增量式数据更新和基本的OnClick等操作
 *
 */
public abstract class AbstractMultiRecycleViewAdapter<V extends Visitable> extends AbstractBaseRecycleViewAdapter<V> {

    public AbstractMultiRecycleViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions without an item fall back to the base view type.
        if (getItem(position) == null) {
            return super.getItemViewType(position);
        } else {
            return getItem(position).type();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Holders of neither type are left unbound, so subclasses that use other holders must bind
        // them themselves.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.onBindViewHolder(mContext, getItem(position), position);
        } else if (holder instanceof BaseViewHolderNew) {
            BaseViewHolderNew baseViewHolderNew = (BaseViewHolderNew) holder;
            baseViewHolderNew.onBindViewHolder(mContext, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the payloads go to the holder for a
        // partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.onBindViewHolder(mContext, getItem(position), payloads, position);
            } else if (holder instanceof BaseViewHolderNew) {
                BaseViewHolderNew baseViewHolderNew = (BaseViewHolderNew) holder;
                baseViewHolderNew.onBindViewHolder(mContext, getItem(position), payloads, position);
            }
        }
    }

    public void removeItemsByType(int type) {
        int start = -1;
        int end = -1;
        // Walks backwards and removes each run of matching items when a non-matching item ends it.
        // Removing from higher indexes never shifts the lower ones still to be visited. For
        // example, types A,B,B,A,B and type B remove [4,5), then [1,3), which leaves A,A.
        for (int i = getDatas().size() - 1; i >= 0; i--) {
            Visitable visitable = getItem(i);
            if (visitable.type() == type) {
                start = i;
                if (end < 0) {
                    end = i + 1;
                }
            } else {
                if (end >= 0) {
                    removeRangeData(start, end);
                    start = -1;
                    end = -1;
                }
            }
        }
        if (start >= 0) {
            // removeRangeData's end is exclusive; runs are removed from the list's end backwards
            removeRangeData(start, end);
        }
    }
}
