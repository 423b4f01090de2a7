package com.lorlanex.android.wechatsale.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter;

/**
 * Sale-code requests share the token, course, goods type, terminal, user class, category and extra
 * arguments. getHomeWechatSaleCode takes terminal as int and userCl as String.
 */
public interface IWechatSalePresenterV2 extends MvpPresenter<IWechatSaleMVPViewV2> {

    /**
     * 获取微信销售入口
     */
    void getWechatSaleEntrance(String token, int courseId, int goodsType, String terminal, int userCl, int fromCategory, String extra);

    /**
     * 获取销售二维码
     */
    void getWechatCode(String token, int courseId, int goodsType, String terminal, int userCl,int fromCategory, String extra, long mWechatSaleId);

    /**
     * 处理微信销售
     */
    void handleWechatSale(String token, int courseId, int goodsType, String terminal, int userCl, int fromCategory, String extra, long wechatSaleModuleId);

    /**
     * 获取首页销售二维码
     */
    void getHomeWechatSaleCode(String token, int authorization, int terminal, String userCl);

}
