/*
 * Declares what a progress control reports (progress changes, moves, next/previous taps) and what
 * it queries (progress, page count, titles, navigability).
 */
package com.lorlanex.android.ebook.widgets.layout.listener.progress

interface EBookProgressActionListener {

    fun onProgressChange(targetProgress: Int, fromUser: Boolean)
    fun onNextClick()
    fun onPreClick()
    fun onMoveTo(progress: Int)
    fun getCurrentProgress(): Int
    fun getTotalPage(): Int
    fun getCurrentTitle(progress: Int): String

    fun canGotoNext(): Boolean
    fun canGotoPre(): Boolean
}
