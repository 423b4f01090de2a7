/*
 * Carries the uid, deviceId and secInfo arguments of the getUserSecLoginToken calls.
 */
package com.lorlanex.android.account.entity;

public class UserSecLoginReqBean extends BaseUserRequestBean {
    public long uid;
    public String secInfo;
    public String deviceId;
}
