/*
 * Request body for registering by phone and SMS code, with sha1Pwd, sortId, device and trace
 * fields.
 */
package com.lorlanex.android.account.entity;

public class UserRegisterReqBean extends BaseUserRequestBean {
    public String deviceInfo;
    public String phone;
    public String sha1Pwd;
    public String smsCode;
    public String sortId;
    public String deviceId;
    public String model;
    public String traceInfo;
}
