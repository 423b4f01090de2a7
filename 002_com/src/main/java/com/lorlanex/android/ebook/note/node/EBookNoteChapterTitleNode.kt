/*
 * Defines a chapter heading node in the note tree that carries its child note nodes and sorts
 * chapters by paragraph index.
 */
package com.lorlanex.android.ebook.note.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlanex.android.ebook.chapter.EBookBaseNode
import com.lorlanex.android.ebook.chapter.NodeItemClickListener

class EBookNoteChapterTitleNode(val chapterParagraphIndex: Int, val chapterTitle: String, childNode: MutableList<BaseNode>, itemClickListener: NodeItemClickListener? = null):
        EBookBaseNode(childNode = childNode, itemClickListener = itemClickListener), Comparable<EBookNoteChapterTitleNode> {

    /**
     * Returns only -1, 0 or 1; e.g. index 5 against 12 gives -1, so the earlier chapter sorts
     * first.
     */
    override fun compareTo(other: EBookNoteChapterTitleNode): Int = when {
        chapterParagraphIndex == other.chapterParagraphIndex -> 0
        chapterParagraphIndex > other.chapterParagraphIndex -> 1
        else -> -1
    }

}
