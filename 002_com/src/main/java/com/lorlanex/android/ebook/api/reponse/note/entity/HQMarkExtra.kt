/*
 * Links a synced mark to its local book and note rows.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity

data class HQMarkExtra(
    val localBookId: Long,//这里的book id是android自己保存的ebook_book表中的主键id
    val localId: Long//这里的id是android自己保存的note表中的主键id
)
