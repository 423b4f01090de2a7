/*
 * Contract a goods card binder implements: a full bind, a payload bind for countdown ticks, the
 * countdown redraw used by GcvRefreshRunnable, and two styles that hide the price area.
 */
package com.lorlanex.android.goodscardview;

import androidx.annotation.DrawableRes;

import com.edu24.data.server.entity.GoodsGroupListBean;

import java.util.List;

/**
 * 商品中心卡片的 Delegate<br>
 * 内部会根据 {@link GoodsGroupListBean} 等数据来刷新视图
 */
public interface IGoodsCardViewDelegate {

    void setItemBackground(@DrawableRes int select);

    void refreshCardView(GoodsGroupListBean bean);

    /**
     * 刷新活动倒计时或者备注
     */
    void refreshBuyCountAndTime(GoodsGroupListBean item);

    void showUpgradePriceStyle(GoodsGroupListBean item);

    void showServiceRecommendStyle();


    void onBindViewHolder(GoodsGroupListBean bean, List<Object> payloads);

    void onBindViewHolder(GoodsGroupListBean bean);

}
