/*
 * Receives a decoded goods group from Glide and redraws a goods card view with it. When the bean
 * has a time-limited activity, the target also passes it to the caller's refresh runnable and
 * starts that runnable. A failed load is only logged.
 */
package com.lorlanex.android.examchannel.loader.goods;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.yy.android.educommon.log.YLog;

public class GoodsCardViewTarget extends CustomViewTarget<GoodsCardView, GoodsGroupListBean> {

    /**
     * Runnable supplied by the caller; it is given the latest bean before each start.
     */
    private final GcvRefreshRunnable mGcvRefreshRunnable;

    public GoodsCardViewTarget(GoodsCardView view, GcvRefreshRunnable gcvRefreshRunnable) {
        super(view);
        mGcvRefreshRunnable = gcvRefreshRunnable;
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
        YLog.info(this, "glide onLoadFailed: ");
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(GoodsGroupListBean resource, Transition<? super GoodsGroupListBean> transition) {
        // The card is drawn first, and the refresh starts only afterwards and only for beans with
        // a time-limited activity.
        getView().refreshCardView(resource);
        if (resource.hasTimeLimitActivity()) {
            mGcvRefreshRunnable.setGoodsGroupListBean(resource);
            mGcvRefreshRunnable.startRefresh();
        }
    }
}
