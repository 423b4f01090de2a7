/*
 * Shared fields appVer, orgid, appid, platform, uTime and reqSeq that the request beans here
 * extend.
 */
package com.lorlanex.android.account.entity;

public class BaseUserRequestBean {
    public String appVer;
    public long orgid;
    public String appid;
    public String platform;
    public long uTime;
    public long reqSeq;
}
