package com.lorlanex.android.platform.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout}. Selection is kept by id, not by position:
 * {@link #getIdByPosition(int)} and {@link #getPositionById(int)} translate between the two (by
 * default the id is the position).
 *
 * @param <T> item type
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    /**
     * Live selection (ids) in the order they were selected. A layout may adopt this very set, so
     * the first element is the earliest selected id.
     */
    private final Set<Integer> mSelectedSet = new LinkedHashSet<>();

    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    /**
     * Told when the adapter's data changed so the layout can rebuild its tags.
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * The adapter-owned selection set (ids). Mutable; layouts that adopt it write into it.
     */
    public Set<Integer> getSelectedSet() {
        return mSelectedSet;
    }

    /**
     * Ids that join the selection whenever the tags are (re)built. Empty by default; override to
     * pre-select.
     */
    public HashSet<Integer> getPreCheckedList() {
        return new HashSet<>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Creates the view of the tag at {@code position}. Its layout params, if any, are used for the
     * container that wraps it.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag can change selection. Disabled tags only get {@link #onUnableClicked}.
     */
    public boolean isEnable(int position) {
        return true;
    }

    /**
     * Called when a disabled tag is clicked (or selected programmatically when
     * {@code isUserOperation} is false). Does nothing by default.
     */
    public void onUnableClicked(int position, boolean isUserOperation) {
    }

    /**
     * Id stored in the selection for the tag at {@code position}. Default: the position itself.
     */
    public int getIdByPosition(int position) {
        return position;
    }

    /**
     * Position of the tag with this id, or -1. Default: the id itself (-1 when out of range).
     */
    public int getPositionById(int id) {
        return id >= 0 && id < getCount() ? id : -1;
    }

    /**
     * Label used in log messages. Default: the class name.
     */
    public String getTitleString() {
        return getClass().getSimpleName();
    }

    /**
     * Whether the tag is shown checked when the tags are built. Default: its id is in
     * {@link #getPreCheckedList()}.
     */
    public boolean isSetSelected(int position, T t) {
        return getPreCheckedList().contains(getIdByPosition(position));
    }

    /**
     * Asks the attached layout to rebuild its tags from the current data.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }
}
