/*
 * Presents a list of groups as one flat RecyclerView list, where each Pair holds a group key in
 * first and that group's items in second. An adapter position counts through the groups in order.
 * Items bind themselves to a holder through TypedItem, and the SectionIndexer methods convert
 * between group indexes and flat positions using the same running sums.
 */
package com.lorlanex.android.platform.widgets;

import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiTypeAdapter<F> extends RecyclerView.Adapter
    implements SectionIndexer {

    public interface TypedItem<E> {

        void bindView(RecyclerView.ViewHolder viewHolder);
    }



    private List<Pair<F, List<TypedItem>>> mPairs;

    public void setPairs(List<Pair<F, List<TypedItem>>> pairs) {
        // Keeps the given list itself and notifies no observers. The section lookups need this to
        // have been set before they run.
        mPairs = pairs;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * 根据分组索引获取该分组第一个item的位置.
     *
     * @param sectionIndex 分组索引
     * @return 返回 position
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        sectionIndex = sectionIndex < 0 ? 0 : sectionIndex;
        // Indexes past the end map to the last group. Example: with group sizes 3, 2 and 4, index
        // 2 gives 3 + 2 = 5.
        sectionIndex = sectionIndex > mPairs.size() - 1 ? mPairs.size() - 1 : sectionIndex;
        if (sectionIndex == 0) {
            return 0;
        }
        int pos = 0;
        for (int i = 0; i < sectionIndex; i++) {
            pos += mPairs.get(i).second.size();
        }
        return pos;
    }

    /**
     * 根据item的position值获取该item所在的section值
     *
     * @param position 当前position
     * @return 返回 sectionIndex
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position == 0) {
            return 0;
        }
        int secpos = 0;
        for (int i = 0; i < mPairs.size(); i++) {
            // Example with sizes 3, 2 and 4: position 4 lies in [3, 5) and returns 1, while
            // positions of 9 or more fall through and return 0.
            if (position >= secpos && position < secpos + mPairs.get(i).second.size()) {
                return i;
            }
            secpos = secpos + mPairs.get(i).second.size();
        }
        return 0;
    }

    private TypedItem getItem(int position) {
        int c = 0;
        for (int i = 0; i < mPairs.size(); i++) {
            if (position >= c && position < c + mPairs.get(i).second.size()) {
                return mPairs.get(i).second.get(position - c);
            }
            c = c + mPairs.get(i).second.size();
        }
        // Returns null for a position outside every group, and onBindViewHolder then leaves that
        // holder unbound.
        return null;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypedItem typedItem = getItem(position);
        if (typedItem != null) {
            typedItem.bindView(holder);
        }
    }

    @Override public int getItemCount() {
        int size = 0;
        if (mPairs != null && mPairs.size() > 0) {
            for (Pair<F, List<TypedItem>> pair : mPairs) {
                size += pair.second.size();
            }
        }
        return size;
    }



}
