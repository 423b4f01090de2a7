/*
 * Static helpers. One turns a user response payload into a User by delegating to its toUser; the
 * other builds a styled notice message from a template and its parameters.
 */
package com.lorlanex.android.account.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserResponseRes;

import java.util.Map;

/** Turns the account service's answers into what the app keeps and shows. */
public final class UserInfoUtils {

    private UserInfoUtils() {
    }

    public static User userResponseDataToUser(UserResponseRes.UserResponseData data) {
        return data.toUser();
    }

    /**
     * The message of a server notice, with each "{name}" replaced by msgparam's value for name,
     * highlighted.
     */
    public static SpannableStringBuilder getTipsMessage(Context context, MsgInfo msgInfo) {
        // A null msg becomes an empty builder, so the result is never null.
        SpannableStringBuilder builder = new SpannableStringBuilder(msgInfo.msg == null ? "" : msgInfo.msg);
        if (msgInfo.msgparam != null) {
            for (Map.Entry<String, String> param : msgInfo.msgparam.entrySet()) {
                String key = "{" + param.getKey() + "}";
                String value = param.getValue() == null ? "" : param.getValue();
                // For example, msg "Pay {n} by {d}" with n="30" becomes "Pay 30 by {d}" with "30"
                // coloured, and the loop then fills {d} the same way. Keys are handled in the
                // map's iteration order.
                int start = TextUtils.indexOf(builder, key);
                while (start >= 0) {
                    builder.replace(start, start + key.length(), value);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F96F6F")), start, start + value.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The next search starts after the inserted value, so a value that itself
                    // contains the key cannot be matched again and loop forever.
                    start = TextUtils.indexOf(builder, key, start + value.length());
                }
            }
        }
        return builder;
    }
}
