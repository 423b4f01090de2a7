/*
 * Shows SortModel rows in a RecyclerView and links them to the LetterSideBar beside it. The rows
 * come from updateListView, which copies them into mData, and the adapter, the letter headers and
 * the side bar's scrolling all read that one list. Headers and scrolling both find a letter's
 * first row with a linear scan of mData, so rows must arrive grouped by letter, as
 * ChooseOccupationActivity's sort gives them. Row taps go to the listener set with
 * setOnItemClickListener.
 */
package com.lorlanex.android.account.ui.letter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.databinding.AccoountItemRecyclerLetterBinding;
import com.lorlanex.android.account.databinding.AccountUiLetterFilterViewBinding;
import com.lorlanex.android.account.ui.letter.adapter.SortModel;

import java.util.ArrayList;

/**
 * A list grouped by first letter (a letter header above each group's first row) with the letter
 * side bar: touching a letter scrolls to its group; tapping a row reports it.
 */
public class LetterFilterListView extends FrameLayout implements LetterSection {

    public interface OnItemClickListener {
        void onItemClick(SortModel model);
    }

    private final AccountUiLetterFilterViewBinding mBinding;
    /**
     * This list belongs to the view and holds the rows last passed to updateListView; each update
     * replaces it whole.
     */
    private final ArrayList<SortModel> mData = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private OnItemClickListener mOnItemClickListener;

    public LetterFilterListView(Context context) {
        this(context, null);
    }

    public LetterFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = AccountUiLetterFilterViewBinding.inflate(LayoutInflater.from(context), this, true);
        mLayoutManager = new LinearLayoutManager(context);
        mBinding.sortRv.setLayoutManager(mLayoutManager);
        mBinding.sortRv.setAdapter(new SortAdapter());
        // While a finger is down, the side bar shows the touched letter in selectLetterShow.
        mBinding.latterSideBar.setTextView(mBinding.selectLetterShow);
        mBinding.latterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A letter with no rows gives -1 and the list stays where it is. That happens, for
                // example, with "Q" when nothing starts with Q, or after a search has filtered
                // those rows away. Otherwise the first row of that letter is scrolled to the top
                // with no offset.
                int position = letterFirstPosition(letter);
                if (position >= 0) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public String getFirstLetter(int position) {
        return mData.get(position).getSortLetters();
    }

    @Override
    public void updateListView(ArrayList<SortModel> list) {
        // Copies the caller's list rather than keeping it, so the caller may change it afterwards;
        // null empties the view.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // Every row is rebound, which recomputes which rows carry a letter header.
        mBinding.sortRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the row's letter, e.g. "A" → 65 and "#" → 35.
        return getFirstLetter(position).charAt(0);
    }

    @Override
    public int letterFirstPosition(String s) {
        // Linear scan that returns the first index whose letter equals s, or -1. TextUtils.equals
        // lets a null s or null letter compare without throwing.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(getFirstLetter(i), s)) {
                return i;
            }
        }
        return -1;
    }

    private class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final AccoountItemRecyclerLetterBinding binding;

            Holder(AccoountItemRecyclerLetterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AccoountItemRecyclerLetterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final SortModel model = mData.get(position);
            // A row shows the header only if it is the first row with its letter, e.g. rows A, A,
            // B get headers at 0 and 2. Each bind costs one scan, and the result depends on
            // same-letter rows being next to each other.
            boolean first = letterFirstPosition(model.getSortLetters()) == position;
            holder.binding.tvCatalog.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.binding.tvCatalog.setText(model.getSortLetters());
            holder.binding.tvTitle.setText(model.getName());
            // The listener field is read at click time, so a listener set after binding still
            // receives the click; the model reported is the one bound here.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
