/*
 * Row-tap callback for catalogue nodes; the providers here ignore its Boolean result.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode

interface NodeItemClickListener {
    fun onItemClickListener(view: View, baseNode: BaseNode?, position: Int): Boolean
}
