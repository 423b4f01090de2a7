/*
 * Binds section rows of the catalogue and makes a tapped section the selected row. A bind shows
 * the title and page number and hides the arrow. It also highlights the row when its position
 * equals EBookCatalogueAdapter.currentSelectedPosition. A tap first calls the node's own listener,
 * then stores the new position and redraws the list.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.databinding.EbookNodeProviderSectionBinding

class EBookNodeProviderCatalogueSection : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.ebook_node_provider_section

    override val itemViewType: Int = ITEM_TYPE

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode is EBookNodeSection) {
            val binding = EbookNodeProviderSectionBinding.bind(baseViewHolder.itemView)
            binding.tvNodeName.text = baseNode.nodeName
            binding.tvPageIndex.text = "${baseNode.pageIndex}"
            // The arrow is always hidden for sections, whatever their child list holds.
            binding.ivExpand.visibility = View.INVISIBLE
            val catalogueAdapter = (getAdapter() as? EBookCatalogueAdapter)
            if (catalogueAdapter != null) {
                val position = baseViewHolder.adapterPosition
                binding.tvNodeName.isSelected =
                    position != RecyclerView.NO_POSITION && catalogueAdapter.currentSelectedPosition == position
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        (baseNode as? EBookBaseCatalogueNode)?.itemClickListener?.onItemClickListener(
            view,
            baseNode,
            position
        )
        (getAdapter() as? EBookCatalogueAdapter)?.let {
            // The holder's current position is read rather than the passed one; NO_POSITION means
            // the row is leaving, so the selection stays.
            val position = helper.adapterPosition;
            if (position != RecyclerView.NO_POSITION) {
                it.currentSelectedPosition = position
                // A full refresh also rebinds the previously selected row, chapter or section, so
                // its highlight clears.
                it.notifyDataSetChanged();
            }
        }
    }

    companion object {
        const val ITEM_TYPE = 3
    }
}
