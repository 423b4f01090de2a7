/*
 * Adds a single placeholder row that shows a loading, empty or error state whenever the list has
 * no items. getItemCount reserves that row, and getItemViewType gives it type 9999. Subclasses
 * pass that type to getEmptyViewHolderByType in their create step and call handleEmptyViewHolder
 * in their bind step, which binds the shared mEmptyModel. setErrorView, setEmptyView and
 * setLoadingView change the model's state and refresh the list.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.EmptyModel;
import com.lorlanex.android.platform.viewholder.EmptyViewHolder;
import com.lorlanex.android.platform.widget.databinding.PlatformItemEmptyBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的RecycleAdapter 支持增量式数据更新和基本的点击事件均在在基类中处理
 *  处理了在adapter内部EmptyViewHolder外部无需显示调用adapter.notifyXXX()通知adapter数据更改
 */
public abstract class AbstractEmptyViewholderWrapBaseRecycleViewAdapter<T> extends AbstractBaseRecycleViewAdapter<T> {

    /**
     * One model is shared by the placeholder row, so a state change shows on the next bind.
     */
    protected EmptyModel mEmptyModel = new EmptyModel();

    public AbstractEmptyViewholderWrapBaseRecycleViewAdapter(Context context) {
        super(context);
    }

    public AbstractEmptyViewholderWrapBaseRecycleViewAdapter(Context context, ArrayList<T> listDatas) {
        super(context, listDatas);
    }

    /**
     * 获得EmptyViewHolder
     */
    public RecyclerView.ViewHolder getEmptyViewHolderByType(ViewGroup parent, int viewType) {
        // 9999 must match the value getItemViewType returns for an empty list.
        if (viewType == 9999) {
            return new EmptyViewHolder(PlatformItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        }

        return null;
    }

    /**
     * 处理EmptyViewHolder onBindViewHolder中调用 返回false说明不需要处理，返回true说明已被处理，外围无需再处理
     */
    public boolean handleEmptyViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            // Recreated if a subclass cleared the field, so bind never receives null.
            if (mEmptyModel == null) {
                mEmptyModel = new EmptyModel();
            }
            emptyViewHolder.bind(mEmptyModel);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // With 0 items the count is 1, and that row is the placeholder; with 3 items it is 3.
        return Math.max(mDatas.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.isEmpty()) {
            return 9999;
        }

        return super.getItemViewType(position);
    }

    public void setErrorView(Throwable throwable) {
        // Error takes state 3, beside 1 for loading and 2 for empty below. The retry listener is
        // read now, so one set after this call applies only on the next setErrorView.
        mEmptyModel.setEmptyState(3);
        mEmptyModel.setThrowable(throwable);
        mEmptyModel.setOnRetryClickListener(mRetryOnClickListener);
        notifyDataSetChanged();
    }

    public void setEmptyView() {
        setEmptyViewHolderStateEmpty();
        notifyDataSetChanged();
    }

    public void setLoadingView() {
        setEmptyViewHolderStateLoading();
        notifyDataSetChanged();
    }

    /**
     * 设置EmptyViewHolder状态为空状态
     */
    protected void setEmptyViewHolderStateEmpty() {
        mEmptyModel.setEmptyState(2);
    }

    /**
     * 设置EmptyViewHolder状态为loading状态
     */
    protected void setEmptyViewHolderStateLoading() {
        mEmptyModel.setEmptyState(1);
    }

    @Override
    public void setData(List<T> listDatas) {
        // Null or empty input switches the model to the empty state, so the placeholder shows
        // "empty" rather than a previous state. Unlike setEmptyView, no refresh is sent here.
        if (listDatas == null || listDatas.isEmpty()) {
            setEmptyViewHolderStateEmpty();
        }

        super.setData(listDatas);
    }

    private View.OnClickListener mRetryOnClickListener = null;

    public void setOnRetryClickListener(View.OnClickListener retryOnClickListener) {
        mRetryOnClickListener = retryOnClickListener;
    }
}
