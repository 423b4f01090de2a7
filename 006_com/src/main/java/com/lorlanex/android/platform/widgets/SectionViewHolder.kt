/*
 * Gives adapters several bind overloads that carry more or less position data. Each overload
 * delegates to a smaller one and finally to the single-argument bind. A subclass that overrides
 * only bind(itemModel) therefore receives every call. A subclass that overrides a richer overload
 * receives calls to that overload and to any overload delegating to it.
 */
package com.lorlanex.android.platform.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 带位置信息的ViewHolder
 */
abstract class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(itemModel: Any?, adapterPosition: Int, positionInSection: Int) {
        bind(itemModel)
    }

    open fun bind(
        itemModel: Any?,
        adapterPosition: Int,
        positionInSection: Int,
        isSectionFirst: Boolean,
        isSectionLast: Boolean
    ) {
        bind(itemModel)
    }

    open fun bind(
        itemModel: Any?,
        adapterPosition: Int,
        positionInSection: Int,
        isSectionFirst: Boolean,
        isSectionLast: Boolean,
        sectionSize: Int
    ) {
        bind(
            itemModel,
            adapterPosition,
            positionInSection,
            isSectionFirst,
            isSectionLast
        )
    }

    /**
     * ViewHolder 都提供的基础绑定Model的接口方法
     * 不想定义过多的 [bind] 方法时，可以直接用这款
     *
     * @param itemModel Data Model
     */
    open fun bind(itemModel: Any?) {}
}
