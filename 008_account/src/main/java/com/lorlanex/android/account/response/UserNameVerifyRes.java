/*
 * Plain holder for a status code and message, with no payload.
 */
package com.lorlanex.android.account.response;

public class UserNameVerifyRes {
    public int status;
    public String message;
}
