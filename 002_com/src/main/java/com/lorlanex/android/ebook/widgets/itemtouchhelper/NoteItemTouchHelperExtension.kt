package com.lorlanex.android.ebook.widgets.itemtouchhelper

/**
 * 笔记列表的滑动处理
 */
class NoteItemTouchHelperExtension @JvmOverloads constructor(
    val callback: ItemTouchHelperCallBack,
    var mAlreadySlipPosition: Int = -1,
    var isInUp: Boolean = false

) : ItemTouchHelperExtension(callback) {
}
