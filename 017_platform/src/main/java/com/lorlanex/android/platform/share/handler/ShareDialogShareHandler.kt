/*
 * Share-dialog handler that hands picture generation, along with the channel list, to the hosting
 * context. The picture comes either as a view to render or as a ready bitmap. If the context does
 * not implement IHandleGeneratePic, both calls do nothing.
 */
package com.lorlanex.android.platform.share.handler

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.SharePopListener
import com.lorlanex.android.platform.share.listener.IHandleGeneratePic

class ShareDialogShareHandler : ShareHandler {
    constructor(context: Context, sharePopListener: SharePopListener?) : super(
        context,
        sharePopListener
    )

    override fun handleGeneratePic(newContentView: View, datas: List<ShareTypeModel>) {
        if (context is IHandleGeneratePic) {
            (context as IHandleGeneratePic).handleGeneratePic(newContentView, datas)
        }
    }

    override fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareTypeModel>) {
        if (context is IHandleGeneratePic) {
            (context as IHandleGeneratePic).handleGeneratePic(shareBitmap, datas)
        }
    }
}
