/*
 * A Glide target that receives a decoded recommendation detail and shows its first live entry on
 * an ECRecommendLiveCardView. When the load succeeds, that live entry is first stored in the
 * RecommendCardDataModel kept in the view's tag and then bound to the view. A failed load only
 * logs, and clearing does nothing.
 */
package com.lorlanex.android.examchannel.loader.live;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.widget.ECRecommendLiveCardView;

public class ECRecommendDiscoverLiveCardViewTarget
        extends CustomViewTarget<ECRecommendLiveCardView, RecommendDetailRes.DataBean> {

    private static final String TAG = "ECRecommendDiscoverLive";

    public ECRecommendDiscoverLiveCardViewTarget(ECRecommendLiveCardView view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Log.e(TAG, "onLoadFailed: ");
    }

    @Override
    public void onResourceReady(@NonNull RecommendDetailRes.DataBean resource,
                                @Nullable Transition<? super RecommendDetailRes.DataBean> transition) {
        // A null or empty live list leaves both the tagged model and the view unchanged.
        if (resource.getLives() != null && resource.getLives().size() > 0) {
            // The view must carry a RecommendCardDataModel under tag_recommend_model before the
            // load completes, because this cast and the following setData depend on it.
            RecommendCardDataModel dataModel = (RecommendCardDataModel) getView().getTag(R.id.tag_recommend_model);
            dataModel.setData(resource.getLives().get(0));
            getView().bindData(resource.getLives().get(0));
        }
    }
}
