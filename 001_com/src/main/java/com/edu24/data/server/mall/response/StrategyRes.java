package com.edu24.data.server.mall.response;

import com.edu24.data.server.mall.bean.StrategyBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The operating strategies of a category's home sections. */
public class StrategyRes extends BaseRes {
    private List<StrategyBean> data;

    public List<StrategyBean> getData() {
        return data;
    }
}
