/*
 * Wraps one banner with a title, a remark and the teacher's sale code. Because the code is a
 * WechatSaleBean, it can be passed on anywhere an ISaleBean is read.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.server.BaseRes;

/** A banner with the teacher it advertises. */
public class StudyCenterBannerRes extends BaseRes {

    private BannerBean data;

    public BannerBean getData() {
        return data;
    }

    public static class BannerBean {
        private String title;
        private String remark;
        /**
         * A full WechatSaleBean, so its own getters and mini-program path methods work on it
         * directly.
         */
        private WechatSaleBean teacher;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public WechatSaleBean getTeacher() {
            return teacher;
        }
    }
}
