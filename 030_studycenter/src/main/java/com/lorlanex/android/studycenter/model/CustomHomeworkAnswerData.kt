/*
 * Gson-mapped answer payload that pairs homework, lesson, product and goods ids with a list of
 * DetailInfo entries; absent keys fall back to zero or an empty list.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomHomeworkAnswerData(
    @SerializedName("detailInfoList")
    val detailInfoList: List<DetailInfo> = emptyList(),
    @SerializedName("goodsId")
    val goodsId: Long = 0,
    @SerializedName("homeworkId")
    val homeworkId: Long = 0,
    @SerializedName("lessonId")
    val lessonId: Long = 0,
    @SerializedName("productId")
    val productId: Long = 0
)
