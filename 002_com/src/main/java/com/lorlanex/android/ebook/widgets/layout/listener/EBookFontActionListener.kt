/*
 * Declares callbacks for the initial font size, padding and line height, then for each later
 * change.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

interface EBookFontActionListener {
    fun onInitFontConfig(fontSize: Int, padding: Int, lineHeight: Int)
    fun onFontSizeChange(fontSize: Int)
    fun onFontPaddingChange(padding: Float)
    fun onFontLineChange(lineHeight: Int)
}
