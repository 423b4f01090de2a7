/*
 * Wraps the custom homework list under data; @Keep stops shrinking from renaming the class that
 * Gson fills by reflection.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.studycenter.model.CSProCustomHomeworkData

@Keep
class CSProCustomHomeworkRes : BaseRes() {
    @SerializedName("data")
    var data: List<CSProCustomHomeworkData>? = null
}
