/*
 * Pairs a session string with a stream URL, bound by Gson to the JSON keys "session" and
 * "stream_url", both empty by default; @Keep stops shrinking from stripping the class.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WakeupVirtualTeacherData(

        @SerializedName("session")
        val session: String = "",

        @SerializedName("stream_url")
        val streamUrl: String = ""

) {
    override fun toString(): String {
        return "streamUrl:->$streamUrl  session:-> $session  "
    }
}
