/*
 * Binds chapter rows of the catalogue list and drives their expand arrow. Tapping the arrow
 * expands or collapses the chapter through the adapter. The adapter then rebinds the row with a
 * payload, so only the arrow animates. The same tap shifts
 * EBookCatalogueAdapter.currentSelectedPosition to follow the rows that moved. A full bind sets
 * the title, page number, selected highlight and arrow angle without animation, and row taps go to
 * the node's own listener.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.databinding.EbookNodeProviderChapterBinding

class EBookNodeProviderCatalogueChapter : BaseNodeProvider() {

    /**
     * Marker payload sent with a toggle; the payload convert checks for it and animates the arrow
     * instead of rebinding the whole row.
     */
    private val EXPAND_COLLAPSE_PAYLOAD = 110

    override val layoutId: Int
        get() = R.layout.ebook_node_provider_chapter

    override val itemViewType: Int = ITEM_TYPE

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = EbookNodeProviderChapterBinding.bind(viewHolder.itemView)
        // The listener is attached once per view holder, so it reads the current position on each
        // tap instead of capturing one.
        binding.ivExpand.setOnClickListener {
            val position = viewHolder.adapterPosition
            // NO_POSITION occurs while the row is being removed or before layout, and the tap is
            // then ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val adapter = getAdapter() ?: return@setOnClickListener
            // Returns how many child rows were inserted or removed; with notify on, the chapter
            // row is rebound with the payload.
            val count = adapter.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
            // Rows below the chapter move by the children shown or hidden, and the selection moves
            // with its row. A selected row that is hidden loses the selection.
            (adapter as? EBookCatalogueAdapter)?.let {
                val selected = it.currentSelectedPosition
                // Rows at or above the chapter keep their positions, so only a selection below it
                // is adjusted. Example: a chapter at 2 with 3 children; expanding moves selection
                // 5 to 8. Collapsing moves selection 7 to 4, while selection 4 or 5 was a child
                // and becomes -1.
                if (selected > position) {
                    it.currentSelectedPosition = when {
                        (adapter.data[position] as EBookNodeChapter).isExpanded -> selected + count
                        selected > position + count -> selected - count
                        else -> -1
                    }
                }
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode is EBookNodeChapter) {
            val binding = EbookNodeProviderChapterBinding.bind(baseViewHolder.itemView)
            binding.tvNodeName.text = baseNode.nodeName
            binding.tvPageIndex.text = "${baseNode.pageIndex}"
            val catalogueAdapter = (getAdapter() as? EBookCatalogueAdapter)
            if (catalogueAdapter != null) {
                val position = baseViewHolder.adapterPosition
                // A selection of -1 matches no row, so nothing is highlighted.
                binding.tvNodeName.isSelected =
                    position != RecyclerView.NO_POSITION && catalogueAdapter.currentSelectedPosition == position
            }
            // There is no animation on a full bind, so recycled rows show the arrow at its final
            // angle at once.
            setArrowSpin(binding, baseNode, false)
        }
    }

    /**
     * Only the toggle payload is handled, so the text and highlight stay as last bound.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == EXPAND_COLLAPSE_PAYLOAD) {
                // Animate the arrow after expand/collapse
                val binding = EbookNodeProviderChapterBinding.bind(helper.itemView)
                setArrowSpin(binding, item, true)
            }
        }
    }

    private fun setArrowSpin(
        binding: EbookNodeProviderChapterBinding,
        data: BaseNode,
        isAnimate: Boolean
    ) {
        val entity = data as EBookNodeChapter
        // Only a chapter with at least one child shows the arrow, at 90 degrees when expanded and
        // 0 when collapsed, over 200 ms when animated.
        if (entity.childNode != null && entity.childNode!!.isNotEmpty()) {
            binding.ivExpand.visibility = View.VISIBLE
            if (entity.isExpanded) {
                if (isAnimate) {
                    ViewCompat.animate(binding.ivExpand).setDuration(200)
                        .setInterpolator(DecelerateInterpolator()).rotation(90f).start()
                } else {
                    binding.ivExpand.rotation = 90f
                }
            } else {
                if (isAnimate) {
                    ViewCompat.animate(binding.ivExpand).setDuration(200)
                        .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                } else {
                    binding.ivExpand.rotation = 0f
                }
            }
        } else {
            // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
            binding.ivExpand.visibility = View.INVISIBLE
        }
    }

    /**
     * Passes the tap to the node's listener, if any, and ignores its Boolean result; unlike the
     * section row, the selection is left unchanged.
     */
    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        (baseNode as? EBookBaseCatalogueNode)?.itemClickListener?.onItemClickListener(
            view,
            baseNode,
            position
        )
    }

    companion object {
        /**
         * Must differ from the section provider's 3, since the adapter picks a provider by view
         * type.
         */
        const val ITEM_TYPE = 1
    }
}
