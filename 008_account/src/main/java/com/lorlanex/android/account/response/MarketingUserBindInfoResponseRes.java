package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.MarketingUserBindInfo;

/**
 * A UserBaseRes whose public data field carries a MarketingUserBindInfo payload.
 */
public class MarketingUserBindInfoResponseRes extends UserBaseRes {

    public MarketingUserBindInfo data;
}
