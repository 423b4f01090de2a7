package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes

/**
 * desc   : 产品直播课程信息
 */
@Keep
data class LiveProductLessonRes(
        @SerializedName("data") var data: LiveProductLessonData? = null
) : BaseRes()
