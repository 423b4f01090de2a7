/*
 * Adds uid, token and the new avatar URL to the base request fields.
 */
package com.lorlanex.android.account.entity;

public class UserChangeHeaderReqBean extends BaseUserRequestBean {
    public long uid;
    public String token;    //token
    public String faceUrl;        //头像
}
