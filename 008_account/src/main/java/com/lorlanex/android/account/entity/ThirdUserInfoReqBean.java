/*
 * Adds uid, token and a source type to the base request fields.
 */
package com.lorlanex.android.account.entity;

/**
 * 账户中心 - 第三方账号信息  参数bean
 */
public class ThirdUserInfoReqBean extends BaseUserRequestBean {

    public long uid;
    public String token;
    public int source;

}
