package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical LinearLayoutManager whose scroll offset is the sum of the heights of the rows above
 * the first visible one (each kept once seen; a row not seen yet counts as high as the first
 * visible one) plus how far that row is scrolled out.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final Map<Integer, Integer> mHeights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mHeights.put(getPosition(child), child.getHeight());
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        int offset = firstView == null ? 0 : -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            Integer height = mHeights.get(i);
            offset += height != null ? height : firstView == null ? 0 : firstView.getHeight();
        }
        return offset;
    }
}
