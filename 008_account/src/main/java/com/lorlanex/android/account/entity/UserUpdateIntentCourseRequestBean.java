/*
 * Request body sending an intent sortId together with the uid and token.
 */
package com.lorlanex.android.account.entity;

public class UserUpdateIntentCourseRequestBean extends BaseUserRequestBean {

    public long uid;
    public String token;
    public String sortId;

}
