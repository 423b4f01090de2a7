package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.edu24.data.server.entity.AnswerDetail
import com.google.gson.annotations.SerializedName

/**
 * 题量统计子项
 */
@Keep
data class UserAnswerSumVo(
        // 该题目的作答详情
        @SerializedName("answer_detail") val answerDetail: List<AnswerDetail> = emptyList(),
        // 试题ID
        @SerializedName("question_id") val questionId: Long = 0,
        // 得分
        @SerializedName("score") val score: Double = 0.toDouble(),
        // 该作答的所属作业ID
        @SerializedName("user_homework_id") val userHomeworkId: String? = null
)
