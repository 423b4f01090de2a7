/*
 * Server message with an ID, text, a list of opt and url options, and a string parameter map.
 */
package com.lorlanex.android.account.entity;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class MsgInfo {
    public String msgID;
    public String msg;
    public List<MsgOpt> msgopt;
    public Map<String, String> msgparam;

    public static class MsgOpt {
        public String opt;
        public String url;
    }

    /**
     * TextUtils.equals returns false for a null msgID, so a missing ID never matches.
     */
    public boolean isModifyPasswordMsg() {
        return TextUtils.equals(msgID, "11001");
    }

}
