package com.edu24.data.server.mall.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

/** A BaseRes whose data is an array of ids. */
public class LongArrayRes extends BaseRes {
    @SerializedName("data")
    public long[] data;
}
