/*
 * Plain public-field holder for a status code, message and User payload.
 */
package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.User;

public class RegisterRes {
    public int status;
    public String message;
    public User data;
}
