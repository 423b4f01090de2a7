/*
 * Adds uid, an SMS code and Sha1NewPwd to the base fields; no token is sent.
 */
package com.lorlanex.android.account.entity;

public class UserChangePasswordReqBean extends BaseUserRequestBean {

    public long uid;
    public String smsCode;
    public String Sha1NewPwd;
}
