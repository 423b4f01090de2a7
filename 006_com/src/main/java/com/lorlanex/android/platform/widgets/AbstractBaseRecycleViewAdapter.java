/*
 * Keeps the item list behind a RecyclerView adapter and offers replace, append, insert and remove
 * calls. These skip null, empty or out-of-range input instead of throwing. None of them calls
 * notify, so after a change the caller must notify the adapter itself. Subclasses create and bind
 * the holders; this class holds mDatas, the context and an item click listener for them to use. It
 * also has helpers for a NoMore footer holder.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.Visitable;
import com.lorlanex.android.platform.viewholder.NoMoreViewHolder;
import com.lorlanex.android.platform.viewholder.model.NoMoreModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基础的RecycleAdapter 支持增量式数据更新和基本的OnClick等操作
 *
 */
public abstract class AbstractBaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDatas = new ArrayList<>();
    protected BaseOnItemClickListener<T> mOnItemClickListener;
    protected Context mContext;

    public AbstractBaseRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    public AbstractBaseRecycleViewAdapter(Context context, List<T> listDatas) {
        this.mContext = context;
        // The caller's list is kept by reference, not copied. Later setData, add and remove calls
        // therefore change that same list.
        this.mDatas = listDatas;
    }

    public void setData(List<T> listDatas) {
        // Clearing before copying makes setData(null) act as a clear. It also makes passing mDatas
        // itself end with an empty list.
        mDatas.clear();
        if (listDatas != null) {
            mDatas.addAll(listDatas);
        }
    }

    public void setData(T[] array) {
        mDatas.clear();
        if (array != null) {
            mDatas.addAll(Arrays.asList(array));
        }
    }

    public void addData(List<T> listDatas) {
        if (listDatas != null && listDatas.size() > 0) {
            mDatas.addAll(listDatas);
        }
    }

    public void addData(List<T> listDatas, int addIndex) {
        if (listDatas != null && listDatas.size() > 0) {
            mDatas.addAll(addIndex, listDatas);
        }
    }

    public void addData(T[] array) {
        if (array != null && array.length > 0) {
            mDatas.addAll(Arrays.asList(array));
        }
    }

    public void addData(T t) {
        if (t != null) {
            mDatas.add(t);
        }
    }

    public void addData(int position, T t) {
        // position may equal size to append; values outside 0..size, and null items, are dropped
        // without error.
        if (position >= 0 && position <= mDatas.size() && t != null) {
            mDatas.add(position, t);
        }
    }

    public void addData(int position, List<T> listDatas) {
        if (position >= 0 && position <= mDatas.size() && listDatas != null && listDatas.size() > 0) {
            mDatas.addAll(position, listDatas);
        }
    }

    public void removeData(T t) {
        if (t != null) {
            mDatas.remove(t);
        }
    }

    public void removeData(int index) {
        if (index >= 0 && index < mDatas.size()) {
            mDatas.remove(index);
        }
    }

    public void removeRangeData(int start, int end) {
        // start is inclusive and end exclusive. removeRangeData(1, 3) on five items removes
        // indexes 1 and 2, and start == end removes nothing.
        if (start >= 0 && end >= 0 && start <= end && start <= mDatas.size() && end <= mDatas.size()) {
            mDatas.subList(start, end).clear();
        }
    }

    public void clearData() {
        this.mDatas.clear();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to the second constructor.
        return mDatas != null ? mDatas.size() : 0;
    }

    @CheckResult
    @Nullable
    public T getItem(int position) {
        // Returns null instead of throwing for any index outside 0..size-1.
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }

        return null;
    }

    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    public void onDestroy() { }

    public interface BaseOnItemClickListener<T> {
        void onItemClick(T model, int position);
    }

    public void setBaseOnItemClickListener(BaseOnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public int getChildAdapterPosition(Visitable visitable) {
        // Uses equals through indexOf, so the result is -1 when the item is not in the list.
        return mDatas.indexOf(visitable);
    }

    /**
     * 获得NoMoreViewHolder
     */
    public RecyclerView.ViewHolder getNoMoreViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType == NoMoreModel.TYPE) {
            // The view type itself is passed as the layout resource to inflate, so
            // NoMoreModel.TYPE must be a layout id.
            return new NoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        return null;
    }

    /**
     * 处理NoMoreViewHolder onBindViewHolder中调用 返回false说明不需要处理，返回true说明已被处理，外围无需再处理
     */
    public boolean handleNoMoreViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The NoMore footer needs no binding; true tells the caller to skip its own binding for
        // this holder.
        if (viewHolder instanceof NoMoreViewHolder) {
            return true;
        }

        return false;
    }
}
