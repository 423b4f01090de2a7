/*
 * Immutable holder for a book's category, goods and object IDs and names.
 */
package com.lorlanex.android.ebook.stat.bean

data class BookInfo(
    val secondCategoryId: Int,
    val categoryId: Int,
    val goodsId: Long,
    val goodsName: String,
    val objId: Long,
    val objName: String,
    val objType: Int
)
