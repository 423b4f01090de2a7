package com.edu24.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The ids of a category's excellent goods groups. */
public class GoodsGroupIdListRes extends BaseRes {
    private List<Long> data;

    public List<Long> getData() {
        return data;
    }
}
