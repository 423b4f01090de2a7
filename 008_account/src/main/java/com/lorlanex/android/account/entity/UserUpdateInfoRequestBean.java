/*
 * Request body updating the nickname and avatar URL, identified by uid and token.
 */
package com.lorlanex.android.account.entity;

public class UserUpdateInfoRequestBean extends BaseUserRequestBean {

    public long uid;
    public String token;
    public String nickName;
    public String faceUrl;
}
