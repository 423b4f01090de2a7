/*
 * Presents grouped data as one flat list for a RecyclerView. Each pair is a header value plus its
 * items, and only items take positions. setPairs must come before the section lookups and getItem,
 * which walk mPairs from the start, summing group sizes until the position falls inside a group.
 */
package com.lorlanex.android.platform.widgets;

import android.widget.SectionIndexer;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsSectionAdapter<F, SE, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SectionIndexer {

    protected List<Pair<F, List<SE>>> mPairs;


    public void setPairs(List<Pair<F, List<SE>>> citiesPairs) {
        this.mPairs = citiesPairs;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes are clamped to the first or last group, and the result is the count
        // of items in earlier groups. For example, sizes 3, 2, 4 with section 2 give 5. With no
        // groups the clamp yields -1, and the loop returns 0.
        if (sectionIndex < 0)
            sectionIndex = 0;
        if (sectionIndex > mPairs.size() - 1)
            sectionIndex = mPairs.size() - 1;
        if (sectionIndex == 0) {
            return 0;
        }
        int pos = 0;
        for (int i = 0; i < sectionIndex; i++) {
            pos += mPairs.get(i).second.size();
        }
        return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Position 0 is answered without walking. Positions past the last item fall through the
        // loop to section 0.
        if (position == 0)
            return 0;
        int secpos = 0;
        for (int i = 0; i < mPairs.size(); i++) {
            if (position >= secpos && position < secpos + mPairs.get(i).second.size())
                return i;
            secpos += mPairs.get(i).second.size();
        }
        return 0;
    }

    @Nullable
    public SE getItem(int position) {
        int c = 0;
        for (int i = 0; i < mPairs.size(); i++) {
            if (position >= c && position < c + mPairs.get(i).second.size()) {
                // position - c is the offset inside the group. With sizes 3 and 2, position 4
                // gives group 1, index 1.
                return mPairs.get(i).second.get(position - c);
            }
            c += mPairs.get(i).second.size();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mPairs != null && mPairs.size() > 0) {
            for (Pair<F, List<SE>> pair : mPairs) {
                count += pair.second.size();
            }
        }
        // A null or empty mPairs gives 0, so an adapter is safe to attach before setPairs.
        return count;
    }
}
