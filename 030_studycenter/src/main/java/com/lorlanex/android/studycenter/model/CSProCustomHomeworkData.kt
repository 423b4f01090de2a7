/*
 * Holds one custom homework record parsed by Gson. Every parameter has a default, so Kotlin emits
 * a no-arg constructor and any JSON keys that are missing keep these defaults.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops the shrinker from removing or renaming this class, which Gson builds by reflection.
 */
@Keep
data class CSProCustomHomeworkData(
    @SerializedName("endSubmitDate")
    val endSubmitDate: Long = 0,
    @SerializedName("productId")
    val productId: Long = 0,
    @SerializedName("homeworkId")
    val homeworkId: Long = 0,
    @SerializedName("homeworkQuestionIdList")
    val homeworkQuestionIdList: List<Any> = emptyList(),
    @SerializedName("homeworkTitle")
    val homeworkTitle: String = "",
    @SerializedName("homeworkType")
    val homeworkType: Int = 0,
    @SerializedName("objId")
    val objId: Long = 0,
    @SerializedName("status")
    val status: Int = 0
)
