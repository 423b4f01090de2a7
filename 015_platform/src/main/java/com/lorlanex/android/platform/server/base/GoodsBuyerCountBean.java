/*
 * Gson-mapped holder of an id with buyer and bought counts, read from the buyer_count and
 * bought_count keys.
 */
package com.lorlanex.android.platform.server.base;

import com.google.gson.annotations.SerializedName;

public class GoodsBuyerCountBean {

    public int id;
    @SerializedName("buyer_count")
    public int buyerCount;
    @SerializedName("bought_count")
    public int boughtCount;
}
