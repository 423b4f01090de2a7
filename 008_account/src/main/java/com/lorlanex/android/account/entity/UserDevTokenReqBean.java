/*
 * Adds uid, token, device id and phone model to the base request fields.
 */
package com.lorlanex.android.account.entity;

public class UserDevTokenReqBean extends BaseUserRequestBean {
    public long uid;
    public String token;
    public String deviceId;
    public String model;
}
