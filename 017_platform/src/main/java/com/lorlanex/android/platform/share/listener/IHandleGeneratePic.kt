/*
 * Declares an overloaded callback that takes the share image source, either a ready Bitmap or a
 * View, together with a list of ShareTypeModel.
 */
package com.lorlanex.android.platform.share.listener

import android.graphics.Bitmap
import android.view.View
import com.lorlanex.android.platform.model.ShareTypeModel

interface IHandleGeneratePic {

    // 由 Bitmap 处理生成分享图
    fun handleGeneratePic(shareBitmap: Bitmap, datas: List<ShareTypeModel>)

    // 由 View 处理生成分享图
    fun handleGeneratePic(newContentView: View, datas: List<ShareTypeModel>)

}
