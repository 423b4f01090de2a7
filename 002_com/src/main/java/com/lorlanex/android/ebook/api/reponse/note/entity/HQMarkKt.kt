/*
 * Numeric type codes for HQMark.type, checked by its helper methods.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity

const val MARK_UNDERLINE = 1
const val MARK_WAVELINE = 2
const val MARK_HIGHLIGHT = 3
const val TYPE_PROGRESS = 4
const val MARK_BOOKMARK = 5
