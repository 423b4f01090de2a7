/*
 * Runs a card's countdown redraw once per second on a Handler: after setGoodsGroupListBean and
 * startRefresh, each tick calls the delegate and posts itself again until stopRefresh removes it
 * or the bean is null.
 */
package com.lorlanex.android.goodscardview;

import android.os.Handler;

import com.edu24.data.server.entity.GoodsGroupListBean;

public class GcvRefreshRunnable implements Runnable {
    private final Handler mHandler;
    private final IGoodsCardViewDelegate mCardViewDelegate;
    /**
     * 用于刷新使用
     */
    private GoodsGroupListBean mGoodsGroupListBean;

    public GcvRefreshRunnable(Handler handler, IGoodsCardViewDelegate cardViewDelegate) {
        mHandler = handler;
        mCardViewDelegate = cardViewDelegate;
    }

    @Override
    public void run() {
        // Setting the bean to null ends the chain, since nothing is posted again.
        if (mGoodsGroupListBean != null) {
            mCardViewDelegate.refreshBuyCountAndTime(mGoodsGroupListBean);
            mHandler.postDelayed(this, 1000);
        }
    }

    public void setGoodsGroupListBean(GoodsGroupListBean goodsGroupListBean) {
        mGoodsGroupListBean = goodsGroupListBean;
    }

    public void startRefresh() {
        // Each call queues another pending run, so calling it twice without stopRefresh in between
        // leaves two chains ticking.
        mHandler.postDelayed(this, 100);
    }

    public void stopRefresh() {
        mHandler.removeCallbacks(this);
    }
}
