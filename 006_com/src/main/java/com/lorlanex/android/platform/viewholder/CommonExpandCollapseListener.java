/*
 * Reacts to an expand/collapse row toggling by inserting or removing a block of child items
 * directly after that row in a multi-type adapter. Subclasses supply the adapter and the child
 * list. The list is fetched once and cached in expandItems, so the same items are inserted on
 * expand and the same count is removed on collapse. Both paths refresh the whole list with
 * notifyDataSetChanged.
 */
package com.lorlanex.android.platform.viewholder;

import com.lorlanex.android.platform.model.Visitable;
import com.lorlanex.android.platform.viewholder.model.ItemExpandCollapseModel;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

import java.util.List;

public abstract class CommonExpandCollapseListener<V extends Visitable> implements ItemExpandCollapseViewHolder.OnStateChangeListener {
    private List<V> expandItems;

    @Override
    public void onStateChange(ItemExpandCollapseModel model) {
        if (model.isExpanded()) {
            expandedItems(model);
        } else {
            collapseItems(model);
        }
    }

    protected void expandedItems(ItemExpandCollapseModel model) {
        // A lookup result below 0 gives a start of 0 or less, and the insert is skipped. A toggle
        // row at position 3 starts its children at 4.
        int expandStartPosition = getAdapter().getChildAdapterPosition(model.getExpandStartItem()) + 1;
        if (expandStartPosition > 0) {
            onExpandedItem(expandStartPosition);
            // A null or empty cache is refilled, so an empty child list is requested again on
            // every toggle.
            if (expandItems == null || expandItems.size() <= 0) {
                expandItems = getExpandItems();
            }
            getAdapter().addData(expandStartPosition, expandItems);
            getAdapter().notifyDataSetChanged();
        }
    }

    protected void collapseItems(ItemExpandCollapseModel model) {
        int expandStartPosition = getAdapter().getChildAdapterPosition(model.getExpandStartItem()) + 1;
        if (expandStartPosition <= 0) {
            return;
        }
        onCollapseItems(expandStartPosition);
        int collapseFirstChildPosition = expandStartPosition;
        if (expandItems == null || expandItems.size() <= 0) {
            expandItems = getExpandItems();
        }
        // With a start of 4 and 3 cached items, the end is 7, and the adapter's removeRangeData
        // decides how that end is applied.
        int collapseEndChildPosition = expandStartPosition + expandItems.size();
        getAdapter().removeRangeData(collapseFirstChildPosition, collapseEndChildPosition);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 获取需要展开的折叠项数据
     *
     * @return List<V>
     */
    protected abstract List<V> getExpandItems();

    /**
     * 回调展开的起始position
     *
     * @param expandStartPosition 展开起始position
     */
    protected void onExpandedItem(int expandStartPosition) {

    }

    /**
     * 回调收起的起始position
     *
     * @param expandStartPosition 展开起始position
     */
    protected void onCollapseItems(int expandStartPosition) {

    }

    /**
     * 获取当前主列表的adapter
     *
     * @return AbstractMultiRecycleViewAdapter
     */
    protected abstract AbstractMultiRecycleViewAdapter getAdapter();
}
