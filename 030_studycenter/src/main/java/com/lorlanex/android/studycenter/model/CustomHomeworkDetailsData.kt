/*
 * Holds one custom homework's details as Gson reads them from JSON, each field bound by
 * @SerializedName to its key.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.edu24.data.server.entity.Homework
import com.google.gson.annotations.SerializedName

@Keep
data class CustomHomeworkDetailsData(
        @SerializedName("endSubmitDate")
        val endSubmitDate: Long = 0L,
        @SerializedName("homeworkId")
        val homeworkId: Int = 0,
        @SerializedName("homeworkTitle")
        val homeworkTitle: String = "",
        @SerializedName("question")
        val question: Homework? = null,
        @SerializedName("questionId")
        val questionId: Long = 0,
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("submitPeople")
        val submitPeople: Int = 0,
        @SerializedName("homeworkStatus")
        val homeworkStatus: Int = 0
)
