package com.lorlanex.android.examchannel.model;

import com.edu24.data.server.newgift.response.GiftCouponRes;

import java.util.List;

/** The new-user gift: its coupons, its page URL and whether the user took it. */
public class GiftModel {
    private List<GiftCouponRes.DataBean> coupons;
    private String giftUrl;
    private boolean received;

    public List<GiftCouponRes.DataBean> getCoupons() {
        return coupons;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public boolean isReceived() {
        return received;
    }
}
