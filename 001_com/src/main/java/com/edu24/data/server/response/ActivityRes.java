/*
 * Wraps a list of AppActivity items. data is public, and getData simply returns that same field.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.AppActivity;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of AppActivitys. */
public class ActivityRes extends BaseRes {
    public List<AppActivity> data;

    public List<AppActivity> getData() {
        return data;
    }
}
