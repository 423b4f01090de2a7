/*
 * Logs router failures. A single shared instance ignores successes. On error it takes the message
 * stored on the request, or a fallback chosen by result code, adds the code, and in debug mode
 * also adds the URI.
 */
package com.lorlanex.android.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.components.DefaultOnCompleteListener;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;
import com.yy.android.educommon.log.YLog;

public class CustomOnCompleteListener extends DefaultOnCompleteListener {

    public static final CustomOnCompleteListener INSTANCE = new CustomOnCompleteListener();

    @Override
    public void onSuccess(@NonNull UriRequest request) {
    }

    @Override
    public void onError(@NonNull UriRequest request, int resultCode) {
        // The router's own message is used when present. Only a null or empty one falls through to
        // the switch, where 404 and 403 have their own text and any other code gets a generic one.
        String msg = request.getStringField("com.sankuai.waimai.router.core.error.msg", null);
        if (TextUtils.isEmpty(msg)) {
            switch (resultCode) {
                case 404: {
                    msg = "不支持的跳转链接";
                    break;
                }
                case 403: {
                    msg = "没有权限";
                    break;
                }
                default: {
                    msg = "跳转失败";
                    break;
                }
            }
        }
        // The code is always appended. For example, a missing message with code 404 becomes the
        // 404 text followed by "(404)".
        msg = msg + "(" + resultCode + ")";

        if (Debugger.isEnableDebug()) {
            // The URI is added only while debugging is enabled, on a new line after the code.
            msg = msg + "\n" + request.getUri().toString();
        }
        YLog.error(this, "CustomOnCompleteListener onError " + msg);
    }
}
