package com.edu24.data.server.mall.response;

import com.edu24.data.server.study.entity.NewBannerBean;
import com.lorlanex.android.platform.server.BaseRes;

/** The float banner of a page, or no data. */
public class FloatWindowRes extends BaseRes {
    private NewBannerBean data;

    public NewBannerBean getData() {
        return data;
    }
}
