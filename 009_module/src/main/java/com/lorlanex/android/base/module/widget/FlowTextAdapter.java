/*
 * Tracks which positions of a RecyclerView list of enable-flagged items are selected, and turns
 * item clicks into select or deselect steps bounded by optional minimum and maximum counts.
 * Binding sets each row's selected flag from the set. A click runs doSelect, which updates the
 * set, redraws all rows and tells the listener. Loading data resets the set and preselects the
 * leading positions the minimum requires.
 */
package com.lorlanex.android.base.module.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 可选中的流式文本列表适配器，选中数量受{@link #mMinSelectedCount}和{@link #mMaxSelectedCount}限制。
 */
public abstract class FlowTextAdapter<T extends FlowListItemBean> extends AbstractBaseRecycleViewAdapter<T> {
    /**
     * Each limit takes effect only when above zero, so the default -1 turns both off.
     */
    private int mMaxSelectedCount = -1;//最大可选数
    private int mMinSelectedCount = -1;//最小可选数
    private
    Set<Integer> mSelectedPosition = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public FlowTextAdapter(Context context) {
        super(context);
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.mMaxSelectedCount = maxSelectedCount;
    }

    public void setMinSelectedCount(int minSelectedCount) {
        this.mMinSelectedCount = minSelectedCount;
    }

    @Override
    public void clearData() {
        super.clearData();
        mSelectedPosition.clear();
    }

    /**
     * Adds directly, without applying the limits or the enable flag and without refreshing views.
     */
    public void addSelectPosition(int position) {
        mSelectedPosition.add(position);
    }

    @Override
    public void setData(T[] datas) {
        super.setData(datas);
        mSelectedPosition.clear();
        // A minimum of 2 starts with positions 0 and 1 selected.
        if (mMinSelectedCount > 0) {
            for (int i = 0; i < mMinSelectedCount; i++) {
                mSelectedPosition.add(i);
            }
        }
    }

    @Override
    public void setData(List<T> datas) {
        super.setData(datas);
        mSelectedPosition.clear();
        if (mMinSelectedCount > 0) {
            for (int i = 0; i < mMinSelectedCount; i++) {
                mSelectedPosition.add(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSelect(holder.itemView, pos);
            }
        });
        // The view's selected flag mirrors the set here, and doSelect reads that flag to choose
        // between selecting and deselecting.
        if (mSelectedPosition.contains(position)) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    public boolean isEnable(int position) {
        return getItem(position).isEnable();
    }

    private void doSelect(View child, int position) {
        if (!getItem(position).isEnable()) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onUnableClicked(position);
            }
            return;
        }
        if (child.isSelected()) {
            // Ignores a deselect that would go below the minimum: with a minimum of 2 and {0,3}
            // selected, clicking 3 does nothing.
            if (mMinSelectedCount > 0 && mSelectedPosition.size() <= mMinSelectedCount&&mSelectedPosition.contains(position)) {
                return;
            }
            mSelectedPosition.remove(position);
        } else {
            if (mMaxSelectedCount > 0) {
                // A maximum of one acts as single choice: with {4} selected, clicking 2 leaves
                // {2}. A larger maximum ignores new clicks once full; with a maximum of 3 and
                // three selected, the click is dropped.
                if (mMaxSelectedCount == 1 && mSelectedPosition.size() == 1) {
                    Iterator<Integer> iterator = mSelectedPosition.iterator();
                    Integer preIndex = iterator.next();
                    mSelectedPosition.remove(preIndex);
                } else if (mSelectedPosition.size() >= mMaxSelectedCount) {
                    return;
                }
            }
            mSelectedPosition.add(position);
        }
        // Rebinds every row so a replaced single-choice row also clears. The listener is reached
        // only when the set changed.
        notifyDataSetChanged();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(position);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * 获取选中项索引
     */
    public Set<Integer> getSelectedPosition() {
        // Returns the live set, so changes made through it alter the adapter's selection.
        return mSelectedPosition;
    }

    /**
     * 获取选中项list
     */
    public List<T> getSelectedDatas() {
        // Order follows set iteration, not necessarily ascending position.
        List<T> selectedDatas = new ArrayList<>(mSelectedPosition.size());
        for (
                Integer pos : mSelectedPosition) {
            selectedDatas.add(getItem(pos));
        }
        return selectedDatas;
    }

    public interface OnSelectListener {
        void onSelected(int position);

        void onUnableClicked(int position);
    }
}
