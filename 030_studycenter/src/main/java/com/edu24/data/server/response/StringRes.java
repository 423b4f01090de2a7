package com.edu24.data.server.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

/** A BaseRes whose data is a single String. */
public class StringRes extends BaseRes {
    @SerializedName("data")
    public String data;
}
