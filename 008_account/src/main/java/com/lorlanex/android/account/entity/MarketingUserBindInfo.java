/*
 * Plain holder of a binding record with two numeric ids, a mobile number, a remark and two time
 * values, each behind a getter and setter that store and return values unchanged.
 */
package com.lorlanex.android.account.entity;

public class MarketingUserBindInfo {
    private long buid;
    /**
     * Times stay strings here, unlike the long uTime in request beans, so callers parse them if
     * they need numbers.
     */
    private String cTime;
    private long cuid;
    private String mobile;
    private String remark;
    private String uTime;

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUTime() {
        return uTime;
    }

    public void setUTime(String uTime) {
        this.uTime = uTime;
    }

}
