/*
 * Adds channel, packaging and ad identifiers plus the device id to the base request fields.
 */
package com.lorlanex.android.account.entity;

public class UserAppActivateReqBean extends BaseUserRequestBean {
    public String appChannel;        //渠道号
    public String appChid;            //来自哪个打包应用
    public String appAdid;            //activity id
    public String deviceId;        //设备唯一码
}
