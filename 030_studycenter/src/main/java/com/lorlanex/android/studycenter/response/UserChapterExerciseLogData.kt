package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * desc   : 用户章节答题日志
 */
@Keep
data class UserChapterExerciseLogData(
        @SerializedName("createDate") val createDate: Long = 0,
        @SerializedName("id") val id: Int = 0,
        @SerializedName("questionCount") val questionCount: Int = 0,
        @SerializedName("questionStatus") val questionStatus: Int = 0,
        @SerializedName("questionTypes") val questionTypes: String = "",
        @SerializedName("uid") val uid: Int = 0,
        @SerializedName("updateDate") val updateDate: Long = 0
)
