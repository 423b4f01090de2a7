/*
 * Receives a decoded goods group from Glide for a home mall recommendation card. On success it
 * first stores the bean in the card's data model, which is kept as a view tag, and then redraws
 * the card. For beans with a time-limited activity it also gives the bean to the refresh runnable
 * and starts it. Failure and clearing leave the view unchanged.
 */
package com.lorlanex.android.examchannel.loader.goods;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;

public class HomeMallRecommendGoodsCardViewTarget extends CustomViewTarget<HomeRecommendGoodsCardView, GoodsGroupListBean> {

    private final GcvRefreshRunnable mGcvRefreshRunnable;

    public HomeMallRecommendGoodsCardViewTarget(HomeRecommendGoodsCardView view, GcvRefreshRunnable gcvRefreshRunnable) {
        super(view);
        mGcvRefreshRunnable = gcvRefreshRunnable;
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {

    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(GoodsGroupListBean resource, Transition<? super GoodsGroupListBean> transition) {
        // The view must already carry a RecommendCardDataModel under this tag when the load
        // finishes.
        RecommendCardDataModel dataModel = (RecommendCardDataModel) getView().getTag(R.id.tag_recommend_model);
        dataModel.setData(resource);
        getView().refreshCardView(resource);
        if (resource.hasTimeLimitActivity()) {
            mGcvRefreshRunnable.setGoodsGroupListBean(resource);
            mGcvRefreshRunnable.startRefresh();
        }
    }
}
