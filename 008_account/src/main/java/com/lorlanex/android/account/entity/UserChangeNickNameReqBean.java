/*
 * Adds uid, token and the new nickname to the base request fields.
 */
package com.lorlanex.android.account.entity;

public class UserChangeNickNameReqBean extends BaseUserRequestBean {
    public long uid;
    public String token;    //token
    public String nickName;        //昵称
}
