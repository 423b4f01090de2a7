/*
 * Builds the list adapter for note nodes. It registers a chapter-title provider and a content
 * provider, then maps each BaseNode to a view type so the base adapter can route each row to a
 * provider. It also holds the NoteItemTouchHelperExtension that it attaches to a RecyclerView
 * passed in from outside.
 */
package com.lorlanex.android.ebook.note.node;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.widgets.itemtouchhelper.ItemTouchHelperCallBack;
import com.lorlanex.android.ebook.widgets.itemtouchhelper.NoteItemTouchHelperExtension;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EBookNoteAdapter extends BaseNodeAdapter implements ITouchHelper {

    private NoteItemTouchHelperExtension mItemTouchHelperExtension;

    public EBookNoteAdapter() {
        super();
        addNodeProvider(new EBookNodeProviderChapterTitle());
        addNodeProvider(new EBookNodeProviderContent());
    }

    public void setItemTouchHelperExtension(RecyclerView recyclerView) {
        // Each call replaces the held extension with a new one attached to recyclerView. Until the
        // first call, getItemTouchHelperExtension returns null.
        mItemTouchHelperExtension = new NoteItemTouchHelperExtension(new ItemTouchHelperCallBack());
        mItemTouchHelperExtension.attachToRecyclerView(recyclerView);
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Chapter-title nodes map to type 1 and content nodes to type 3. Any other node class
        // falls through to -1.
        BaseNode item = data.get(position);
        if (item instanceof EBookNoteChapterTitleNode) {
            return 1;
        } else if (item instanceof EBookNoteContentNode) {
            return 3;
        }
        return -1;
    }

    @NonNull
    @Override
    public NoteItemTouchHelperExtension getItemTouchHelperExtension() {
        return mItemTouchHelperExtension;
    }

}
