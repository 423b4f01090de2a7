/*
 * Applies a reading brightness to the hosting Activity's window and keeps it in private
 * SharedPreferences so it survives restarts. The constructor loads the saved value (122 if none)
 * and applies it at once, and any exception along the way is only logged. setScreenBrightness
 * clamps the value into 0..255 (negatives become 1), scales it to the window's 0..1 range and
 * saves it. restoreBrightness reapplies the saved value when the window's brightness differs from
 * the last one this class wrote. Nothing is applied or saved when the context is not an Activity.
 */
package com.lorlanex.android.ebook.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.WindowManager;

public class BrightnessManager {

    private static final String TAG = "BrightnessManager";

    public static float MAX_BRIGHTNESS = 255f;
    public static int DEFAULT_BRIGHTNESS = 122;
    public static final String SP_BRIGHTNESS = "EBook_Brightness";
    public static final String VALUE_USER_BRIGHTNESS = "EBook_value_user_brightness";

    private Context mContext;
    private int mUserBrightness; // 用户的真实设置亮度值

    /**
     * Last fraction written to the window, which restoreBrightness compares against; it stays -1
     * until a write succeeds.
     */
    private float screenBrightness = -1;


    public BrightnessManager(Context context) {
        mContext = context;
        try {
            mUserBrightness = getUserScreenBrightness();
            setScreenBrightness(mUserBrightness);
        } catch (Exception e) {
            Log.w(TAG, "BrightnessManager: error");
        }
    }

    /**
     * 恢复阅读器的屏幕亮度前，先判断是否被外部修改屏幕的亮度
     * */
    public void restoreBrightness(WindowManager.LayoutParams lp) {
        if (lp == null) {
            return;
        }
        if (lp.screenBrightness != screenBrightness) {
            setScreenBrightness(mUserBrightness);
        }
    }

    public void setScreenBrightness(float brightness) {
        if (brightness > MAX_BRIGHTNESS) {
            brightness = MAX_BRIGHTNESS;
        }

        if (brightness < 0) {
            brightness = 1;
        }
        // Example: 122 / 255 gives about 0.478 for LayoutParams.screenBrightness, and 255 gives
        // exactly 1.
        float desBrightness = (brightness / MAX_BRIGHTNESS);
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.screenBrightness = desBrightness;
            screenBrightness = desBrightness;
            ((Activity) mContext).getWindow().setAttributes(lp);
            // 保存设置到preference
            mUserBrightness = (int)brightness;
            saveUserScreenBrightness(mUserBrightness);
        }
    }

    private void saveUserScreenBrightness(int brightness) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_BRIGHTNESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(VALUE_USER_BRIGHTNESS, brightness);
        editor.apply();
    }

    private int getUserScreenBrightness() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_BRIGHTNESS, Context.MODE_PRIVATE);
        return sp.getInt(VALUE_USER_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public int getUserBrightness() {
        return mUserBrightness;
    }
}
