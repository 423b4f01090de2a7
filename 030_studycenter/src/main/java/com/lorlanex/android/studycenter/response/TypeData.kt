/*
 * Pairs a numeric code with its text description, as parsed from JSON.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TypeData(
        @SerializedName("code") val code: Int = 0,
        @SerializedName("desc") val desc: String = ""
)
