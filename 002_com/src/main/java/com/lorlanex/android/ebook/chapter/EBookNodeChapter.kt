/*
 * Chapter node of the catalogue tree that starts expanded, so its child rows are listed from the
 * start.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 默认展开
 */
class EBookNodeChapter @JvmOverloads constructor(
    nodeName: String,
    pageIndex: Int,
    mChildNodeList: MutableList<BaseNode>? = null,
    itemClickListener: NodeItemClickListener? = null
) :
    EBookBaseCatalogueNode(nodeName, pageIndex, mChildNodeList, itemClickListener) {

    init {
        isExpanded = true
    }
}
