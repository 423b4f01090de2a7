/*
 * Adds a uid and token to the shared base request fields.
 */
package com.lorlanex.android.account.entity;

public class BaseUserRequestWithUidAndTokenBean extends BaseUserRequestBean {

    public long uid;
    public String token;

}
