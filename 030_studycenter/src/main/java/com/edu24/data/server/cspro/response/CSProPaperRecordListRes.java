package com.edu24.data.server.cspro.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.response.DataBean;

/** The user's paper records: data {list, total}. */
public class CSProPaperRecordListRes extends BaseRes {
    @SerializedName("data")
    public DataBean data;
}
