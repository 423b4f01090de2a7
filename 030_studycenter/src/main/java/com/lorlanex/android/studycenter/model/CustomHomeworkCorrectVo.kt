/*
 * Holds one teacher's correction of a custom homework answer as parsed by Gson from JSON: the
 * teacher, comment and comment time, score and correction status. It also carries the ids that tie
 * the correction to its answer, goods, homework, lesson, product, question and topic.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and keys absent from
 * the JSON keep zero or an empty string. Here answerId is a String, while the homework entry model
 * reads it as an Int.
 */
@Keep
data class CustomHomeworkCorrectVo(
    @SerializedName("answerId")
    val answerId: String = "",
    /**
     * 评语
     */
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("commentTime")
    val commentTime: String = "",
    @SerializedName("goodsId")
    val goodsId: Int = 0,
    @SerializedName("homeworkId")
    val homeworkId: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("lessonId")
    val lessonId: Int = 0,
    /**
     * 产品id
     */
    @SerializedName("productId")
    val productId: Int = 0,
    @SerializedName("questionId")
    val questionId: Int = 0,
    /**
     * 分数
     */
    @SerializedName("score")
    val score: Int = 0,
    /**
     * 作业批改状态
     */
    @SerializedName("status")
    val status: Int = 0,
    /**
     * 批改老师
     */
    @SerializedName("teacherId")
    val teacherId: Int = 0,
    @SerializedName("teacherName")
    val teacherName: String = "",
    /**
     * 题目id
     */
    @SerializedName("topicId")
    val topicId: Int = 0,

    )
