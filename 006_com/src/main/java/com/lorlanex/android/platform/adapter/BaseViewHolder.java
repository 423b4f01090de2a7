/*
 * Base RecyclerView holder for one data type T. The constructor stores the item view and takes the
 * Context from it, and subclasses override whichever empty bind hook their adapter calls. The
 * position-taking overloads are the current hooks, and the others remain as deprecated.
 */
package com.lorlanex.android.platform.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected View mItemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        // The Context is whatever context the row view was inflated with.
        mContext = itemView.getContext();
    }

    @Deprecated
    public void onBindViewHolder(Context context, T data) {
    }

    @Deprecated
    public void onBindViewHolder(Context context, T data, List<Object> payloads) {
    }

    public void onBindViewHolder(Context context, T data, int position) {
    }

    public void onBindViewHolder(Context context, T data, List<Object> payloads, int position) {
    }

    /**
     * 通过{@link #onBindViewHolder(Context, Object, int)}代替
     */
    @Deprecated
    public void onPosition(int pos) {

    }
}
