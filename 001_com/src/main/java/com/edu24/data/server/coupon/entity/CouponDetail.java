package com.edu24.data.server.coupon.entity;

/** A coupon as a goods card shows it: type 0 is a discount (value 0.8 = 8折), else value off above conditionValue. */
public class CouponDetail {
    private int type;
    private double value;
    private String conditionValue;

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getConditionValue() {
        return conditionValue;
    }
}
