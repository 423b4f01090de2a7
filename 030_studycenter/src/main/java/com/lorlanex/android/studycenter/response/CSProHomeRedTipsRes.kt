/*
 * Carries two boolean flags under data on top of the BaseRes fields; data may be null, and both
 * flags default to false.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

@Keep
class CSProHomeRedTipsRes : BaseRes() {
    var data:CSProHomeRedTipsData? = null

    class CSProHomeRedTipsData {
        var isNewRecordUpdateForAnswerQuestion = false
        var isNewRecordUpdateForMaterialFile = false
    }
}
