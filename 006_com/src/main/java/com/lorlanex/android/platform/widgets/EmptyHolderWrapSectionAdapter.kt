/*
 * Adds a single placeholder row to the Int-typed section adapter. While there are no sections, it
 * reports one item of a reserved view type and binds emptyModel to it. Subclasses create that row
 * by calling getEmptyViewHolderByType from their own view-holder factory.
 */
package com.lorlanex.android.platform.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorlanex.android.platform.model.EmptyModel
import com.lorlanex.android.platform.viewholder.EmptyViewHolder
import com.lorlanex.android.platform.widget.databinding.PlatformItemEmptyBinding

/**
 * 在原有的基础上增加了一个空状态，当items为空时会显示这个状态
 */
abstract class EmptyHolderWrapSectionAdapter : SectionAdapter() {
    var emptyModel = EmptyModel()

    /**
     * Returns null for any other type, so the caller can fall back to its own holders.
     */
    fun getEmptyViewHolderByType(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        type: Int
    ): SectionViewHolder? {
        if (type == TYPE_EMPTY) {
            val binding = PlatformItemEmptyBinding.inflate(layoutInflater, parent, false)
            return EmptyViewHolder(binding.root)
        }
        return null
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.bind(emptyModel)
        } else {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mPairs.isEmpty()) {
            TYPE_EMPTY
        } else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // A count of 0 is raised to 1 to give the placeholder row its slot; a count of 1 or more
        // passes through unchanged.
        return if (count > 1) count else 1
    }

    companion object {
        /**
         * Must differ from every section header value, since SectionAdapter returns those values
         * as view types.
         */
        private const val TYPE_EMPTY = 9999
    }
}
