/*
 * Describes one custom homework entry as parsed by Gson: its title, submission deadline and
 * status, and its product and product-line type. It also carries the objIdSort and productSort
 * sort keys and the list of question ids the homework contains.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only questionIds is nullable; it defaults to null, so callers must handle a missing list. Other
 * absent keys fall back to zero or an empty string, and the ids here are read as Long.
 */
@Keep
data class CustomHomeworkData(
    @SerializedName("answerId")
    val answerId: Int = 0,
    /**
     * 作业截至时间
     */
    @SerializedName("endSubmitDate")
    val endSubmitDate: Long = 0L,
    /**
     * 作业id
     */
    @SerializedName("homeworkId")
    val homeworkId: Long = 0L,
    /**
     * 作业名称
     */
    @SerializedName("homeworkTitle")
    val homeworkTitle: String = "",

    @SerializedName("objId")
    val objId: Long = 0L,
    @SerializedName("objIdSort")
    val objIdSort: Int = 0,
    @SerializedName("productSort")
    val productSort: Int = 0,
    /**
     * 产品id
     */
    @SerializedName("productId")
    val productId: Long = 0L,
    /**
     * 产品线类型
     */
    @SerializedName("productType")
    val productType: Int = 0,
    /**
     * 题目集合
     */
    @SerializedName("questionIds")
    val questionIds: List<Long>? = null,
    /**
     * 作业状态
     */
    @SerializedName("homeworkStatus")
    val homeworkStatus: Int = 0,
)
