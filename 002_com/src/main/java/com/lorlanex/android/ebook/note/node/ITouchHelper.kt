/*
 * Declares access to an optional note item touch helper extension, used to attach dragging to
 * items.
 */
package com.lorlanex.android.ebook.note.node

import com.lorlanex.android.ebook.widgets.itemtouchhelper.NoteItemTouchHelperExtension

interface ITouchHelper {

    /**
     * 获取ItemTouchHelperExtension来设置ItemTouchHelper, 以使拖动可以做用到Item
     */
    fun getItemTouchHelperExtension(): NoteItemTouchHelperExtension?
}
