/*
 * Reports a decrypt action's start, then its target path or failure code.
 */
package com.lorlanex.android.ebook.book.list.prsenter

interface DecryptActionCallback {
    fun onStart()
    /**
     * 返回目标文件的路径
     */
    fun onSuccess(targetFilePath: String)

    /**
     * 返回失败的code
     */
    fun onFailed(respCode: Int)
}
