package com.lorlanex.android.repository.base;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

/** A BaseRes from the admin API whose data is a boolean (false when absent). */
public class AdminBooleanRes extends BaseRes {
    @SerializedName("data")
    public boolean data;
}
