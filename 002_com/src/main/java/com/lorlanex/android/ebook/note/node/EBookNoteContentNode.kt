/*
 * Wraps one note model as a leaf node of the note tree, with no children and a page number that
 * defaults to 0.
 */
package com.lorlanex.android.ebook.note.node

import com.lorlanex.android.ebook.chapter.EBookBaseNode
import com.lorlanex.android.ebook.chapter.NodeItemClickListener
import com.lorlanex.android.ebook.note.model.EBookNoteModel

class EBookNoteContentNode(val eBookNote: EBookNoteModel, val pageNum: Int = 0, itemClickListener: NodeItemClickListener? = null):
        EBookBaseNode(childNode = null, itemClickListener = itemClickListener), Comparable<EBookNoteContentNode> {

    /**
     * Ordering comes entirely from the note model's own comparison.
     */
    override fun compareTo(other: EBookNoteContentNode): Int {

        return eBookNote.compareTo(other.eBookNote)
    }
}
