/*
 * Supplies word count, note count and visible page positions to the tracker.
 */
package com.lorlanex.android.ebook.stat

interface IEbookStatDataProvider {

    fun getBookTotalWord(): Long

    fun getBookNoteCount(): Int

    fun getPagePosition(): Array<Long>
}
