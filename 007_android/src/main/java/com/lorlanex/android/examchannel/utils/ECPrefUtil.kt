/*
 * Keeps a few settings in the private preference file "ec_pref": a background color string, two
 * exposure timing values in milliseconds and a recommend-stick flag. Each setter writes with
 * apply(), and each getter supplies its own default when its key was never stored.
 */
package com.lorlanex.android.examchannel.utils

import android.content.Context
import android.content.SharedPreferences

object ECPrefUtil {

    /**
     * Opens the file by name on every call; Android caches the instance per name, so all methods
     * here share one in-memory map.
     */
    private fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("ec_pref", Context.MODE_PRIVATE)
    }

    fun setBgColorJingXuan(context: Context, bgColorJingXuan: String) {
        // apply() updates memory at once and writes to disk in the background, so a getter called
        // right afterwards already sees the new value.
        getPref(context).edit().putString("key_bg_color_jing_xuan", bgColorJingXuan).apply()
    }

    fun getBgColorJingXuan(context: Context): String? {
        return getPref(context).getString("key_bg_color_jing_xuan", "#FFF8E7CB")
    }

    fun setExposureIntervalTime(context: Context, time: Long) {
        getPref(context).edit().putLong("key_exposure_interval_time", time).apply()
    }

    /**
     * 获取本地曝光信息的上传的间隔(毫秒)
     * */
    fun getExposureIntervalTime(context: Context): Long {
        // Falls back to 5000 ms when no interval has been stored.
        return getPref(context).getLong("key_exposure_interval_time", 5000)
    }

    fun setExposureInvalidTime(context: Context, time: Long) {
        getPref(context).edit().putLong("key_exposure_invalid_time", time).apply()
    }

    /**
     * 获取本地曝光信息的上传的有效时间(毫秒)
     * */
    fun getExposureInvalidTime(context: Context): Long {
        // Falls back to 3000 ms when never set; kept under its own key, separate from the
        // interval.
        return getPref(context).getLong("key_exposure_invalid_time", 3000)
    }

    /**
     * 是否置顶推荐
     */
    fun setRecommendStick(context: Context, isRecommendStick: Boolean) {
        // Same apply() write as the other setters, just written through let.
        getPref(context).edit().let {
            it.putBoolean("abtest_is_recommend_stick", isRecommendStick)
            it.apply()
        }
    }

    /**
     * 是否置顶推荐
     */
    fun isRecommendStick(context: Context): Boolean {
        // Returns false until a value is stored.
        return getPref(context).getBoolean("abtest_is_recommend_stick", false)
    }
}
