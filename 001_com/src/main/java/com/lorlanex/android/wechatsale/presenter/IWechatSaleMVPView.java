/*
 * View side of WechatSalePresenter: fetched contacts arrive through onGetWechatSaleSuccess, and a
 * bound course assistant arrives through onBindCourseAssistSuccess with the category id used for
 * the bind. Fetch and bind failures share onGetWechatSaleFailed and are told apart by its flag.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.response.BindWechatSaleRes;
import com.lorlanex.android.platform.mvp.MvpView;

public interface IWechatSaleMVPView extends MvpView {
    void onGetWechatSaleSuccess(ISaleBean wechatSaleBean);
    // modifyState: true 绑定销售失败，false 获取销售失败
    void onGetWechatSaleFailed(boolean modifyState, Throwable e);
    //绑定课程运营成功
    void onBindCourseAssistSuccess(BindWechatSaleRes.BindWechatSaleBean teacher, int secondCategoryId);
}
