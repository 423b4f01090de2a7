/*
 * Describes one product returned by the server, including its live lessons; each JSON key maps to
 * a property through Gson's SerializedName.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.lorlanex.android.studycenter.model.ProductLiveLessonModel

/**
 * live is declared nullable, so callers must handle null as well as an empty list.
 */
@Keep
data class ProductsInfo(
        @SerializedName("cls_id") val clsId: Int = 0,
        @SerializedName("desc") val desc: String = "",
        @SerializedName("id") val id: Int = 0,
        @SerializedName("live") val live: List<ProductLiveLessonModel>? = emptyList(),
        @SerializedName("name") val name: String = "",
        @SerializedName("type") val type: Int = 0,
        @SerializedName("video_id") val videoId: Long = 0
)
