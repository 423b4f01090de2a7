/*
 * Holds a numeric code, a plain message and optional MsgInfo for a failed login; the superclass
 * text joins them as "code-message".
 */
package com.lorlanex.android.account.exception;

import com.lorlanex.android.account.entity.MsgInfo;

public class LoginException extends Exception {

    private int mCode;
    private String mMsg;
    private MsgInfo mMsgInfo;

    public LoginException(int code, String message) {
        super(code + "-" + message);
        mCode = code;
        mMsg = message;
    }

    public LoginException(int code, String message, MsgInfo msgInfo) {
        this(code, message);
        mMsgInfo = msgInfo;
    }

    public MsgInfo getmMsgInfo() {
        return mMsgInfo;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Returns only the message: code 5 with "x" gives super text "5-x", but getMessage gives "x".
     */
    @Override
    public String getMessage() {
        return mMsg;
    }
}
