/*
 * Request body carrying the same token, uid and source values that getUserInfo in IUserApi takes.
 */
package com.lorlanex.android.account.entity;

public class UserInfoReqBean extends BaseUserRequestBean{

    public long uid;
    public String token;
    public int source;

}
