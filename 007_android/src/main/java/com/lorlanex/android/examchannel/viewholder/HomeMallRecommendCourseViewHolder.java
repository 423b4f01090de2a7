/*
 * Renders one recommendation slot with three card views: goods, discover and live. bind() shows
 * exactly one card and hides the other two, chosen by the model's class and, for
 * RecommendCardDataModel, its type. When the data is already present it fills the card directly.
 * Otherwise it shows a skeleton and loads the data through Glide into a card-specific target.
 * Click listeners read tags written by the two bind() overloads, upload a slot-3 strategy click
 * and open the matching page. A countdown runnable is stopped on every bind and restarted only for
 * goods with a time-limited activity.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemRecommendCourseBinding;
import com.lorlanex.android.examchannel.delegate.LiveCardViewClickHandler;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.loader.discover.HomeMallRecommendDiscoverCardViewTarget;
import com.lorlanex.android.examchannel.loader.goods.HomeMallRecommendGoodsCardViewTarget;
import com.lorlanex.android.examchannel.loader.live.ECRecommendDiscoverLiveCardViewTarget;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.utils.ECRouterUtils;
import com.lorlanex.android.examchannel.utils.HomeCourseGlideKeyUtils;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;

/**
 * @Description: 考试频道页-课程推荐Section
 */

public class HomeMallRecommendCourseViewHolder extends BaseGoodsCardViewHolder {
    /**
     * One per holder, posting to the given handler to refresh the goods card. Stopped at the start
     * of each bind, so a recycled holder stops refreshing its previous goods.
     */
    private final GcvRefreshRunnable mGcvRefreshRunnable;
    private final HomeMallItemRecommendCourseBinding mBinding;
    private final int mSecondCategoryId;
    private final OnLiveBookListener mOnLiveBookListener;

    public HomeMallRecommendCourseViewHolder(@NonNull HomeMallItemRecommendCourseBinding binding,
                                             Handler handler,
                                             int secondCategoryId,
                                             OnLiveBookListener onLiveBookListener) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mGcvRefreshRunnable = new GcvRefreshRunnable(handler, this.mBinding.recommendGoodsCardView);
        this.mSecondCategoryId = secondCategoryId;
        this.mOnLiveBookListener = onLiveBookListener;

        mBinding.recommendGoodsCardView.setOnClickListener(v -> {
            // The goods bean is read from a tag keyed by the view's own id; with no bean there,
            // the tap does nothing.
            GoodsGroupListBean goodsGroupListBean = (GoodsGroupListBean) v.getTag(v.getId());
            if (goodsGroupListBean == null) return;

            // Unboxes the tag set by the five-argument bind(). The reported position is 1-based,
            // so positionInSection 0 is sent as "1".
            int positionSection = (int) v.getTag(R.id.tag_positionInSection);

            StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 3);
            ECRouterUtils.INSTANCE.startGoodsCourseDetailAct(itemView.getContext(), goodsGroupListBean.getId(),
                    "考试频道页", "更多推荐", String.valueOf(positionSection + 1),
                    strategyBean,
                    goodsGroupListBean.getCourseType(), goodsGroupListBean.getContent());

            // Here the click is uploaded after routing; the discover and live listeners upload
            // before.
            StrategyManager.getInstance().uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 3);
        });

        //发现中心
        mBinding.recommendDiscoverCardView.setOnClickListener(v -> {

            // Reads the model that bind() tagged on the discover card; with no model, nothing is
            // uploaded or opened.
            RecommendListRes.DataBean dataBean = (RecommendListRes.DataBean) v.getTag(R.id.tag_recommend_model);
            if (dataBean == null) return;
            int positionSection = (int) v.getTag(R.id.tag_positionInSection);

            StrategyManager.getInstance().uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 3);

            StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 3);

            // Type 3 opens a topic and type 2 a video article with fixed extra arguments. Any
            // other type opens an article.
            if (dataBean.getType() == 3) {
                ECRouterUtils.INSTANCE.startDiscoverTopicDetailActivity(itemView.getContext(), dataBean.getId(),
                        "考试频道页", "更多推荐", String.valueOf(positionSection + 1),
                        strategyBean);
            } else if (dataBean.getType() == 2) {
                ECRouterUtils.startVideoArticleDetail(itemView.getContext(), dataBean.getId(),
                        false, 0, 0, 1,
                        -1, "考试频道页", "更多推荐", String.valueOf(positionSection + 1),
                        strategyBean
                );
            } else {
                ECRouterUtils.INSTANCE.startArticleDetailAct(itemView.getContext(), dataBean.getId(),
                        "考试频道页", "更多推荐", String.valueOf(positionSection + 1),
                        strategyBean);
            }

        });

        // The upload and the strategy lookup happen before the bean check, so a tap still counts
        // even when no live bean is attached.
        mBinding.recommendLiveCardView.setOnClickListener(v -> {
            StrategyManager.getInstance()
                    .uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 3);
            StrategyBean strategy =
                    com.lorlanex.android.examchannel.model.StrategyManager
                            .getInstance().getStrategy(this.mSecondCategoryId, 3);
            GoodsLiveDetailBean bean = (GoodsLiveDetailBean) v.getTag(R.id.tag_live);
            // tag_live is null while the live card is still loading, so the tap opens nothing.
            if (bean != null) {
                LiveCardViewClickHandler.handleItemViewClicked(v, bean, strategy, "考试频道页");
            }
        });

        // The card receives the listener passed to the constructor.
        mBinding.recommendLiveCardView.setOnLiveBookListener(mOnLiveBookListener);
    }

    @Override
    public void bind(@NonNull Object itemModel) {
        super.bind(itemModel);
        // Stopped before the new model is examined, so only the branches below can restart it.
        mGcvRefreshRunnable.stopRefresh();
        if (itemModel instanceof GoodsGroupListBean) {
            mBinding.recommendDiscoverCardView.setVisibility(View.GONE);
            mBinding.recommendLiveCardView.setVisibility(View.GONE);
            mBinding.recommendGoodsCardView.setVisibility(View.VISIBLE);
            this.mBinding.recommendGoodsCardView.refreshCardView((GoodsGroupListBean) itemModel);
            // Only this branch sets the item view tag.
            itemView.setTag(itemModel);
            // The runnable is fed and started only when the goods have a time-limited activity;
            // otherwise it stays stopped.
            if (((GoodsGroupListBean) itemModel).hasTimeLimitActivity()) {
                mGcvRefreshRunnable.setGoodsGroupListBean((GoodsGroupListBean) itemModel);
                mGcvRefreshRunnable.startRefresh();
            }
        } else if (itemModel instanceof Long) {
            this.mBinding.recommendGoodsCardView.showSkeleton();

            mBinding.recommendDiscoverCardView.setVisibility(View.GONE);
            mBinding.recommendLiveCardView.setVisibility(View.GONE);
            mBinding.recommendGoodsCardView.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + itemModel)
                    .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                    .into(new HomeMallRecommendGoodsCardViewTarget(mBinding.recommendGoodsCardView, mGcvRefreshRunnable));
        } else if (itemModel instanceof RecommendCardDataModel) {
            RecommendCardDataModel cardDataModel = (RecommendCardDataModel) itemModel;
            // Type 5 is goods, type 6 is live, and every other type uses the discover card.
            if (cardDataModel.getType() == 5) {
                mBinding.recommendDiscoverCardView.setVisibility(View.GONE);
                mBinding.recommendLiveCardView.setVisibility(View.GONE);
                mBinding.recommendGoodsCardView.setVisibility(View.VISIBLE);
                mBinding.recommendGoodsCardView.setTag(R.id.tag_recommend_model, cardDataModel);
                if (cardDataModel.getData() instanceof GoodsGroupListBean) {
                    GoodsGroupListBean goodsGroupListBean = (GoodsGroupListBean) cardDataModel.getData();
                    this.mBinding.recommendGoodsCardView.refreshCardView(goodsGroupListBean);
                    if (goodsGroupListBean.hasTimeLimitActivity()) {
                        mGcvRefreshRunnable.setGoodsGroupListBean(goodsGroupListBean);
                        mGcvRefreshRunnable.startRefresh();
                    }
                } else {
                    mBinding.recommendGoodsCardView.showSkeleton();
                    Glide.with(itemView.getContext())
                            .as(GoodsGroupListBean.class)
                            .load("goods:" + cardDataModel.getId())
                            .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                            .into(new HomeMallRecommendGoodsCardViewTarget(mBinding.recommendGoodsCardView, mGcvRefreshRunnable));
                }
            } else if (cardDataModel.getType() == 6) {
                mBinding.recommendDiscoverCardView.setVisibility(View.GONE);
                mBinding.recommendGoodsCardView.setVisibility(View.GONE);
                mBinding.recommendLiveCardView.setVisibility(View.VISIBLE);
                mBinding.recommendLiveCardView.setTag(R.id.tag_recommend_model, cardDataModel);
                if (cardDataModel.getData() instanceof GoodsLiveDetailBean) {
                    mBinding.recommendLiveCardView.bindData((GoodsLiveDetailBean) cardDataModel.getData());
                } else {
                    // Clears the old live bean so a tap during loading opens nothing. The loaded
                    // result is neither read from nor written to the disk cache.
                    mBinding.recommendLiveCardView.setTag(R.id.tag_live, null);
                    mBinding.recommendLiveCardView.showSkeleton();
                    Glide.with(itemView.getContext())
                            .as(RecommendDetailRes.DataBean.class)
                            .load(itemModel)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new ECRecommendDiscoverLiveCardViewTarget(mBinding.recommendLiveCardView));
                }
            } else {
                mBinding.recommendDiscoverCardView.setVisibility(View.VISIBLE);
                mBinding.recommendLiveCardView.setVisibility(View.GONE);
                mBinding.recommendGoodsCardView.setVisibility(View.GONE);

                mBinding.recommendDiscoverCardView.setTag(R.id.tag_recommend_model, cardDataModel);
                // Data already present is shown at once; otherwise the skeleton for this type
                // shows while Glide loads the details.
                if (cardDataModel.getData() instanceof RecommendDetailRes.DataBean) {
                    mBinding.recommendDiscoverCardView.setData(cardDataModel.getType(), (RecommendDetailRes.DataBean) cardDataModel.getData());
                } else {
                    mBinding.recommendDiscoverCardView.showSkeleton(cardDataModel.getType());
                    Glide.with(itemView.getContext())
                            .as(RecommendDetailRes.DataBean.class)
                            .load((RecommendListRes.DataBean) itemModel)
                            .into(new HomeMallRecommendDiscoverCardViewTarget(mBinding.recommendDiscoverCardView, cardDataModel.getType()));
                }
            }
        }
    }

    /**
     * Stores positionInSection on the goods and discover cards for their click listeners; the live
     * card is not tagged.
     */
    @Override
    public void bind(@NonNull Object itemModel, int adapterPosition, int positionInSection, boolean isSectionFirst, boolean isSectionLast) {
        super.bind(itemModel, adapterPosition, positionInSection, isSectionFirst, isSectionLast);
        mBinding.recommendGoodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
        mBinding.recommendDiscoverCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    /**
     * Updates only the buy count and countdown on the goods card with the given bean.
     */
    @Override
    public void refreshTime(GoodsGroupListBean goodsGroupListBean) {
        this.mBinding.recommendGoodsCardView.refreshBuyCountAndTime(goodsGroupListBean);
    }

}
