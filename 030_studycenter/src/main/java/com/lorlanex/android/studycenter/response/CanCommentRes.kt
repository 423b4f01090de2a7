/*
 * Gson puts the response's data object here; it stays null when the key is missing, so callers
 * check it before use.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.studycenter.model.CanCommentData

@Keep
class CanCommentRes : BaseRes() {
    @SerializedName("data")
    var data: CanCommentData? = null
}
