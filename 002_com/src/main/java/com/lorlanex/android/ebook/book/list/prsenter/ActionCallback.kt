/*
 * Callback pair signalled when an action starts and finishes.
 */
package com.lorlanex.android.ebook.book.list.prsenter

interface ActionCallback{
    fun onStart()
    fun onFinish()
}
