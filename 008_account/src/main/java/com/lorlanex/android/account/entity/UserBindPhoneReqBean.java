/*
 * Adds uid, token, a phone number and its SMS code to the base fields.
 */
package com.lorlanex.android.account.entity;

public class UserBindPhoneReqBean extends BaseUserRequestBean {
    public long uid;
    public String token;
    public String phone;
    public String smsCode;
}
