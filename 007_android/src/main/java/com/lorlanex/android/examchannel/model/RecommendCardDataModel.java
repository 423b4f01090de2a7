package com.lorlanex.android.examchannel.model;

import com.edu24.data.server.mall.response.RecommendListRes;

/**
 * A recommend card (id and type from the list) with its detail once loaded: a GoodsGroupListBean,
 * a GoodsLiveDetailBean or a RecommendDetailRes.DataBean.
 */
public class RecommendCardDataModel extends RecommendListRes.DataBean {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
