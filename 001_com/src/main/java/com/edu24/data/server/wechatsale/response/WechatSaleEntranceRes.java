package com.edu24.data.server.wechatsale.response;

import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.lorlanex.android.platform.server.BaseRes;

/** Whether a page shows the add-teacher entrance, with the code's entrance texts. */
public class WechatSaleEntranceRes extends BaseRes {

    private EntranceBean data;

    public EntranceBean getData() {
        return data;
    }

    public static class EntranceBean {
        private boolean showEntrance;
        private CrmSaleCodeBean microMarketingWechat;

        /** True when the entrance is shown. */
        public boolean isSuccessful() {
            return showEntrance;
        }

        public CrmSaleCodeBean getMicroMarketingWechat() {
            return microMarketingWechat;
        }
    }
}
