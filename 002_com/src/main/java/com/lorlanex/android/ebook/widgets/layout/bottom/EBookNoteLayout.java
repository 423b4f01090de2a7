/*
 * Note panel that lists notes grouped under chapter-title nodes, with a checkbox that narrows the
 * list to mark-type notes and a delete action on each note. setData keeps the full tree in
 * allNoteList, shows the total count, and then runs handleFilterMark, which builds either the full
 * tree or the mark-only tree and passes it to setDataInner to show the list or the empty view. The
 * checkbox state is read from EBookPrefManager at construction and written back on every filter
 * pass. Deleting a note rebuilds the tree without it, sends that tree through setData again, and
 * then asks the sync controller to delete the note.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.databinding.EbookLayoutNoteBinding;
import com.lorlanex.android.ebook.note.EBookNoteSyncController;
import com.lorlanex.android.ebook.note.node.EBookNoteChapterTitleNode;
import com.lorlanex.android.ebook.note.node.EBookNoteContentNode;
import com.lorlanex.android.ebook.note.node.OnDeleteClickListener;
import com.lorlanex.android.ebook.skin.EBookPrefManager;
import com.lorlanex.android.skin.ISkinHandlerView;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class EBookNoteLayout extends ConstraintLayout implements ISkinHandlerView {

    private EbookLayoutNoteBinding binding;

    /**
     * Full, unfiltered tree from the last setData call; filtered views are built from it and are
     * never written back to it.
     */
    private List<BaseNode> allNoteList;

    public EBookNoteLayout(@NonNull Context context) {
        this(context, null);
    }

    public EBookNoteLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookNoteLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EbookLayoutNoteBinding.inflate(LayoutInflater.from(context), this, false);
        this.addView(binding.getRoot());

        binding.tvCheckbox.setSelected(EBookPrefManager.Companion.getInstance(context).getOnlyShowBookMark());
        binding.tvCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the checkbox and filters with the new state; handleFilterMark saves the
                // preference.
                boolean isSelected = binding.tvCheckbox.isSelected();
                binding.tvCheckbox.setSelected(!isSelected);
                handleFilterMark(binding.tvCheckbox.isSelected());
            }
        });

        binding.catalogueRecyclerView.setOnDeleteClickListener(new OnDeleteClickListener() {
            @Override
            public void onDeleteClick(String uuid) {
                // The panel is updated from its in-memory tree before the controller is asked to
                // delete the note.
                handleDelete(uuid);
                EBookNoteSyncController.getInstance().deleteNote(getContext(), uuid);
            }
        });
    }


    private void handleFilterMark(boolean isOnly) {
        EBookPrefManager.Companion.getInstance(getContext()).setOnlyShowBookMark(isOnly);
        // No data has been set yet, so the empty view is shown.
        if (allNoteList == null) {
            setDataInner(new ArrayList<>());
        } else {
            if (isOnly) {
                // New title nodes get fresh child lists instead of trimming the originals, so
                // allNoteList stays complete for when the filter is turned off.
                List<BaseNode> onlyMarkNode = new ArrayList<>();

                for (BaseNode baseNode : allNoteList) {
                    if (baseNode instanceof EBookNoteChapterTitleNode) {
                        if (baseNode.getChildNode() != null) {
                            List<BaseNode> markContentNodes = new ArrayList<>();
                            for (BaseNode node : baseNode.getChildNode()) {
                                if (node instanceof EBookNoteContentNode) {
                                    if (((EBookNoteContentNode) node).getEBookNote().isMarkType()) {
                                        markContentNodes.add(((EBookNoteContentNode) node));
                                    }
                                }
                            }

                            // Chapters with no mark-type notes are left out entirely. Example:
                            // chapters holding notes {mark, plain} and {plain} yield one chapter
                            // holding one note.
                            if (markContentNodes.size() > 0) {
                                EBookNoteChapterTitleNode markTitleNoe = new EBookNoteChapterTitleNode(
                                        ((EBookNoteChapterTitleNode) baseNode).getChapterParagraphIndex(),
                                        ((EBookNoteChapterTitleNode) baseNode).getChapterTitle(),
                                        markContentNodes,
                                        ((EBookNoteChapterTitleNode) baseNode).getItemClickListener());

                                onlyMarkNode.add(markTitleNoe);
                            }
                        }
                    }
                }

                if (onlyMarkNode.size() > 0) {
                    setDataInner(onlyMarkNode);
                } else {
                    setDataInner(new ArrayList<>());
                }
            } else {
                // The unfiltered view uses allNoteList as is, including any top-level node that is
                // not a chapter title; the filtered path keeps only chapter titles.
                setDataInner(allNoteList);
            }
        }

    }


    private void handleDelete(String uuid) {
        List<BaseNode> noteList = new ArrayList<>();
        if (allNoteList != null) {
            // 第一级，章节名
            for (BaseNode baseNode : allNoteList) {
                if (baseNode instanceof EBookNoteChapterTitleNode) {
                    // 第二级，笔记内容，过滤掉需要删除的笔记
                    List<BaseNode> markList = new ArrayList<>();
                    if (baseNode != null && baseNode.getChildNode() != null) {
                        for (BaseNode node : baseNode.getChildNode()) {
                            if (node instanceof EBookNoteContentNode) {
                                // Only content nodes whose uuid differs from the deleted one are
                                // kept, and child nodes of any other type are dropped as well.
                                if (!TextUtils.equals(uuid, ((EBookNoteContentNode) node).getEBookNote().getUuid())) {
                                    markList.add(node);
                                }
                            }
                        }
                    }

                    // A chapter whose last note was deleted is dropped instead of showing an empty
                    // heading.
                    if (markList.size() > 0) {
                        // child决定是否还有数据
                        EBookNoteChapterTitleNode node = (EBookNoteChapterTitleNode) baseNode;
                        EBookNoteChapterTitleNode nodeNew = new EBookNoteChapterTitleNode(node.getChapterParagraphIndex(),
                                node.getChapterTitle(),
                                markList,
                                node.getItemClickListener());
                        noteList.add(nodeNew);
                    }
                }

            }
        }

        // Going through setData refreshes the count label and reapplies the current filter.
        setData(noteList);
    }

    public void setData(List<BaseNode> noteList) {
        this.allNoteList = noteList;
        // The count covers the whole tree, not the filtered view: with 3 and 2 notes in two
        // chapters it shows 5 even when the filter shows fewer.
        binding.tvNoteCount.setText("笔记 · " + getNoteCount(noteList));
        handleFilterMark(binding.tvCheckbox.isSelected());
    }


    private void setDataInner(List<BaseNode> noteList) {
        // Every caller passes a non-null list, because handleFilterMark handles the null case
        // earlier.
        if (noteList.size() == 0) {
            // empty view
            binding.catalogueRecyclerView.setVisibility(GONE);
            binding.tvEmpty.setVisibility(VISIBLE);
        } else {
            binding.catalogueRecyclerView.setVisibility(VISIBLE);
            binding.tvEmpty.setVisibility(GONE);

        }

        binding.catalogueRecyclerView.setData(noteList);
    }

    private int getNoteCount(List<BaseNode> noteList) {
        int count = 0;
        if (noteList != null) {
            for (BaseNode baseNode : noteList) {
                if (baseNode instanceof EBookNoteChapterTitleNode) {
                    if (baseNode.getChildNode() != null) {
                        // Counts all children of each chapter title, whatever their type; other
                        // top-level nodes add nothing.
                        count += baseNode.getChildNode().size();
                    }

                }
            }
        }

        return count;
    }

    @Override
    public void handle(@NonNull SkinManager skinManager, int skinIndex, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> dynamicAttr) {
        // Recolours the top bar from the current theme on every skin switch.
        binding.layoutTop.setFillColor(QMUIResHelper.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg));
    }


}
