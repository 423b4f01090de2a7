/*
 * Receives a decoded recommendation detail from Glide and shows it on a discover card view. On
 * success the detail is first saved into the card's data model, which is kept as a view tag. It is
 * then passed to the view together with the card type fixed at construction.
 */
package com.lorlanex.android.examchannel.loader.discover;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.widget.HomeRecommendDiscoverCardView;

public class HomeMallRecommendDiscoverCardViewTarget extends CustomViewTarget<HomeRecommendDiscoverCardView, RecommendDetailRes.DataBean> {

    /**
     * Card type handed to setData on every successful load.
     */
    private final int type;

    public HomeMallRecommendDiscoverCardViewTarget(HomeRecommendDiscoverCardView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(RecommendDetailRes.DataBean resource, Transition<? super RecommendDetailRes.DataBean> transition) {
        // The view must already carry a RecommendCardDataModel under this tag id when the load
        // finishes.
        RecommendCardDataModel dataModel = (RecommendCardDataModel) getView().getTag(R.id.tag_recommend_model);
        dataModel.setData(resource);
        getView().setData(type, resource);
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }
}
