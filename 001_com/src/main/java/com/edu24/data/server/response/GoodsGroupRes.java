/*
 * Wraps a list of goods groups in a response. data is public, and getData returns that same list.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of GoodsGroupListBeans. */
public class GoodsGroupRes extends BaseRes {
    public List<GoodsGroupListBean> data;

    public List<GoodsGroupListBean> getData() {
        return data;
    }
}
