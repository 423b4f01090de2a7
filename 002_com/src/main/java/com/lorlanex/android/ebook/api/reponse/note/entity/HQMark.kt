/*
 * Describes one synced mark (line, highlight, progress or bookmark), with helpers to test its
 * numeric type code and map it to Android's note type number and label.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class HQMark(
    val uuid: String,//笔记唯一标识
    val bookId: String,//笔记归属的书籍id
    val type: Int,//1:划线 2:波浪线 3:高亮 4:阅读进度 5:书签
    val positionOfBook: Long,//书级别的阅读进度
    val positionOfChapter: Int,//章节级别的阅读进度
    val length: Int,//笔记字数
    val chapter: Int,//笔记所对应的chapter id
    val chapterTitle: String,//笔记所对应的chapterTitle
    val section: Int,//笔记所对应的section id
    val sectionTitle: String,//笔记所对应的sectionTitle
    val text: String,//笔记内容
    val createTime: Long,//创建时间
    var updateTime: Long? = 0L,//同步时间
    val version: Int = 1,//字段的version
    val androidExtra: HQMarkExtra? = null//android端额外存储的信息
) {
    /**
     * 划线
     */
    fun isUnderLineType(): Boolean {
        return type == MARK_UNDERLINE
    }

    /**
     * 波浪线
     */
    fun isWavyLineType(): Boolean {
        return type == MARK_WAVELINE
    }


    /**
     * 高亮
     */
    fun isHighLineType(): Boolean {
        return type == MARK_HIGHLIGHT
    }

    /**
     * 进度
     */
    fun isProgressType(): Boolean {
        return type == TYPE_PROGRESS
    }

    /**
     * 书签
     */
    fun isMarkType(): Boolean {
        return type == MARK_BOOKMARK
    }

    /**
     * True for every known code except progress (4); unknown codes also give false.
     */
    fun isCanChangeToBookMark(): Boolean {
        return isMarkType() || isUnderLineType() || isWavyLineType() || isHighLineType()
    }

    /**
     * 把type转换成android的笔记type
     */
    fun getNoteTypeFromType(): Int {
        // Underline (1) and wave line (2) both map to note type 3, so the two line styles merge
        // locally; any unknown code gives 0.
        return when {
            type == TYPE_PROGRESS -> 1
            type == MARK_BOOKMARK -> 2
            type in arrayOf(
                MARK_UNDERLINE, MARK_WAVELINE
            ) -> 3
            type == MARK_HIGHLIGHT -> 4
            else -> 0
        }
    }

    fun getNoteTypeStringFromType(): String {
        return when {
            type == TYPE_PROGRESS -> "进度"
            type == MARK_BOOKMARK -> "书签"
            // Both line styles share one label, matching the merge in getNoteTypeFromType.
            type in arrayOf(MARK_UNDERLINE, MARK_WAVELINE) -> "划线"
            type == MARK_HIGHLIGHT -> "高亮"
            else -> ""
        }
    }

}
