/*
 * Adds a display name and page number to EBookBaseNode, shared by chapter and section rows of the
 * catalogue tree.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

abstract class EBookBaseCatalogueNode @JvmOverloads constructor(
    // 节点名称
    val nodeName: String,
    // 页码
    val pageIndex: Int,
    childNode: MutableList<BaseNode>?,
    itemClickListener: NodeItemClickListener? = null
) : EBookBaseNode(childNode, itemClickListener)
