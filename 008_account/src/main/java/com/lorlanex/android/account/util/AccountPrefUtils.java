/*
 * Static helpers that keep account state in the private SharedPreferences file named account: the
 * user as Gson JSON, a device token, a logged-in flag, per-user WeChat entries whose keys end in
 * the user id, a protocol-acceptance int and a two-step verification timestamp. Writes use apply,
 * so they reach disk asynchronously.
 */
package com.lorlanex.android.account.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorlanex.android.account.entity.User;

public class AccountPrefUtils {

    public static void setUser(Context context, User user) {
        Gson gson = new Gson();
        // Gson serializes the User's fields; a null user is written as the JSON text null.
        String json = gson.toJson(user);
        getSp(context).edit()
                .putString("key_account_user", json)
                .apply();
    }

    public static User getUser(Context context) {
        String json = getSp(context).getString("key_account_user", null);
        // A missing or empty entry yields a fresh empty User instead of null, so a never-saved
        // account reads as a blank User.
        if (json == null || json.length() == 0) {
            return new User();
        }
        Gson gson = new Gson();
        return gson.fromJson(json, User.class);
    }

    /**
     * 清除User
     */
    public static void clearUser(Context context, long userId) {
        // Removes the user JSON, device token and this user's union id in one edit; the logged
        // flag and user_we_chat entries remain.
        getSp(context).edit()
                .remove("key_account_user")
                .remove("key_account_devtoken")
                .remove("key_wechat_union_id_" + userId)
                .apply();
    }

    public static void setDevToken(Context context, String token) {
        getSp(context).edit().putString("key_account_devtoken", token).apply();
    }

    public static String getDevToken(Context context) {
        return getSp(context).getString("key_account_devtoken", null);
    }

    /**
     * Keys are suffixed with the user id, e.g. uid 42 maps to key_wechat_union_id_42, so several
     * accounts keep separate values.
     */
    public static void setWeChatUnionId(Context context, long uid, String unionId) {
        getSp(context).edit()
                .putString("key_wechat_union_id_" + uid, unionId)
                .apply();
    }

    public static String getWeChatUnionId(Context context, long userId) {
        return getSp(context).getString("key_wechat_union_id_" + userId, null);
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static boolean isLogged(Context context) {
        // Defaults to false; nothing here ever writes false back, and clearUser does not remove
        // this key.
        return getSp(context).getBoolean("key_logged", false);
    }

    public static void setLogged(Context context) {
        getSp(context).edit().putBoolean("key_logged", true).apply();
    }

    /**
     * 保存微信用户信息
     */
    public static void setUserWeChatInfo(Context context,String userWeChatInfo,long uid) {

        getSp(context).edit().putString("user_we_chat_"+uid,userWeChatInfo).apply();
    }

    /**
     * 获取微信用户信息
     */
    public static String getUserWeChatInfo(Context context ,long uid) {

        // Returns an empty string, not null, when nothing is saved, unlike the union id and device
        // token getters.
        return getSp(context).getString("user_we_chat_"+uid,"");
    }

    /**
     * 保存微信用户详细信息
     */
    public static void setUserWeChatDetailInfo(Context context ,String userWeChatDetailInfo,long uid) {

        getSp(context).edit().putString("user_we_chat_detail_info_"+uid,userWeChatDetailInfo).apply();
    }

    /**
     * 获取微信用户详细信息
     */
    public static String getUserWeChatDetailInfo(Context context ,long uid) {

        return getSp(context).getString("user_we_chat_detail_info_"+uid,"");
    }

    public static int getAcceptServiceProtocol(Context context) {
        return getSp(context).getInt("key_AcceptServiceProtocol", 0);
    }

    public static void setAcceptServiceProtocol(Context context, int isAccept) {
        getSp(context).edit().putInt("key_AcceptServiceProtocol", isAccept).apply();
    }

    public static void setTwoStepVerificationTime(Context context, long timestamp) {
        getSp(context).edit().putLong("key_TwoStepVerificationTime", timestamp).apply();
    }

    public static long getTwoStepVerificationTime(Context context) {
        return getSp(context).getLong("key_TwoStepVerificationTime", 0L);
    }
}
