/*
 * Declares suppliers for a tree of BaseNode entries and the book name.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 目录相关监听
 */
interface EBookTocListener {
    fun getTocTree(): List<BaseNode>

    fun getBookName(): String
}
