/*
 * A vertical note list view that creates and owns its EBookNoteAdapter and attaches the adapter's
 * touch-helper extension to itself. It also passes list replacement and full refreshes through to
 * the adapter. Delete events reaching onDeleteClick are forwarded to the OnDeleteClickListener set
 * last, and dropped when none is set.
 */
package com.lorlanex.android.ebook.note.node;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.chapter.EBookBaseCatalogueNode;
import com.lorlanex.android.ebook.chapter.ScrollBarRecyclerView;

import java.util.List;

public class EBookNoteRecyclerView extends ScrollBarRecyclerView implements OnDeleteClickListener {

    private EBookNoteAdapter mAdapter;
    private OnDeleteClickListener onDeleteClickListener;

    public EBookNoteRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EBookNoteRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBookNoteRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // All three constructors run init, so the adapter exists before any public method is
        // called. The touch helper is attached to this same view.
        mAdapter = new EBookNoteAdapter();
        mAdapter.setItemTouchHelperExtension(this);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setAdapter(mAdapter);

        // With nested scrolling off, this list does not dispatch nested-scroll events to an
        // enclosing scrolling parent.
        this.setNestedScrollingEnabled(false);
    }

    public void setData(List<BaseNode> noteList) {
        if (mAdapter != null) {
            // setList replaces the adapter's whole data set with noteList and refreshes the rows.
            mAdapter.setList(noteList);
        }
    }

    public void scrollToLesson(int pageIndex) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            BaseNode node = mAdapter.getItem(i);
            if (node instanceof EBookBaseCatalogueNode) {
            }
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // Rebinds every row from the adapter's current data without replacing that data.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        // Passing null stops the forwarding of delete events.
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public void onDeleteClick(String uuid) {
        if (onDeleteClickListener != null) {
            onDeleteClickListener.onDeleteClick(uuid);
        }
    }
}
