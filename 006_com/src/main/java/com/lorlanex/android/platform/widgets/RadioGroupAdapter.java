/*
 * Tracks which list items are selected in a RecyclerView adapter, one at a time or several at
 * once, keyed by each item's id. Rows whose model is a BaseSelectItemModel get a click listener on
 * their check view. That listener routes into selectItem(T), which updates the shared id map and
 * each item's checked flag, refreshes the whole list and notifies the change listener. Items whose
 * info reports the all-selected state are selected as soon as any addData overload adds them, and
 * a click cannot deselect them afterwards.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.BaseSelectItemModel;
import com.lorlanex.android.platform.model.ISelectItem;
import com.lorlanex.android.platform.model.Visitable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 为了提供单选、多选的功能扩展 RecyclerView 的 Adapter
 */

public abstract class RadioGroupAdapter<V extends Visitable, T extends ISelectItem> extends AbstractMultiRecycleViewAdapter<V> {

    /**
     * 单选策略
     */
    public static final int SELECT_TYPE_SINGLE = 1;

    /**
     * 多选策略
     */
    public static final int SELECT_TYPE_MULTI = 2;

    /**
     * 选择策略，默认为单选策略
     */
    protected int selectType = SELECT_TYPE_SINGLE;

    /**
     * Takes SELECT_TYPE_SINGLE or SELECT_TYPE_MULTI, and selectItem treats any value other than
     * SELECT_TYPE_SINGLE as multi-select. The current selection is not touched, so switching from
     * multi to single can leave several ids checked until the next single selection clears them.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * 保存点击的 id
     */
    protected HashMap<Integer, T> mCheckedIds = new HashMap<>();

    protected OnCheckedChangeListener mOnCheckedChangeListener;

    private OnUnCheckedStableSelectedItemListener mOnUnCheckedStableSelectedItemListener;

    public RadioGroupAdapter(Context context) {
        super(context);
    }

    /**
     * Membership is by getItemId, not by object identity, so a different instance with the same id
     * counts as selected.
     */
    public boolean isItemSelected(T selectItem) {
        if (mCheckedIds.containsKey(selectItem.getItemId())) {
            return true;
        } else {
            return false;
        }
    }

    private void setItemSelected(T selectItem, boolean isChecked) {
        if (isChecked) {
            // The put is skipped for an id already present, so the instance stored first stays in
            // the map while the passed one is still marked checked.
            if (!mCheckedIds.containsKey(selectItem.getItemId())) {
                mCheckedIds.put(selectItem.getItemId(), selectItem);
            }
            selectItem.setChecked(true);
        } else {
            if (selectItem.isAllSelectedState()) {
                //全选状态下该item不能取消
                return;
            }
            if (mCheckedIds.containsKey(selectItem.getItemId())) {
                mCheckedIds.remove(selectItem.getItemId());
            }
            selectItem.setChecked(false);
        }
    }

    /**
     * 被选中的，取消选中；未被选中的，选中
     */
    public void selectItem(int position) {
        // 内部 item 必须继承 ISelectItem
        if (getItem(position) instanceof BaseSelectItemModel) {
            // The model's info is cast to the adapter's T; a row whose model is not a
            // BaseSelectItemModel is ignored.
            T selectItem = ((BaseSelectItemModel<T>) getItem(position)).getItemInfo();
            selectItem(selectItem);
        }
    }

    /**
     * 清除所有选择
     */
    @SuppressWarnings("all")
    protected void clearAllSelectedItem() {
        // Removal goes through the iterator so the map can be emptied while it is walked. Items
        // are unchecked directly, so this also clears items in the all-selected state, unlike
        // setItemSelected(false).
        Iterator<Map.Entry<Integer, T>> it = mCheckedIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, T> entry = it.next();
            entry.getValue().setChecked(false);
            it.remove();
        }
    }

    /**
     * 被选中的，取消选中；未被选中的，选中
     */
    public void selectItem(T selectItem) {

        // 是否有变化
        boolean change = false;

        // 如果是单选
        if (selectType == SELECT_TYPE_SINGLE) {
            // 如果未被选中
            if (!isItemSelected(selectItem)) {
                // Clicking the item that is already selected in single mode leaves change false,
                // so nothing is refreshed or reported. Example: A is selected and B is clicked, so
                // the map is cleared and A unchecked, then B is stored and checked, the list is
                // refreshed and the listener gets B.
                change = true;
                // 清除所有选择
                clearAllSelectedItem();
                // 将当前指定的 item 置为选中
                setItemSelected(selectItem, true);
            }
        } else {
            // 如果是多选策略
            // 存在则取消，不存在则添加
            if (isItemSelected(selectItem)) {
                // Example in multi mode: with A and B selected, clicking A removes it and keeps B.
                // Clicking a selected item in the all-selected state returns here instead, with no
                // refresh and no change callback.
                if (selectItem.isAllSelectedState()) {
                    // 全选状态（不能反选）
                    if (mOnUnCheckedStableSelectedItemListener != null) {
                        mOnUnCheckedStableSelectedItemListener.onUnChecked(selectItem);
                    }
                    return;
                }

                change = true;
                setItemSelected(selectItem, false);
            } else {
                change = true;
                setItemSelected(selectItem, true);
            }
        }

        if (change) {
            // Every row is refreshed rather than the clicked one, since in single mode the
            // previously selected row changes too.
            notifyDataSetChanged();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(selectItem);
            }
        }
    }

    @SuppressWarnings("all")
    public List<T> getSelectItems() {
        // The order follows HashMap iteration over the ids, not list position; an empty selection
        // gives an empty list.
        ArrayList<T> resultList = new ArrayList<>(mCheckedIds.size());

        Iterator<Map.Entry<Integer, T>> it = mCheckedIds.entrySet().iterator();
        while (it.hasNext()) {
            resultList.add(it.next().getValue());
        }

        return resultList;
    }

    @Override
    public void clearData() {
        super.clearData();
        // The selection is dropped along with the data; the stored items' checked flags are left
        // as they were.
        mCheckedIds.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // 内部 item 必须继承 ISelectItem
        if (getItem(position) instanceof BaseSelectItemModel) {
            final T selectItem = ((BaseSelectItemModel<T>) getItem(position)).getItemInfo();
            View checkedView = holder.itemView.findViewById(getCheckViewId());
            if (checkedView != null) {
                // The item is stored on the view under the check view's id and read back on click,
                // so a recycled view acts on the item it was last bound to; each bind replaces the
                // listener.
                checkedView.setTag(getCheckViewId(), selectItem);

                checkedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T selectItem = (T) v.getTag(getCheckViewId());
                        selectItem(selectItem);
                    }
                });
            }
        }
    }

    /**
     * 获取点击选择 view 的 id
     */
    protected abstract int getCheckViewId();

    public void setOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnUnCheckedStableSelectedItemListener(OnUnCheckedStableSelectedItemListener onUnCheckedStableSelectedItemListener) {
        this.mOnUnCheckedStableSelectedItemListener = onUnCheckedStableSelectedItemListener;
    }

    @Override
    public void addData(int index, List<V> datas) {
        super.addData(index, datas);
        for (V data : datas) {
            // Each item is registered after the superclass has stored it. In single mode every
            // such all-selected item clears the earlier selection, and each one triggers its own
            // refresh and change callback.
            initItemSelectedState(data);
        }
    }

    @Override
    public void addData(V data) {
        super.addData(data);
        initItemSelectedState(data);
    }

    @Override
    public void addData(V[] datas) {
        super.addData(datas);
        for (V data : datas) {
            initItemSelectedState(data);
        }
    }

    @Override
    public void addData(List<V> datas) {
        super.addData(datas);
        for (V data : datas) {
            initItemSelectedState(data);
        }
    }

    @Override
    public void addData(int index, V data) {
        super.addData(index, data);
        initItemSelectedState(data);
    }

    @Override
    public void addData(List<V> datas, int addIndex) {
        super.addData(datas, addIndex);
        for (V data : datas) {
            initItemSelectedState(data);
        }
    }

    /**
     * This goes through selectItem rather than only setting the checked flag, so the id lands in
     * mCheckedIds and isItemSelected and getSelectItems report it.
     */
    private void initItemSelectedState(V data) {
        if (data instanceof BaseSelectItemModel) {
            BaseSelectItemModel<T> model = (BaseSelectItemModel<T>) data;
            if (model.getItemInfo().isAllSelectedState()) {
                // 初始化全选状态
                selectItem(model.getItemInfo());
            }
        }
    }

    public interface OnCheckedChangeListener<T extends ISelectItem> {
        public void onCheckedChanged(T checkedModel);
    }

    /**
     * 全选模块，不可被取消
     */
    public interface OnUnCheckedStableSelectedItemListener<T extends ISelectItem> {
        public void onUnChecked(T checkedModel);
    }
}
