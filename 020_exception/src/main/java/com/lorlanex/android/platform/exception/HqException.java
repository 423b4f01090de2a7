package com.lorlanex.android.platform.exception;

/**
 * A failure the server reported, with its status code.
 */
public class HqException extends Exception {

    private int code;

    public HqException(String msg) {
        super(msg);
    }

    public HqException(int statusCode, String msg) {
        super(msg);
        this.code = statusCode;
    }

    public int getCode() {
        return code;
    }
}
