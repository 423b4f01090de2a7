package com.edu24.data.server.wechatsale.response;

import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.lorlanex.android.platform.server.BaseRes;

/** The CRM sale code for a page, or no data when no rule matches. */
public class CrmSaleCodeRes extends BaseRes {

    private CrmSaleCodeBean data;

    public CrmSaleCodeBean getData() {
        return data;
    }

    public void setData(CrmSaleCodeBean data) {
        this.data = data;
    }
}
