/*
 * Gson-mapped pair of a message and a numeric status; each falls back to its default when absent.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CanCommentData(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("status")
    val status: Int = 0
)
