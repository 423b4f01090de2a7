/*
 * Request body for third-party login by openId and service name, with sortId and device fields.
 */
package com.lorlanex.android.account.entity;

public class UserThirdLoginReqBean extends BaseUserRequestBean{

    public int source;
    public String srvName;
    public String openId;
    public String sortId;
    public String deviceId;
    public String model;
    public String traceInfo;
}
