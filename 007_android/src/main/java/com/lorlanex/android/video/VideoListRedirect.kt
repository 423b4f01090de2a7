/*
 * Handles app links that start with the discover beikaoleyuan prefix by opening VideoListActivity
 * for the sid query parameter. Any other URL is passed on to SimpleRedirect's handling.
 */
package com.lorlanex.android.video

import android.content.Context
import android.net.Uri
import com.lorlanex.android.platform.kt.getIntQueryParameter
import com.lorlanex.android.platform.redirect.SimpleRedirect
import com.yy.android.educommon.log.YLog

class VideoListRedirect : SimpleRedirect() {
    override fun redirect(context: Context?, url: String?): Boolean {
        if (url != null && url.startsWith("app://discover/beikaoleyuan?")) {
            val uri = Uri.parse(url)
            val secondCategoryId = uri.getIntQueryParameter("sid")
            // A sid of zero or below is logged and falls through to the parent handler.
            if(secondCategoryId > 0) {
                VideoListActivity.start(context!!, secondCategoryId)
                return true
            } else {
                YLog.warn(this, "wrong url: $url")
            }
        }
        return super.redirect(context, url)
    }
}
