/*
 * Variant base holder that offers only the position-taking bind hooks and leaves Context handling
 * to its constructors.
 */
package com.lorlanex.android.platform.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolderNew<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected View mItemView;

    /**
     * With this constructor mContext stays null, so a subclass that needs a Context must use the
     * bind parameter or the two-argument constructor.
     */
    public BaseViewHolderNew(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public BaseViewHolderNew(Context context, View itemView) {
        super(itemView);
        mItemView = itemView;
        mContext = context;
    }

    public void onBindViewHolder(Context context, T viewModel, int position) {
    }

    public void onBindViewHolder(Context context, T viewModel, List<Object> payloads, int position) {
    }
}
