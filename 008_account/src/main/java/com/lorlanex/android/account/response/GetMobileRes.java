/*
 * Response whose nested data object holds a phone number, adding that payload to the base result
 * fields.
 */
package com.lorlanex.android.account.response;

import androidx.annotation.Nullable;

public class GetMobileRes extends UserBaseRes {
    private GetMobileData data;

    public static class GetMobileData {
        private String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    @Nullable
    public String getMobile() {
        // A response without a data part yields null rather than throwing, which is why the result
        // is marked nullable.
        if (data != null) {
            return data.getPhoneNumber();
        }
        return null;
    }

    public GetMobileData getData() {
        return data;
    }

    public void setData(GetMobileData data) {
        this.data = data;
    }
}
