package com.lorlanex.android.wechatsale.presenter;

import com.lorlanex.android.platform.mvp.MvpView;

/**
 * The view of WechatSalePresenterV2: an MVP view that takes the entrance and sale-code results.
 */
public interface IWechatSaleMVPViewV2 extends MvpView, IGetWechatSaleView {
}
