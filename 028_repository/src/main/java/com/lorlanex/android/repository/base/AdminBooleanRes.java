package com.lorlanex.android.repository.base;

import com.google.gson.annotations.SerializedName;

/** An admin API answer whose data is a boolean (false when absent). */
public class AdminBooleanRes extends AdminApiBaseRes {
    @SerializedName("data")
    public boolean data;
}
