/*
 * Shows toasts that use custom layouts. Every public entry point ends in showToastWithView, which
 * inflates a layout, lets a callback fill it in, then sets the view, gravity and duration and
 * shows the Toast. Plain messages go through showCommonMessage with the common layout. Status
 * messages go through showMessageWithStatus with the status layout, which either shows a tinted
 * icon or hides the icon and re-pads the text. The shared enableTint flag affects every status
 * toast, and exceptions inside the toast-building helpers are logged rather than thrown.
 */
package com.lorlanex.android.platform.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widgets.TintUtil

/**
 * ToastUtilV2
 */
object ToastUtil {
    private val TAG = "ToastUtilV2"

    /**
     * When true, status icons are tinted with platform_tint_color, unless that color resolves to
     * the same value as transparent.
     */
    var enableTint: Boolean = false

    @JvmStatic
    @JvmOverloads
    fun showMessage(act: Context, res: Int, len: Int? = Toast.LENGTH_SHORT) {
        // A null len falls back to LENGTH_SHORT, so Java callers can pass null safely.
        showCommonMessage(act, act.getString(res), len ?: Toast.LENGTH_SHORT)
    }

    @JvmStatic
    @JvmOverloads
    fun showCreiditMessage(act: Context, msg: CharSequence?, credit: Int = 0) {
        // A null or empty message shows nothing, even when credit is positive.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // A positive credit appends " +N" and a two-character suffix, for example "Done" with
        // credit 5 gives "Done +5" plus the suffix (length 9).
        if (credit > 0) {
            val spannableString = SpannableStringBuilder(msg)
            spannableString
                .append(" +")
                .append(credit.toString())
                .append("积分")
            // The span runs from the end of msg to two characters before the end, so in the
            // example indices 4 to 7 (" +5") are 24dp, while the original text and the suffix stay
            // unstyled.
            spannableString.setSpan(
                AbsoluteSizeSpan(24, true),
                msg?.length ?: 0,
                spannableString.length - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#5A82FF")),
                msg?.length ?: 0,
                spannableString.length - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Credit toasts are shown without an icon; a zero or negative credit falls back to the
            // success icon.
            showMessageWithNoStatus(act, spannableString)
        } else {
            showMessageWithSuccess(act, msg)
        }
    }



    /**
     * 显示一个Toast消息
     * @param act
     * @param msg: CharSequence
     * @param len: Int?
     */
    @JvmStatic
    @JvmOverloads
    fun showMessage(act: Context?, msg: CharSequence?, len: Int? = Toast.LENGTH_SHORT) {
        showCommonMessage(act, msg, len ?: Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showHtmlMessage(act: Context?, spanned: CharSequence?) {
        showCommonMessage(act, spanned)
    }

    private fun showCommonMessage(act: Context?, msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        try {
            showToastWithView(act, R.layout.toast_custom_common, duration = duration) { view: View ->
                val tvToastMsg = view.findViewById<TextView>(R.id.tv_toast_msg)
                // The text is set only when msg is non-empty, so an empty message leaves the
                // layout's own text in place.
                if (!TextUtils.isEmpty(msg) && tvToastMsg != null) {
                    tvToastMsg.text = msg
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showMessageWithSuccess(act: Context?, msg: CharSequence?) {
        try {
            showMessageWithStatus(act, msg, R.mipmap.toast_success_ic)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showMessageWithFail(act: Context?, msg: CharSequence?) {
        try {
            showMessageWithStatus(act, msg, R.mipmap.toast_fail_ic)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showMessageWithWarn(act: Context?, msg: CharSequence?) {
        try {
            showMessageWithStatus(act, msg, R.mipmap.toast_warn_ic)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showMessageWithNoStatus(act: Context?, msg: CharSequence?) {
        try {
            // The warn icon id is passed but has no effect, because showTopIv is false and the
            // icon is hidden.
            showMessageWithStatus(act, msg, R.mipmap.toast_warn_ic, false)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    private fun showMessageWithStatus(
        act: Context?,
        msg: CharSequence?,
        resId: Int,
        showTopIv: Boolean = true
    ) {
        try {
            showToastWithView(act, R.layout.toast_custom_with_status) { view: View ->
                val tvToastMsg = view.findViewById<TextView>(R.id.tv_toast_msg)
                if (!TextUtils.isEmpty(msg) && tvToastMsg != null) {
                    tvToastMsg.text = msg
                }
                val ivToast = view.findViewById<ImageView>(R.id.iv_toast_status)
                if (showTopIv) {
                    if (enableTint) {
                        // Tinting is skipped when the tint color resource is defined as
                        // transparent.
                        if (ivToast.resources.getColor(R.color.platform_tint_color)
                            != ivToast.resources.getColor(android.R.color.transparent)
                        ) {
                            TintUtil.tintImageView(ivToast, R.color.platform_tint_color)
                        }
                    }
                    ivToast.visibility = View.VISIBLE
                    ivToast.setImageResource(resId)
                } else {
                    //隐藏图标，限制文字宽度并调整内边距
                    ivToast.visibility = View.GONE
                    val paddingHor = DisplayUtils.dip2px(act, 16f)
                    val paddingVer = DisplayUtils.dip2px(act, 11f)
                    tvToastMsg.maxEms = 12
                    tvToastMsg.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showToastWithView(
        context: Context?, layoutId: Int, gravity: Int = Gravity.CENTER,
        duration: Int = Toast.LENGTH_SHORT, block: ((View) -> Unit)? = null
    ) {
        try {
            // A finishing Activity gets no toast; other Context types are not checked.
            if (context is Activity) {
                if (context.isFinishing) {
                    return
                }
            }
            val toast = Toast(context)
            // ToastCompat.hookToast is applied only on API level 25.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {// API Level 25
                ToastCompat.hookToast(toast)
            }
            //内容布局
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            if (block != null) {
                block(view)
            }
            toast.setView(view)
            // The toast is placed at the given gravity with zero x and y offsets.
            toast.setGravity(gravity, 0, 0)
            toast.duration = duration
            toast.show()
        } catch (e: Exception) {
            Log.e(TAG, "showToastWithView: ", e)
        }
    }
}
