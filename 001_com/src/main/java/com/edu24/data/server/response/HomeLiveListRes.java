/*
 * Wraps a list of home lives as GoodsLiveDetailBean items, the same bean type RecommendDetailRes
 * uses for its lives.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of GoodsLiveDetailBeans. */
public class HomeLiveListRes extends BaseRes {
    public List<GoodsLiveDetailBean> data;

    public List<GoodsLiveDetailBean> getData() {
        return data;
    }
}
