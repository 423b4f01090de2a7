/*
 * Puts the serializable extra under its key and starts the mall video page.
 */
package com.lorlanex.android.service.mall.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sankuai.waimai.router.common.DefaultUriRequest

/** Opens the mall video page through the router. */
object MallVideoRouter {

    const val PATH_MALL_VIDEO_HOME = "/mallVideoHome"
    const val EXTRA_MALL_VIDEO = "extra_mall_video"

    @JvmStatic
    fun startMallVideoHome(context: Context, extra: MallVideoExtra) {
        val request = DefaultUriRequest(context, PATH_MALL_VIDEO_HOME).putExtra(EXTRA_MALL_VIDEO, extra)
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs a new task; an Activity starts the page in its own task.
        if (context !is Activity) {
            request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        request.start()
    }
}
