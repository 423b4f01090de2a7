/*
 * Checked exception carrying only a message, with no code or data.
 */
package com.lorlanex.android.account.exception;

public class MobileEngagedException extends Exception {

    public MobileEngagedException(String msg) {
        super(msg);
    }
}
