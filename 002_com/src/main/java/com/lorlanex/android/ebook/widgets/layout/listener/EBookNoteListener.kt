/*
 * Declares a supplier of note entries as a BaseNode list.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.chad.library.adapter.base.entity.node.BaseNode

interface EBookNoteListener {
    fun getNoteList(): List<BaseNode>
}
