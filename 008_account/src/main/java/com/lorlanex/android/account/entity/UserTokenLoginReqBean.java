/*
 * Request body for logging in with uid, deviceId, devToken and model.
 */
package com.lorlanex.android.account.entity;

public class UserTokenLoginReqBean extends BaseUserRequestBean {

    public long uid;
    public String deviceId;
    public String devToken;
    public String model;
}
