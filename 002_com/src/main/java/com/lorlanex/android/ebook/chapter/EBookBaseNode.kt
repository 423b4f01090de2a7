/*
 * Expandable tree node for the catalogue adapter that holds its child list and an optional row
 * click listener.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class EBookBaseNode @JvmOverloads constructor(
    override val childNode: MutableList<BaseNode>?,
    var itemClickListener: NodeItemClickListener? = null
) : BaseExpandNode()
