/*
 * Holds one note's fields and sorts notes by positionOfBook, smallest first.
 */
package com.lorlanex.android.ebook.note.model

data class EBookNoteModel(
        val id: Long,
        val uuid: String,
        val type: Int,
        val text: String,
        val positionOfBook: Long
): Comparable<EBookNoteModel>{

    override fun compareTo(other: EBookNoteModel): Int {
        return if (this == other) 0 else {
            // Notes at the same positionOfBook compare as 0 even when their other fields differ.
            if (positionOfBook != other.positionOfBook) if (positionOfBook > other.positionOfBook) 1 else -1 else 0
        }
    }

    fun isMarkType(): Boolean {
        // True only when type equals 5.
        return type == 5
    }
}
