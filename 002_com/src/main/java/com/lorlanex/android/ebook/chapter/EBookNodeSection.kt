/*
 * Section node of the catalogue tree, the row a tap selects; unlike chapters it starts collapsed.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

class EBookNodeSection @JvmOverloads constructor(
    nodeName: String,
    pageIndex: Int,
    mChildNodeList: MutableList<BaseNode>? = null,
    itemClickListener: NodeItemClickListener? = null
) : EBookBaseCatalogueNode(nodeName, pageIndex, mChildNodeList, itemClickListener) {

    init {
        isExpanded = false
    }
}
