/*
 * Holds the status Gson reads from a response's "status" key; success needs it present with code
 * 0, and the message helpers fall back to "unknown error!" when it is absent.
 */
package com.lorlanex.android.platform.server;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.server.entity.Status;

public class BaseRes {

    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        return mStatus != null && mStatus.code == 0;
    }

    public String getMessage() {
        return mStatus != null ? mStatus.msg + "(" + mStatus.code + ")" : "unknown error!";
    }

    public String getMessageWithoutCode() {
        return mStatus != null ? mStatus.msg : "unknown error!";
    }

    public int getStatusCode() {
        // An absent status gives 0, the success code, yet isSuccessful still reports false then.
        return mStatus != null ? mStatus.code : 0;
    }

    public HqException getHqException() {
        return new HqException(getStatusCode(), getMessage());
    }

}
