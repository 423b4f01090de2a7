package com.edu24.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

/** One icon of the mall's icon grid; for an add-teacher icon its url holds the teacher's id. */
public class IconDetailRes extends BaseRes {

    private IconBean data;

    public IconBean getData() {
        return data;
    }

    public static class IconBean {
        private String title;
        private String remark;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
