/*
 * View callbacks for a sale lookup in which both success and failure carry an isBind flag, so one
 * view can tell bind results from fetch results.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.edu24.data.server.wechatsale.entity.ISaleBean;

public interface IGetWechatSaleView {
    void onGetWechatSaleSuccess(boolean isBind, ISaleBean wechatSaleBean);
    // isBind: true 绑定销售失败，false 获取销售失败
    void onGetWechatSaleFailed(boolean isBind, Throwable e);
}
