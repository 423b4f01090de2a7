package com.lorlanex.android.wechatsale.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter;

/**
 * Sale-code requests share the token, second category, resource type, resource ids, rule type,
 * terminal type and terminal page arguments. getHomeWechatSaleCode takes only the category, the
 * terminal type and the terminal page.
 */
public interface IWechatSalePresenterV2 extends MvpPresenter<IWechatSaleMVPViewV2> {

    /**
     * 获取微信销售入口
     */
    void getWechatSaleEntrance(String token, int secondCategory, int resourceType, String resourceIds, int ruleType, int terminalType, String terminalPage);

    /**
     * 获取销售二维码
     */
    void getWechatCode(String token, int secondCategory, int resourceType, String resourceIds, int ruleType, int terminalType, String terminalPage, long orderId);

    /**
     * 处理微信销售
     */
    void handleWechatSale(String token, int secondCategory, int resourceType, String resourceIds, int ruleType, int terminalType, String terminalPage, long orderId);

    /**
     * 获取首页销售二维码
     */
    void getHomeWechatSaleCode(String token, int secondCategory, int terminalType, String terminalPage);

}
