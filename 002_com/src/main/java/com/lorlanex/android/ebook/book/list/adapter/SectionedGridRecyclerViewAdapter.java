/*
 * Shows a grid of books with a full-width title row before each group. The wrapped adapter keeps
 * its own book positions, while this adapter works in sectioned positions, which also count the
 * header rows. Each row that is not a header is mapped back through sectionedPositionToPosition
 * before create, bind and view type are handed to the wrapped adapter. Headers appear only once
 * setSections is given the first book position of each group. The span lookup set in the
 * constructor reads the same section map, so a header takes the whole row. A plain change of the
 * wrapped adapter only re-notifies and leaves the sections as they were.
 */
package com.lorlanex.android.ebook.book.list.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.databinding.EbookListItemHeaderBinding;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps the book adapter and puts a full-width group header (ebook_list_item_header) before the
 * first book of each section in the grid.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of a header. getItemViewType shifts each wrapped type up by one and
     * onCreateViewHolder shifts it back down.
     */
    private static final int SECTION_TYPE = -1;

    private final Context mContext;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    /**
     * Keyed by sectioned position, so one lookup at an adapter position tells whether it is a
     * header. setSections appends in ascending order, and the loop in sectionedPositionToPosition
     * relies on that order.
     */
    private final SparseArray<Section> mSections = new SparseArray<>();

    public SectionedGridRecyclerViewAdapter(Context context, RecyclerView recyclerView,
                                            RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        mContext = context;
        mBaseAdapter = baseAdapter;
        // Only onChanged is forwarded; the wrapped adapter's range and item notifications are not
        // passed on.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // The RecyclerView must already have a GridLayoutManager when this adapter is built, or
        // this cast fails.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Sorts a copy by firstPosition, so the order of the caller's array does not matter. Each
     * section's sectioned position is its book position plus the count of headers before it. For
     * books 0 and 3 the headers land at 0 and 4, giving H, b0, b1, b2, H, b3.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        Section[] sorted = sections.clone();
        Arrays.sort(sorted, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.firstPosition, b.firstPosition);
            }
        });
        int offset = 0;
        for (Section section : sorted) {
            section.sectionedPosition = section.firstPosition + offset;
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * Subtracts one for each header at or before the position. With headers at 0 and 4, position 5
     * has two such headers and maps to book 3. The loop stops at the first header past the
     * position.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < mSections.size() && mSections.valueAt(i).sectionedPosition <= sectionedPosition; i++) {
            offset--;
        }
        return sectionedPosition + offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            EbookListItemHeaderBinding binding = EbookListItemHeaderBinding.inflate(
                    LayoutInflater.from(mContext), parent, false);
            return new SectionViewHolder(binding);
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).binding.tvProductName.setText(mSections.get(position).title);
        } else {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one row to the wrapped count.
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final EbookListItemHeaderBinding binding;

        SectionViewHolder(EbookListItemHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
