/*
 * Describes one paper attempt as Gson maps it from JSON keys with the same names; every field
 * defaults to an empty string or zero.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * rightRate is kept as a String rather than a number, and useTime arrives both as a raw Long and
 * as the preformatted useTimeFormat string.
 */
@Keep
data class CSProSetPaperBean(
    @SerializedName("answerId")
    val answerId: String = "",
    @SerializedName("endTime")
    val endTime: Long = 0,
    @SerializedName("errorCount")
    val errorCount: Int = 0,
    @SerializedName("noAnswerCount")
    val noAnswerCount: Int = 0,
    @SerializedName("paperId")
    val paperId: String = "",
    @SerializedName("paperName")
    val paperName: String = "",
    @SerializedName("rightCount")
    val rightCount: Int = 0,
    @SerializedName("rightRate")
    val rightRate: String = "",
    @SerializedName("startTime")
    val startTime: Long = 0,
    @SerializedName("submitCount")
    val submitCount: Int = 0,
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("useTime")
    val useTime: Long = 0,
    @SerializedName("useTimeFormat")
    val useTimeFormat: String = ""
)
