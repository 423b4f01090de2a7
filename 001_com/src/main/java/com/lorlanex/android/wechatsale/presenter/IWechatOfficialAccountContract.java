/*
 * MVP contract for official-account info: the presenter takes module, fromcategory, goodsType and
 * usercl, and the view receives the resulting WechatSaleBean, which WechatOfficialAccountPresenter
 * sets to null whenever the request fails or returns no data.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;

public interface IWechatOfficialAccountContract {

    public interface View extends MvpView {
        void onGetOfficialAccountInfoResult(WechatSaleBean res);
    }

    public interface Presenter extends MvpPresenter<View> {
        void getOfficialAccountInfo(String module, Object fromcategory, int goodsType, String usercl);
    }
}
