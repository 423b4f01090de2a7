/*
 * Wraps a DataBean under data, defaulting to an empty one, and does not extend BaseRes.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CSProPaperAnswerSummaryListRes(
    @SerializedName("data")
    val `data`: DataBean = DataBean()
)
