/*
 * Checked exception that carries an HTTP status along with a message or cause; getHttpStatus
 * returns it.
 */
package com.lorlanex.android.platform.exception;

public class NetworkException extends Exception {

    private int mHttpStatus;

    public NetworkException(int httpStatus, String detailMessage) {
        super(detailMessage);
        this.mHttpStatus = httpStatus;
    }

    public NetworkException(Throwable cause) {
        super(cause);
        // Zero means no status is known, the same value the message-only constructor passes along.
        mHttpStatus = 0;
    }

    public NetworkException(String detailMessage) {
        this(0, detailMessage);
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }
}
