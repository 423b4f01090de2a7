package com.lorlanex.android.account.util;

/**
 * The account service's failure codes (rCode above 100) and the message shown for each when the
 * answer brings none.
 */
public final class RegisterResult {

    public static final int BAD_PARAM = 201;
    public static final int WRONG_SMS_CODE = 202;
    public static final int WRONG_PASSWORD = 203;
    public static final int USER_NOT_EXIST = 204;
    public static final int TOKEN_INVALID = 205;
    /** The phone belongs to another account (log in with it instead). */
    public static final int PHONE_ALREADY_BOUND = 206;
    public static final int THIRD_USER_NOT_BOUND = 207;

    private RegisterResult() {
    }

    public static String getMessage(int rCode) {
        switch (rCode) {
            case BAD_PARAM:
                return "参数错误";
            case WRONG_SMS_CODE:
                return "验证码错误或已过期";
            case WRONG_PASSWORD:
                return "账号或密码错误";
            case USER_NOT_EXIST:
                return "用户不存在";
            case TOKEN_INVALID:
                return "登录已失效，请重新登录";
            case PHONE_ALREADY_BOUND:
                return "该手机号已绑定其他账号";
            case THIRD_USER_NOT_BOUND:
                return "该微信尚未绑定账号";
            default:
                return "未知错误(" + rCode + ")";
        }
    }
}
