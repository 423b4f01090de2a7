/*
 * Lists the new-user gift's coupons. Each has a long id, a double value and its condition kept as
 * the string that was sent.
 */
package com.edu24.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The coupons of the new-user gift. */
public class GiftCouponRes extends BaseRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long couponId;
        private double value;
        /**
         * A string, unlike value, so any parsing of the condition is left to the reader.
         */
        private String conditionValue;

        public long getCouponId() {
            return couponId;
        }

        public double getValue() {
            return value;
        }

        public String getConditionValue() {
            return conditionValue;
        }
    }
}
