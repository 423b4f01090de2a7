/*
 * Holds one string key per account event: login, auto-login, phone binding, avatar, nickname and
 * password changes, and logout. Each value is the lowercase snake-case form of its constant name,
 * so a new event should follow that pattern and not reuse an existing value.
 */
package com.lorlanex.android.account;

public class AccountEvent {

    /**
     * 登录成功
     */
    public static final String ACCOUNT_LOGIN_SUCCESS = "account_login_success";
    /**
     * 自动登录成功
     */
    public static final String ACCOUNT_AUTO_LOGIN_SUCCESS = "account_auto_login_success";
    /**
     * 绑定手机号成功
     */
    public static final String ACCOUNT_BIND_PHONE_SUCCESS = "account_bind_phone_success";
    /**
     * 头像更改成功
     */
    public static final String ACCOUNT_CHANGE_HEADER_SUCCESS = "account_change_header_success";
    /**
     * 昵称更改成功
     */
    public static final String ACCOUNT_CHANGE_NICKNAME_SUCCESS = "account_change_nickname_success";
    /**
     * 密码修改成功
     */
    public static final String ACCOUNT_CHANGE_PASSWORD_SUCCESS = "account_change_password_success";
    /**
     * 退出登录
     */
    public static final String ACCOUNT_LOGOUT = "account_logout";
}
