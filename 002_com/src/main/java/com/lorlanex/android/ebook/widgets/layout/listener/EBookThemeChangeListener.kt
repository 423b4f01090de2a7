/*
 * Declares one callback that receives the new theme colour as an Int.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

/**
 * 主题切换监听
 */
interface EBookThemeChangeListener {
    fun onThemeChanged(themeColor: Int)
}
