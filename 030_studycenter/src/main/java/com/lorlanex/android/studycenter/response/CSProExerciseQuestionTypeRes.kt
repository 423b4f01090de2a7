package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes

/**
 * desc   : 获取题型数量
 */
@Keep
data class CSProExerciseQuestionTypeRes(
        @SerializedName("data")
        val data: MutableList<TypeData>? = null
) : BaseRes()
