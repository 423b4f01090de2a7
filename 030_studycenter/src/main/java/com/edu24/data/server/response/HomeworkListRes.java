/*
 * Gson reads the data array into Homework items; the list is null when the response has no data
 * key.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.Homework;
import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of questions. */
public class HomeworkListRes extends BaseRes {
    @SerializedName("data")
    public List<Homework> data;
}
