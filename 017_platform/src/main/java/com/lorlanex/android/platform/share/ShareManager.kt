/*
 * Reads each app's share settings from its manifest meta-data, registers the keys for every
 * configured social platform with Umeng's PlatformConfig, and records which platforms are enabled.
 * init must run before share, because it sets the enable flags and builds
 * availableShareModelTypeList, and share only logs and returns when that list is empty. share
 * registers a lifecycle callback on the application and then starts ShareDialogActivity. When that
 * dialog is created, the callback gives it the listener, the share types, the bitmap and the
 * theme, and it unregisters itself when the dialog is destroyed.
 */
package com.lorlanex.android.platform.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.utils.PackageUtil
import com.lorlanex.android.platform.utils.WxShareUtil
import com.umeng.socialize.PlatformConfig
import java.lang.ref.WeakReference

class ShareManager private constructor() {

    companion object {

        /**
         * The lazy delegate reads HOLDER.INSTANCE on first access, and JvmStatic lets Java callers
         * use ShareManager.getInstance().
         */
        @JvmStatic
        val instance: ShareManager by lazy { HOLDER.INSTANCE }
    }

    /**
     * 是否可以分享到社区，如果AndroidManifest.xml中没有声明，默认只有自家应用的包为true
     */
    var enableCommunity = true
    /**
     * Each flag starts true and is overwritten by its setup call in init, except
     * enableWechatCircle, which init never assigns.
     */
    var enableWechat = true
    var enableWechatCircle = true
    var enableQQ = true
    var enableWxWork = true
    var enableDingDing = true
    var enableWeibo = true

    /**
     * Entries are appended and never cleared, so calling init twice lists each type twice.
     */
    var availableShareModelTypeList = arrayListOf<ShareTypeModel>()


    /**
     * JvmOverloads gives Java callers overloads that omit the WeChat id and secret.
     */
    @JvmOverloads
    fun init(context: Context, wxAppId: String? = null, wxAppSecret: String? = null) {
        // GET_META_DATA is needed for metaData to be filled; a null metaData becomes an empty
        // Bundle, so every key reads as missing and each platform is disabled.
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo.metaData ?: Bundle()

        // An explicit manifest value wins; otherwise the package check decides.
        enableCommunity = if (bundle.containsKey("share.enableCommunity")) {
            bundle.getBoolean("share.enableCommunity")
        } else {
            PackageUtil.isHqwxApp(context.packageName)
        }

        // For a package com.example.app this gives com.example.app.provider, which is passed to
        // every platform except DingDing as its file provider authority.
        val providerStr = context.packageName + ".provider"
        setupWeChat(bundle, providerStr, wxAppId, wxAppSecret)
        setupQQ(bundle, providerStr)
        setupWeibo(bundle, providerStr)
        setupWxWork(bundle, providerStr)
        setupDingDing(bundle)

        // This must follow the setup calls, since it only reads the flags they set.
        handleAvailableShareModelTypeList(context)

    }

    private fun setupWeChat(bundle: Bundle, provider: String, initWxAppId: String? = null, initWxAppSecret: String? = null) {
        val wxAppId = bundle.getString("WX_APP_ID")
        val wxAppSecret = bundle.getString("WX_APP_SECRET")
        // A non-empty argument takes precedence over the manifest value, and the id and the secret
        // are chosen separately.
        val id = if (!initWxAppId.isNullOrEmpty()) initWxAppId else wxAppId
        val secret = if (!initWxAppSecret.isNullOrEmpty()) initWxAppSecret else wxAppSecret
        // A missing id or secret disables WeChat without registering anything.
        if (id.isNullOrEmpty() || secret.isNullOrEmpty()) {
            enableWechat = false
            return
        }
        enableWechat = true
        // WxShareUtil gets only the id; the secret goes solely to PlatformConfig.
        WxShareUtil.init(id)

        PlatformConfig.setWeixin(id, secret)
        PlatformConfig.setWXFileProvider(provider)
    }

    private fun setupQQ(bundle: Bundle, provider: String) {
        val qqAppId = bundle.getString("QQ_APP_ID")
        val qqAppKey = bundle.getString("QQ_APP_KEY")
        // Both the id and the key are required.
        if (qqAppId.isNullOrEmpty() || qqAppKey.isNullOrEmpty()) {
            enableQQ = false
            return
        }
        enableQQ = true
        PlatformConfig.setQQZone(qqAppId, qqAppKey)
        PlatformConfig.setQQFileProvider(provider)
    }

    private fun setupWeibo(bundle: Bundle, provider: String) {
        val weiboAppKey = bundle.getString("WEIBO_APP_KEY")
        val weiboAppSecret = bundle.getString("WEIBO_APP_SECRET")
        if (weiboAppKey.isNullOrEmpty() || weiboAppSecret.isNullOrEmpty()) {
            enableWeibo = false
            return
        }
        enableWeibo = true
        // The third argument is a fixed redirect address, not a manifest value.
        PlatformConfig.setSinaWeibo(weiboAppKey, weiboAppSecret, "http://www.share.example")
        PlatformConfig.setSinaFileProvider(provider)
    }

    private fun setupWxWork(bundle: Bundle, provider: String) {
        // A missing app id, agent id, scheme or secret disables the platform.
        val wxWorkAppId = bundle.getString("WX_WORK_APP_ID")
        val wxWorkAgentId = bundle.getString("WX_WORK_AGENT_ID")
        val wxWorkScheme = bundle.getString("WX_WORK_SCHEME")
        val wxWorkSecret = bundle.getString("WX_WORK_SECRET")
        if (wxWorkAppId.isNullOrEmpty() || wxWorkAgentId.isNullOrEmpty() || wxWorkScheme.isNullOrEmpty() || wxWorkSecret.isNullOrEmpty()) {
            enableWxWork = false
            return
        }
        enableWxWork = true
        // The argument order differs from the reading order: app id, secret, agent id, then
        // scheme.
        PlatformConfig.setWXWork(wxWorkAppId, wxWorkSecret, wxWorkAgentId, wxWorkScheme)
        PlatformConfig.setWXWorkFileProvider(provider)
    }

    private fun setupDingDing(bundle: Bundle) {
        val dingdingAppId = bundle.getString("DINGDING_APP_ID")
        // DingDing needs only an app id and gets no file provider.
        if (dingdingAppId.isNullOrEmpty()) {
            enableDingDing = false
            return
        }
        enableDingDing = true
        PlatformConfig.setDing(dingdingAppId)
    }

    /**
     * For example, with WeChat and QQ on, the rest off and no community, the list becomes WECHAT,
     * WECHAT_FRIEND, QQ, QQ_ZONE, SAVE_ALBUM, COPY_LINK, GENERATE_IMAGES, GENERATE_POSTER, eight
     * entries.
     */
    private fun handleAvailableShareModelTypeList(context: Context) {
        if (enableWechat) {
            availableShareModelTypeList.add(ShareTypeModel.SHARE_WECHAT)
            if (enableWechatCircle) {
                availableShareModelTypeList.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
            }
        }
        if (enableQQ) {
            availableShareModelTypeList.add(ShareTypeModel.SHARE_QQ)
            availableShareModelTypeList.add(ShareTypeModel.SHARE_QQ_ZONE)
        }
        if (enableWeibo) {
            availableShareModelTypeList.add(ShareTypeModel.SHARE_WEIBO)
        }
        if (enableWxWork) {
            availableShareModelTypeList.add(ShareTypeModel.SHARE_WXWORK)
        }
        if (enableDingDing) {
            availableShareModelTypeList.add(ShareTypeModel.SHARE_DING_DING)
        }
        // With no platform enabled, the list stays empty and share refuses to run.
        if (availableShareModelTypeList.size > 0) {
            // This local shadows the field, so either the package check or the field turns
            // community entries on.
            val enableCommunity = PackageUtil.isHqwxApp(context.packageName) || enableCommunity
            if (enableCommunity) {
                availableShareModelTypeList.add(ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY)
                availableShareModelTypeList.add(ShareTypeModel.SHARE_FORWARD_TO_COMMUNITY)
            }
            availableShareModelTypeList.add(ShareTypeModel.SHARE_SAVE_ALBUM)
            availableShareModelTypeList.add(ShareTypeModel.SHARE_COPY_LINK)
            availableShareModelTypeList.add(ShareTypeModel.SHARE_GENERATE_IMAGES)
            availableShareModelTypeList.add(ShareTypeModel.SHARE_GENERATE_POSTER)
        }
    }

    /**
     * 分享
     * @param context 传入分享的Context对象
     * @param shareListener 返回分享的回调函数
     * @param shareTypeModelList 分享时展示图标icon
     * @param shareUrl 为分享的url
     * @param shareBitmap 分享的图片
     * @param activityLifecycleCallbacks 生命周期回调
     * @param customPopTheme 自定义主题
     */
    @JvmOverloads
    fun share(context: Activity, shareListener: SharePopListener? = null, shareTypeModelList: List<ShareTypeModel> = ShareModelManger.defaultDatas,
              shareUrl: String? = null, shareBitmap: Bitmap? = null, activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null, customPopTheme: Int = -1) {
        // Returning here means no callback is registered and no dialog is started.
        if (availableShareModelTypeList.isEmpty() && availableShareModelTypeList.isEmpty()) {
            Log.e("ShareManager", "please check share config in Manifest")
            return
        }
        // Application-level callbacks see every activity, so the overrides filter for
        // ShareDialogActivity, except onActivityResumed, which forwards for all activities.
        context.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is ShareDialogActivity) {
                    shareListener?.let {
                        activity.sharePopListener = it
                    }
                    // The requested types pass through ShareModelManger.getFilterArrayList before
                    // the dialog gets them.
                    activity.datas = ShareModelManger.getFilterArrayList(shareTypeModelList)
                    shareBitmap?.let {
                        activity.shareBitmap = it
                    }
                    activity.customPopTheme = customPopTheme
                    // A weak reference keeps the manager from holding the dialog after it is gone.
                    ref = WeakReference(activity)
                    activityLifecycleCallbacks?.onActivityCreated(activity, savedInstanceState)
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                activityLifecycleCallbacks?.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is ShareDialogActivity) {
                    activityLifecycleCallbacks?.onActivityDestroyed(activity)
                    // Unregistering here limits each share call to one dialog lifetime; the
                    // callback captures the caller's activity and listener until then.
                    context.application.unregisterActivityLifecycleCallbacks(this)
                    ref = null
                }
            }
        })
        // Starting the dialog after registration lets onActivityCreated see it.
        ShareDialogActivity.start(context, shareUrl)
    }

    private var ref: WeakReference<ShareDialogActivity>? = null

    /**
     * The JVM initialises this object once on first access, so only one ShareManager is created.
     */
    private object HOLDER {
        val INSTANCE = ShareManager()
    }

}
