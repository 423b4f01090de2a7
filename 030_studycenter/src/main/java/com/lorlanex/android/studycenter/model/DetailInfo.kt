/*
 * Pairs an optional correction record with an optional answer summary; either stays null when its
 * key is absent.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailInfo(
        @SerializedName("customHomeworkCorrectVo")
        val customHomeworkCorrectVo: CustomHomeworkCorrectVo? = null,
        @SerializedName("userAnswerSumVo")
        val userAnswerSumVo: UserAnswerSumVo? = null
)
