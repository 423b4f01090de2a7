/*
 * Keeps at most one tracked loading dialog, held in two static fields: the dialog and the Activity
 * that owns it. Each full show first dismisses the previous dialog, then builds a new
 * ProgressDialog only when the Context is an Activity. It returns null otherwise, or if building
 * or showing throws. show(Context) alone skips recreation when the same Activity already shows the
 * dialog, and dismiss resets both fields whatever the dialog's state.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 封装的加载对话框
 */
public class ProgressDialogUtil {
    /**
     * This is held so dismiss can check isFinishing before closing the dialog.
     */
    private static Activity activity;
    private static ProgressDialog mInstance;


    /**
     * 支持自定义的显示参数
     *
     * @param isCancelable 是否可以手动取消对话框
     */
    public static ProgressDialog show(Context context, String msg, int iconRes, boolean isCancelable) {
        // Closing the previous dialog first keeps only one tracked instance.
        dismiss();

        if (context instanceof Activity) {
            try {
                activity = (Activity) context;
                mInstance = new ProgressDialog(activity,msg);
                mInstance.setCancelable(isCancelable);
                mInstance.show();
                return mInstance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or non-Activity context, or an exception while building or showing, ends here
        // without a dialog.
        return null;
    }

    /**
     * 显示一个带提示信息的正在加载中的进度条
     */
    public static ProgressDialog show(Context context, String msg) {
        return show(context, msg, 0, true);
    }

    /**
     * 以默认的方式显示一个正在加载中的进度条，当前Activity已在显示时直接返回
     */
    public static ProgressDialog show(Context context) {
        if (isCurrentActivityShowLoadingDialog(context)) {
            //如果当前已经是show出来的Dialog,不要再次显示，避免图标闪烁
            return mInstance;
        }
        return show(context, null, 0, true);
    }

    /**
     * 以默认的方式显示一个正在加载中的进度条，并指定进度条是否支持取消
     */
    public static ProgressDialog show(Context context, boolean isCancelable) {
        return show(context, null, 0, isCancelable);
    }

    /**
     * 关闭当前的加载栏，仅在对话框正在显示且Activity未结束时调用dismiss，并捕获异常
     */
    public static void dismiss() {
        // A dialog that exists but is not showing is not dismissed, yet the fields below are still
        // reset.
        if (mInstance != null && mInstance.isShowing()) {
            //检查Activity状态
            if (null != activity && !activity.isFinishing()) {
                try {
                    mInstance.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The fields are reset even when dismiss was skipped, for example for a finishing
        // Activity, so the next show starts fresh.
        mInstance = null;
        activity = null;
    }


    /**
     * 检查当前是否为该activity,并且也处于show状态
     */
    public static boolean isCurrentActivityShowLoadingDialog(Context context) {
        boolean isCurrentActivity = false;
        if (context != null && context instanceof Activity) {
            // This is a reference comparison, so only the exact Activity instance last passed to
            // show counts.
            if (context == activity) {
                isCurrentActivity = true;
            }
        }
        if (isCurrentActivity && mInstance != null && mInstance.isShowing()) {
            //如果当前已经是show出来的Dialog,不要再次显示，避免图标闪烁
            Log.e("TAG", "ProgressDialogUtil show dialog showing ---------------------:");
            return true;
        }
        return false;
    }
}
