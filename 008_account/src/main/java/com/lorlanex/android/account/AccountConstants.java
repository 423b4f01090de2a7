/*
 * Shared account-module constants: an SMS-code purpose, numbered login types, WeChat source codes
 * and service name, and the action and extra keys for a WeChat auth result. The two IntDef
 * annotations have source retention, so lint can flag ints outside their lists on annotated
 * parameters, and nothing of them remains at run time.
 */
package com.lorlanex.android.account;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AccountConstants {
    public static final int SMS_CODE_LOGIN_REGISTER = 1;

    /**
     * Login methods are plain ints from 1 to 5, not an enum, so they are compared by value.
     */
    public static final class LoginType {
        public static final int LOGIN_TYPE_AUTH_CODE = 1;
        public static final int LOGIN_TYPE_PASSWORD = 2;
        public static final int LOGIN_TYPE_ONE_KEY = 3;
        public static final int LOGIN_TYPE_WECHAT = 4;
        public static final int LOGIN_TYPE_APPLE = 5;
    }

    /**
     * 微信来源为 8
     */
    public final static int THIRD_LOGIN_SOURCE_TYPE_LOGIN = 8;
    public final static int THIRD_LOGIN_SOURCE_TYPE_BIND = 9;
    public final static String THIRD_LOGIN_SRVNAME_WECHAT = "wechat";
    public final static int THIRD_ADD_INFO_SOURCE_WECHAT = 8;
    //微信授权登录action
    public final static String ACTION_WX_AUTH_RESULT = "action_wx_third_login";
    //微信授权登录结果extra
    public final static String EXTRA_WX_CODE_RESULT = "extra_wx_code_result";

    /**
     * 第三方附加信息来源类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {THIRD_ADD_INFO_SOURCE_WECHAT})
    public @interface ThirdAddInfoSource {
    }

    /**
     * 第三方登录来源类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {THIRD_LOGIN_SOURCE_TYPE_LOGIN, THIRD_LOGIN_SOURCE_TYPE_BIND})
    public @interface ThirdLoginSource {
    }

}
