package com.lorlanex.android.platform.server.entity;

/**
 * The "status" of a server response: code 0 is success.
 */
public class Status {
    public int code;
    public String msg;
}
