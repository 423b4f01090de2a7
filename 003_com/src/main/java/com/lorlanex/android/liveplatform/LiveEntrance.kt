/*
 * Checks the live-platform configuration and the current account, then sets up and starts an
 * EduLauncher session for a live classroom. The LiveParams overload unpacks its object and hands
 * off to the full overload. The full overload stores the lesson id and course name in shared
 * static fields and installs a Glide image-loading strategy. It returns false if any of three
 * required config keys is empty; otherwise it builds the launcher from config, account data and
 * the call arguments. Two private helpers read the app's label and version code from
 * PackageManager.
 */
package com.lorlanex.android.liveplatform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.edu24ol.edu.EduLauncher
import com.edu24ol.edu.ImageLoader
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.account.IAccountService
import java.util.LinkedHashMap

/**
 * 直播间入口
 */
object LiveEntrance {
    /**
     * Lesson id from the latest enterChannel call; it is written even when that call later returns
     * false because configuration is missing.
     */
    @JvmField
    var mLessonId: Long = 0
    /**
     * Course name from the latest enterChannel call, set together with mLessonId before the config
     * checks run.
     */
    @JvmField
    var mCourseName: String? = null
    @JvmStatic
    fun enterChannel(activity: Activity, liveParams: LiveParams): Boolean {
        // Passes examId and orderId as 0 and empty exam and lesson names, so this path never adds
        // orderId to the extend data.
        return enterChannel(activity, liveParams.sid, liveParams.ssid, liveParams.lessonId, liveParams.courseName, liveParams.roomId, liveParams.liveLessonId, 0, "", "", liveParams.goodsId, liveParams.liveProductId, 0)
    }

    /**
     * enterChannel
     *
     * @param activity     Activity
     * @param sid          实时课程id
     * @param subSid       当前直播的直播课id
     * @param lessonId     回录课程id
     * @param courseName   课程名称
     * @param productId    买了直播课的对应的现课id
     */
    @JvmStatic
    @JvmOverloads
    fun enterChannel(activity: Activity, sid: Long, subSid: Long, lessonId: Long, courseName: String?, roomId: Long, liveLessonId: Long = 0,
                     examId: Long = 0, examName: String? = "", liveLessonName: String? = "", goodsId: Long = 0, productId: Long = 0, orderId: Long = 0): Boolean {
        // Keeps insertion order and adds only ids greater than zero; with goodsId 5, productId 0
        // and orderId 7, the map holds goodsId=5 and orderId=7.
        val extendDataMap: MutableMap<String, String> = LinkedHashMap()
        if (goodsId > 0) {
            extendDataMap["goodsId"] = goodsId.toString()
        }
        if (productId > 0) {
            extendDataMap["productId"] = productId.toString()
        }
        if (orderId > 0) {
            extendDataMap["orderId"] = orderId.toString()
        }
        Log.i("LivePlatform", "LiveEntrance enterChannel goodsId: $goodsId  productId :$productId orderId :$orderId ")
        val uid = ServiceFactory.getAccountService().uid

        // 获取版本号
        val appVer = getVersionCode(activity)
        mLessonId = lessonId
        mCourseName = courseName

        // 设置ImageLoader策略
        ImageLoader.getInstance().setStrategy(GlideImageLoaderStrategy())
        // Each required config value is checked in turn; the first empty one logs a warning and
        // returns false before the launcher is created, so nothing is launched.
        if (TextUtils.isEmpty(LiveConfig.getConfig().liveSignKey)) {
            Log.w("LivePlatform", "enterChannel: live sign key is empty or null!")
            return false
        }
        if (TextUtils.isEmpty(LiveConfig.getConfig().wxPayAppId)) {
            Log.w("LivePlatform", "enterChannel: wx pay appid is empty or null!")
            return false
        }
        if (TextUtils.isEmpty(LiveConfig.getConfig().wxShareAppId)) {
            Log.w("LivePlatform", "enterChannel: wx share appid is empty or null!")
            return false
        }
        val accountService: IAccountService = ServiceFactory.getAccountService()
        var nickName = accountService.nickName
        // Uses the account name when the nickname is null or empty; the result becomes the
        // username passed to the launcher.
        if (TextUtils.isEmpty(nickName)) {
            nickName = accountService.name
        }
        // Builds the launch from shared config, account data and the call arguments; launch()
        // comes after every setter in the chain.
        EduLauncher()
                .setContext(activity)
                .setPluginClass(LivePlugin::class.java)
                .setOrgId(LiveConfig.getConfig().orgId)
                .setAppId(LiveConfig.getConfig().appId)
                .setSignKey(LiveConfig.getConfig().liveSignKey)
                .setAppVer(appVer.toString())
                .setAppName(getAppName(activity))
                .setAppIMKey(LiveConfig.getConfig().imKey)
                .setWechatAppId(LiveConfig.getConfig().wxShareAppId)
                .setWechatPayAppId(LiveConfig.getConfig().wxPayAppId)
                .setRoomid(roomId)
                .setLessonId(lessonId)
                .setCourseName(courseName)
                .setAppUid(uid)
                .setAppToken(accountService.hqToken)
                .setAppUsername(nickName)
                .setFaceUrl(accountService.avatarUrl)
                .setUseHttpDns(true) //使用HttpDns解析服务
                .setDebugEnable(LiveConfig.getConfig().isDebug)
                .setSchId(LiveConfig.getConfig().schId)
                .setPschId(LiveConfig.getConfig().pschId)
                .setLiveId(liveLessonId)
                .setExamId(examId)
                .setExamName(examName)
                .setLessonName(liveLessonName) //直播课名称
                .setExtendData(extendDataMap)
                .launch()
        // True is returned whenever launch() returns without throwing.
        return true
    }

    private fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo =
                    packageManager.getPackageInfo(context.packageName, 0)
            // Looks up the label through its resource id; any exception, including a missing
            // resource, is caught, and the method returns null.
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var packInfo: PackageInfo? = null
        try {
            packInfo = packageManager.getPackageInfo(context.packageName,
                    0)
        } catch (ignored: PackageManager.NameNotFoundException) {
            // -1 marks an unknown version; enterChannel passes it to setAppVer as the string "-1".
            return -1
        }
        return packInfo.versionCode
    }
}
