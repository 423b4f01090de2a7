/*
 * Holds a nullable list of CSProSetPaperBean plus a total that defaults to zero.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataBean(
    @SerializedName("list")
    val list: MutableList<CSProSetPaperBean>? = null, // 套卷
    @SerializedName("total")
    val total: Int = 0
)
