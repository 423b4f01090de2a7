/*
 * Adds uid, token and the source, open id and service name of the identity to unbind.
 */
package com.lorlanex.android.account.entity;

/**
 * 账户中心 - 解绑等第三方账号  参数bean
 */
public class UnBindThirdUserInfoReqBean extends BaseUserRequestBean {

    public long uid;
    public String token;
    public int source;
    public String openId;
    public String srvName;

}
