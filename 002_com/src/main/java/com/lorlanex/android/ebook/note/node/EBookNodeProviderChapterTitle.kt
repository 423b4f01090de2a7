/*
 * Renders chapter-title rows in a node-tree adapter: rows of view type 1 use the chapter-title
 * layout, convert puts the node's chapterTitle in the title text view, and clicks go to the node's
 * own listener.
 */
package com.lorlanex.android.ebook.note.node

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.chapter.EBookBaseNode
import com.lorlanex.android.ebook.databinding.EbookNodeProviderNoteChapterTitleBinding

class EBookNodeProviderChapterTitle : BaseNodeProvider() {

    companion object {
        const val ITEM_TYPE = 1
    }

    override val itemViewType: Int
        get() {
            return ITEM_TYPE
        }

    override val layoutId: Int
        get() {
            return R.layout.ebook_node_provider_note_chapter_title
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        // Only an EBookNoteChapterTitleNode supplies a title; for any other node the view is left
        // as it is.
        if (baseNode is EBookNoteChapterTitleNode) {
            // The binding is made again from itemView on every convert call rather than kept in
            // the view holder.
            val binding = EbookNodeProviderNoteChapterTitleBinding.bind(baseViewHolder.itemView)
            binding.run {
                tvChapterTitle.text = baseNode.chapterTitle
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        // 点击事件
        (baseNode as? EBookBaseNode)?.itemClickListener?.onItemClickListener(view, baseNode, position)
    }
}
