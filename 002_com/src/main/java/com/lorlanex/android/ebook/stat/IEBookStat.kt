/*
 * Declares the reading callbacks for opening, closing and page changes.
 */
package com.lorlanex.android.ebook.stat

interface IEBookStat {
    /**
     * 阅读时打开资料
     */
    fun onBookOpened()

    /**
     * 阅读时关闭资料
     */
    fun onBookClosed()

    /**
     * 阅读时页码或资料页面变化时
     */
    fun onBookPageChanged()
}
