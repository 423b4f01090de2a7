/*
 * Checked exception that wraps a message string and nothing else.
 */
package com.lorlanex.android.account.exception;

public class MobileInvalidException extends Exception {

    public MobileInvalidException(String msg) {
        super(msg);
    }
}
