/*
 * Callbacks a share handler uses to report a finished share, a tap on publishing a file to the
 * community, or a tap on a channel.
 */
package com.lorlanex.android.platform.share

import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.handler.ShareHandler
import com.lorlanex.android.platform.share.listener.IForwardToCommunity
import com.umeng.socialize.bean.SHARE_MEDIA

interface SharePopListener {
    fun onShareSuccess(shareMedia: SHARE_MEDIA?)

    fun onPublishToCommunityClick(filePath: String?)

    fun onShareClick(shareHandler: ShareHandler, shareTypeModel: ShareTypeModel)

    /**
     * Joins these callbacks with IForwardToCommunity so one listener can serve both.
     */
    interface ForwardAndShareListener : SharePopListener, IForwardToCommunity
}
