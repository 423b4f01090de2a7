package com.edu24.data.server.wechatsale.response;

import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.server.BaseRes;

/** One teacher's sale code, or no data when there is none. */
public class WechatSaleRes extends BaseRes {

    private WechatSaleBean data;

    public WechatSaleBean getData() {
        return data;
    }
}
