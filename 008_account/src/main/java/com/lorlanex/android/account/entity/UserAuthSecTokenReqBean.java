/*
 * Adds a uid, device id and secToken string to the base request fields.
 */
package com.lorlanex.android.account.entity;

public class UserAuthSecTokenReqBean extends BaseUserRequestBean {
    public long uid;
    public String deviceId;
    public String secToken;
}
