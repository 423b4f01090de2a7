/*
 * Sends content through the Umeng share SDK and the WeChat open SDK: mini-program cards, web links
 * and images. It also builds a URL for mini-program codes and launches a mini-program directly.
 * shareWeChatMiniProgramType shrinks and crops a bitmap, then passes it to
 * shareWeChatMiniProgramTypeWithBitmap, which builds the UMMin message. The web and image methods
 * return early on null inputs, and for Weibo they report a missing app through the listener's
 * onError. The object keeps no state besides the THUMB_SIZE constant, so each call stands on its
 * own.
 */
package com.lorlanex.android.platform.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.lorlanex.android.platform.config.WXConfig
import com.lorlanex.android.platform.share.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import kotlin.math.max

object WxShareUtilV2 {
    /**
     * Target length in pixels of the thumbnail's shorter side; only shareWeChatImg uses it.
     */
    private const val THUMB_SIZE = 300

    /**
     * Only the scaled and cropped copy is passed on with needRecycle true; shareBitmap itself is
     * never handed over for recycling.
     */
    @JvmStatic
    @JvmOverloads
    fun shareWeChatMiniProgramType(activity: Activity?, mZhanRealmName: String?,
                                   title: String?, path: String?, miniProgramID: String?,
                                   shareBitmap: Bitmap, bitmapCenterCrop: Boolean, shareListener: UMShareListener? = null) {
        // 压缩图片
        val targetWidth = max(200, (shareBitmap.width / 2.5).toInt())
        // Width is the source width divided by 2.5, but at least 200, and height keeps the aspect
        // ratio: 1000x800 gives 400x320, while 300x600 gives 200x400, which is an enlargement.
        val targetHeight = targetWidth * shareBitmap.height / shareBitmap.width
        val sendBitmap = ImageUtil.compressByScale(shareBitmap, targetWidth, targetHeight)

        // 按 5:4 比例裁切图片
        val compressBitmap = ImageUtil.cropImage(sendBitmap, 5, 4, bitmapCenterCrop, true)
        // 调用分享接口，传递小程序参数
        shareWeChatMiniProgramTypeWithBitmap(activity, mZhanRealmName, title, path, miniProgramID, compressBitmap, true, shareListener)
    }

    /**
     * @param needRecycle 转换封面图时是否回收图片
     */
    @JvmStatic
    @JvmOverloads
    fun shareWeChatMiniProgramTypeWithBitmap(activity: Activity?, mZhanRealmName: String?,
                                     title: String?, path: String?, miniProgramID: String?,
                                     cropImage: Bitmap?, needRecycle: Boolean = true, shareListener: UMShareListener? = null) {
        // The first UMMin argument is mZhanRealmName, and the cover bitmap is converted to bytes
        // before it is wrapped in a UMImage.
        val umin = UMMin(mZhanRealmName)
        val umImage = UMImage(activity, WxShareUtil.bmpToByteArray(cropImage, needRecycle))
        umin.setThumb(umImage)  //小程序消息封面图片
        umin.title = title  //小程序消息title
        umin.description = title    //小程序消息description
        umin.path = path   //小程序页面路径  ?a=1
        umin.userName = miniProgramID   //小程序原始id
        umin.toUrlExtraParams()
        // The platform is always WEIXIN, and results go to shareListener, which may be null.
        ShareAction(activity).withMedia(umin)
            .setCallback(shareListener)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
    }

    /**
     * Despite the name, shareMedia can be any platform. The default description is read from a
     * string resource of activity at call time and is null when activity is null.
     */
    @JvmStatic
    @JvmOverloads
    fun shareWeChatWebType(activity: Activity?, shareMedia: SHARE_MEDIA?, shareTitle: String?,
                           shareUrl: String?,
                           description: String? = activity?.getString(R.string.platform_app_slogan_notice),
                           tumbResId: Int = R.drawable.share_ic_launcher, shareListener: UMShareListener? = null) {
        // A null platform returns without any callback, so the listener is never told.
        if (shareMedia == null) {
            return
        }
        // Sharing to Weibo needs its app installed. Without it, the failure goes to onError as a
        // RuntimeException and nothing is shared.
        if (shareMedia == SHARE_MEDIA.SINA && !isWeiboAppInstall(activity!!)) {
            shareListener?.onError(shareMedia, RuntimeException("没有安装应用"))
            return
        }
        val web = UMWeb(shareUrl)
        web.title = shareTitle
        web.setThumb(com.umeng.socialize.media.UMImage(activity, tumbResId))
        web.description = description

        ShareAction(activity)
            .setCallback(shareListener)
            .setPlatform(shareMedia)
            .withMedia(web)
            .share()
    }

    @JvmStatic
    @JvmOverloads
    fun shareWeChatImg(activity: Activity?, bitmap: Bitmap?, shareMedia: SHARE_MEDIA?, shareListener: UMShareListener? = null) {
        // A null bitmap or null platform ends the call silently, with no listener callback.
        if (bitmap == null || shareMedia == null) {
            return
        }
        // This is the same Weibo install check as in shareWeChatWebType.
        if (shareMedia == SHARE_MEDIA.SINA && !isWeiboAppInstall(activity!!)) {
            shareListener?.onError(shareMedia, RuntimeException("没有安装应用"))
            return
        }

        // The thumbnail's shorter side becomes THUMB_SIZE. For example, 600x1200 gives scale 2 and
        // a 300x600 thumbnail. A square bitmap uses its side, so 400x400 becomes 300x300.
        var widthHeightScale = 0.5
        if (bitmap.width < bitmap.height && bitmap.height > 0) {//宽<高
            widthHeightScale = bitmap.width.toDouble() * 1.0 / THUMB_SIZE

        } else if (bitmap.width >= bitmap.height && bitmap.width > 0) {//宽>=高
            widthHeightScale = bitmap.height.toDouble() * 1.0 / THUMB_SIZE
        }
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, (bitmap.width / widthHeightScale).toInt(), (bitmap.height / widthHeightScale).toInt(), true)
        // The full-size bitmap is the one that gets shared; the scaled copy only serves as its
        // thumbnail.
        val image = UMImage(activity, bitmap)
        val uthumbBmp = UMImage(activity, thumbBmp)
        image.setThumb(uthumbBmp)
        ShareAction(activity)
            .setCallback(shareListener)
            .withMedia(image)
            .setPlatform(shareMedia)
            .share()
    }

    /**
     * Detects Weibo by asking the package manager for any service that answers the Weibo SDK
     * identity action; an empty result means it is not installed.
     */
    private fun isWeiboAppInstall(context: Context): Boolean {
        val packageManager = context.packageManager
        val intent = Intent("com.sina.weibo.action.sdkidentity")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val resolveInfos = packageManager.queryIntentServices(intent, 0)
        return !resolveInfos.isEmpty()
    }

    /**
     * 拼接获取小程序码的地址
     */
    @JvmStatic
    fun getWxMiniProgramCode(kjApiRealmName: String?,
                             wxMiNiNickName: String?, jumpPage: String?,
                             width: Int, params: String?): String? {
        // Joins the parts as plain text with no URL encoding, and a null argument shows up as the
        // word null. For example, host H, mp m, page p, width 430 and scene x=1 give
        // H/weixin/v1/interface/getwxacodeunlimit?mp=m&page=p&width=430&scene=x=1.
        val builder = StringBuilder()
        builder.append(kjApiRealmName).append("/weixin/v1/interface/getwxacodeunlimit")
        builder.append("?mp=").append(wxMiNiNickName)      //wxMiNiNickName
        builder.append("&page=").append(jumpPage)          //jumpPage
        builder.append("&width=").append(width)            //宽度
        builder.append("&scene=").append(params)           //key1=var1&key2=var2
        return builder.toString()
    }

    @JvmStatic
    fun pullUpMiniProgram(context: Context?, appId: String?,
                          miniProgramId: String?, path: String?) {
        // Creates a new WeChat API handle on every call and sends the launch request; nothing is
        // returned to the caller.
        val api = WXAPIFactory.createWXAPI(context, appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniProgramId                            // 填小程序原始id
        // A null or empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) {
            req.path = path                                     // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXConfig.MINI_PROGRAM_TYPE        // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
}
