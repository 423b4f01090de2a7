package com.edu24.data.server.wechatsale.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The result of binding a course assistant to the user. */
public class BindWechatSaleRes extends BaseRes {

    private BindWechatSaleBean data;

    public BindWechatSaleBean getData() {
        return data;
    }

    public static class BindWechatSaleBean {
        /** The bind type asked for, set by the caller on the answer. */
        private String wechatSaleModule;

        public void setWechatSaleModule(String wechatSaleModule) {
            this.wechatSaleModule = wechatSaleModule;
        }
    }
}
