package com.edu24.data.server.wechatsale.response;

import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.server.BaseRes;

/** One teacher's sale code, or no data when there is none. */
public class WechatSaleRes extends BaseRes {

    private WechatSaleBean data;

    public WechatSaleBean getData() {
        return data;
    }

    /** Whether a subscribe request took (the user is subscribed to the live). */
    public boolean isSubScribeSuccessful() {
        return isSuccessful();
    }
}
