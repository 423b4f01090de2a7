/*
 * Request body for account and password login, carrying sha1Pwd with device and trace fields.
 */
package com.lorlanex.android.account.entity;

public class UserLoginReqBean extends BaseUserRequestBean{
    public String uinfo;
    public String sha1Pwd;
    public String deviceInfo;
    public String deviceId;
    public String model;
    public String traceInfo;
}
