/*
 * Reads and writes player settings in the private "player" shared preferences, which getPref opens
 * afresh on each call. Every setter stores its value with apply(), which updates memory at once
 * and writes to disk in the background. Getters fall back to fixed defaults when a key is absent.
 */
package com.lorlanex.android.playercontroller.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preference util
 */

public class PrefUtils {

    public static void setVideoDefinition(Context context, int definition) {
        getPref(context).edit().putInt("video_definition", definition).apply();
    }

    public static int getVideoDefinition(Context context) {
        // 默认分辨率：中 - 2
        return getPref(context).getInt("video_definition", 2);
    }

    public static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public static void setMediaPlaySpeed(Context context, int speedPosition) {
        getPref(context).edit().putInt("media_play_speed", speedPosition).apply();
    }

    public static int getMediaPlaySpeed(Context context) {
        // 默认速度：正常 - 1
        return getPref(context).getInt("media_play_speed", 1);
    }

    /**
     * Each second category gets its own key by appending its id, so id 7 is stored under
     * key_course_qrcode_show_count_7.
     */
    public static void setCourseQrCodeShowCounts(Context context, int secondCategoryId, int showCounts) {
        getPref(context).edit().putInt("key_course_qrcode_show_count_" +
                secondCategoryId, showCounts).apply();
    }


    public static int getCourseQrCodeShowCounts(Context context, int secondCategoryId) {
        // 课程弹出二维码次数 - 0
        return getPref(context).getInt("key_course_qrcode_show_count_" +
                secondCategoryId, 0);
    }

    public static void setBarrageStatus(Context context, boolean open) {
        getPref(context).edit().putBoolean("media_play_barrage_status", open).apply();
    }

    /**
     * Defaults to true, so the barrage counts as open until it is explicitly turned off.
     */
    public static boolean getBarrageStatus(Context context) {
        return getPref(context).getBoolean("media_play_barrage_status", true);
    }
}
