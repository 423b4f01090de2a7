/*
 * Abstract base for share handlers. It routes a picked share type to one of four things: copying
 * to the clipboard, saving to the album behind a storage permission check, publishing or
 * forwarding to the community, or a plain callback to sharePopListener. The WeChat helpers pass
 * work to WxShareUtilV2 with umShareListener, whose callbacks report success and finish the
 * context when it is an Activity. The main-thread handler and currentShareMedia together drive the
 * delayed success that handleWXWorkShare posts.
 */
package com.lorlanex.android.platform.share.handler

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.R
import com.lorlanex.android.platform.share.ShareDialogActivity
import com.lorlanex.android.platform.share.SharePopListener
import com.lorlanex.android.platform.share.listener.IForwardToCommunity
import com.lorlanex.android.platform.share.listener.IGetShareBitmap
import com.lorlanex.android.platform.share.listener.IHandleGeneratePic
import com.lorlanex.android.platform.utils.IGetPermissionDelegate
import com.lorlanex.android.platform.utils.ImageUtil
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.WxShareUtilV2
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

abstract class ShareHandler(val context: Context, var sharePopListener: SharePopListener?) : IHandleGeneratePic, IGetShareBitmap {
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * handler.
     */
    open val handler: Handler = Handler()

    /**
     * When false, SHARE_SAVE_ALBUM skips the permission branch and falls through to the last else,
     * which goes to sharePopListener.onShareClick.
     */
    var handleSaveAlbum = true

    /**
     * Read only when the delayed callback in handleWXWorkShare runs, so it must hold the right
     * media before those 500 ms end.
     */
    var currentShareMedia: SHARE_MEDIA? = null

    @JvmOverloads
    fun shareWeChatImg(activity: Activity, bitmap: Bitmap?, shareMedia: SHARE_MEDIA?) {
        WxShareUtilV2.shareWeChatImg(activity, bitmap, shareMedia, umShareListener)
    }

    @JvmOverloads
    fun shareWeChatWebType(activity: Activity, shareMedia: SHARE_MEDIA?, shareTitle: String?, shareUrl: String?, description: String? = activity.getString(R.string.platform_app_slogan_notice)) {
        WxShareUtilV2.shareWeChatWebType(activity, shareMedia, shareTitle, shareUrl, description, shareListener = umShareListener)
    }

    @JvmOverloads
    fun shareWeChatMiniProgramType(activity: Activity, mZhanRealmName: String, title: String?, path: String?, miniProgramID: String?, shareBitmap: Bitmap?, bitmapCenterCrop: Boolean = true) {
        // shareBitmap is nullable here, but the !! throws NullPointerException when it is null.
        WxShareUtilV2.shareWeChatMiniProgramType(activity, mZhanRealmName, title, path, miniProgramID, shareBitmap!!, bitmapCenterCrop, umShareListener)
    }

    fun copyLink(context: Context, content: String?): Boolean {
        if (!TextUtils.isEmpty(content)) {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Trims any leading or trailing characters at or below a space, so "  abc\n" becomes
            // "abc". Null or empty content returns false and leaves the clipboard as it was.
            cmb.text = content!!.trim { it <= ' ' }
            return true
        }
        return false
    }

    // 首次访问时创建默认的分享回调
    open var umShareListener: UMShareListener? = null
        get() {
            if (field == null) {
                field = object : UMShareListener {
                    override fun onStart(shareMedia: SHARE_MEDIA?) {}
                    override fun onResult(shareMedia: SHARE_MEDIA?) {
                        // A WXWORK result neither reports success nor finishes the Activity here;
                        // handleWXWorkShare reports WXWORK success on its own.
                        if (shareMedia === SHARE_MEDIA.WXWORK) {
                            return
                        }
                        sharePopListener?.onShareSuccess(shareMedia)
                        if (context is Activity) {
                            context.finish()
                        }
                    }

                    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
                        // Matching is done on the error text. The toast shows only when the
                        // message has that substring, but the Activity is finished either way.
                        if (throwable.toString().contains("没有安装应用")) {
                            ToastUtil.showMessage(context, "请检查是否安装应用")
                        }
                        if (context is Activity) {
                            context.finish()
                        }
                    }

                    override fun onCancel(shareMedia: SHARE_MEDIA?) {
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
            }
            return field
        }

    open fun handleWXWorkShare() {
        // 延迟500毫秒后回调分享成功
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            sharePopListener?.onShareSuccess(currentShareMedia)
        }, 500)
    }

    open fun handleShareClick(shareTypeModel: ShareTypeModel, action: OnGetShareInfoCallAction) {
        // Copy link is checked first and wins over every other branch. An empty url copies nothing
        // and shows no toast.
        if (shareTypeModel.isCopyLink) {
            if (copyLink(context, action.shareUrl)) {
                ToastUtil.showMessageWithSuccess(context, "复制成功")
            }
        } else if (handleSaveAlbum && shareTypeModel === ShareTypeModel.SHARE_SAVE_ALBUM) {
            // context is checked as a PermissionDelegate before IGetPermissionDelegate. If it is
            // neither, the delegate stays null and nothing is saved or shown.
            var permissionDelegate: PermissionDelegate? = null
            if (context is PermissionDelegate) {
                permissionDelegate = context
            } else if (context is IGetPermissionDelegate) {
                permissionDelegate = (context as IGetPermissionDelegate).permissionDelegate
            }
            permissionDelegate?.rwStorageByCheckPermission(object : PermissionDelegate.OnPermissionAndDeniedGrantListener {
                override fun onGrant() {
                    // A failed save shows no toast, but a ShareDialogActivity is still finished.
                    val b = ImageUtil.saveImageToGallery(context, action.shareBitmap)
                    if (b) {
                        ToastUtil.showMessageWithSuccess(context, "保存成功")
                    }
                    if (context is ShareDialogActivity) {
                        context.finish()
                    }
                }

                override fun onDenied(shouldShowRequestPermissionRationale: Boolean?): Boolean {
                    ToastUtil.showMessageWithFail(context, "保存失败")
                    if (context is ShareDialogActivity) {
                        context.finish()
                    }
                    return false
                }
            })
        } else if (shareTypeModel === ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY) {
            // A null bitmap does nothing. On a successful save the listener gets onShareClick and
            // then onPublishToCommunityClick with the saved path, while a failure is silent.
            action.shareBitmap?.let { bitmap ->
                ImageUtil.saveImageToGallery(context,
                        bitmap,
                        false,
                        object : ImageUtil.OnSaveImageListener {
                            override fun onSaveSuccess(path: String) {
                                sharePopListener?.onShareClick(this@ShareHandler, shareTypeModel)
                                sharePopListener?.onPublishToCommunityClick(path)
                            }

                            override fun onSaveFailed() {}
                        },
                        ImageUtil.getAppImageDownloadPath(context)
                )
            }
        } else if (shareTypeModel === ShareTypeModel.SHARE_FORWARD_TO_COMMUNITY) {
            // A listener that does not implement IForwardToCommunity makes this click a no-op.
            if (sharePopListener is IForwardToCommunity) {
                (sharePopListener as IForwardToCommunity).onForwardToCommunityClick()
            }
        } else {
            sharePopListener?.onShareClick(this, shareTypeModel)
        }
    }

    /**
     * The bitmap comes from the host context when that context implements IGetShareBitmap;
     * otherwise it is null.
     */
    override fun getShareBitmap(): Bitmap? {
            return if (context is IGetShareBitmap) {
                (context.shareBitmap)
            } else {
                null
            }
    }

    /**
     * Supplied by the caller of handleShareClick: shareBitmap feeds album saving and community
     * publishing, and shareUrl feeds copy link.
     */
    interface OnGetShareInfoCallAction {
        val shareBitmap: Bitmap?
        val shareUrl: String?
    }
}
