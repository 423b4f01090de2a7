/*
 * Base network response, judged successful only when code equals ApiResponseCode.OK.
 */
package com.lorlanex.android.repository.base;

/**
 * 管理系统网络层返回基本对象
 *
 */
public class AdminApiBaseRes {

    protected int code;
    protected String message;

    public boolean isSuccessful() {
        return code == ApiResponseCode.OK;
    }

    public String getMessage() {
        // A message of "fail" with code 401 yields "fail[401]".
        return message + "[" + code + "]";
    }

    public void setCode(int code) {
        this.code = code;
    }
}
