/*
 * Gives one answer type option as read from JSON: a name, a description and an int value.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * defaultFlag is the only var, so it alone can change after parsing.
 */
@Keep
data class FaqAnswerTypeBean(
        @SerializedName("defaultFlag")
        var defaultFlag: Int = 0,
        @SerializedName("desc")
        val desc: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("value")
        val value: Int = 0
)
