/*
 * Declares one callback that receives an Int operation type and its HQMark.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark

/**
 * 操作回调
 */
interface EBookNoteActionCallback {
    fun onNoteActionOperate(type: Int, mark: HQMark)
}
