package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes

/**
 * desc   : 根据用户及课程Id获取章节练习记录统计
 */
@Keep
data class CSProUserChapterExerciseLogRes(
        @SerializedName("data")
        val data: UserChapterExerciseLogData? = null
) : BaseRes()
