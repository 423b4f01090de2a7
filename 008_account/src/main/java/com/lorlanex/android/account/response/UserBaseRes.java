/*
 * Common result fields for account responses, with a success check and a combined code-and-message
 * string.
 */
package com.lorlanex.android.account.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBaseRes implements Serializable {
    /** 返回码。1~100表示成功。 */
    public int rCode;
    /** 返回消息 */
    public String rMsg;
    /** 时间戳 */
    public long resTime;
    /** 数字签名 */
    @SerializedName("ResSign")
    public String resSign;
    /** 服务器生成的序号 */
    public String resSeq;

    public boolean isSuccessful() {
        // Both ends are inclusive: 1 and 100 count as success, while 0 and 101 do not.
        return rCode >= 1 && rCode <= 100;
    }

    public String getMessage() {
        return rCode + ":" +rMsg;
    }

}
