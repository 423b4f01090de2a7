/*
 * Binds one goods card in the "精选好课" section of the exam channel list, either from a
 * GoodsGroupListBean it already has or by loading one through Glide from a goods id held as a Long
 * or as a RecommendListRes.DataBean. The constructor sets a card click listener that opens the
 * course detail page with this second category's strategy and then reports the strategy click. The
 * five-argument bind sets the section title, the margins and the position tag that the click
 * listener later reads. One GcvRefreshRunnable per holder drives refreshes for cards that have a
 * time-limited activity.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemExcellentCourseBinding;
import com.lorlanex.android.examchannel.loader.goods.GoodsCardViewTarget;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.utils.ECRouterUtils;
import com.lorlanex.android.examchannel.utils.HomeCourseGlideKeyUtils;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;
import com.lorlanex.android.platform.utils.DisplayUtils;

public class HomeMallExcellentCourseViewHolder extends BaseGoodsCardViewHolder {

    private final HomeMallItemExcellentCourseBinding mBinding;
    /**
     * Built once per holder with the given handler and this card view, and reused across binds, so
     * each bind must stop it before the holder shows a new item.
     */
    private final GcvRefreshRunnable mGcvRefreshRunnable;
    /**
     * Used both for the strategy lookup and for the click upload, always with strategy slot 1.
     */
    private final int mSecondCategoryId;

    public HomeMallExcellentCourseViewHolder(@NonNull HomeMallItemExcellentCourseBinding binding, Handler handler, int secondCategoryId) {
        super(binding.getRoot());
        mBinding = binding;
        mGcvRefreshRunnable = new GcvRefreshRunnable(handler, mBinding.goodsCardView);
        mSecondCategoryId = secondCategoryId;
        mBinding.goodsCardView.setOnGoodsCardViewListener((view, bean) -> {
            if (bean == null) {
                return;
            }
            // The tag is set in the five-argument bind, so the card must have gone through that
            // overload before a click, or unboxing the missing tag fails.
            int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
            StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 1);
            // The position is reported 1-based: positionInSection 0 is sent as "1".
            ECRouterUtils.INSTANCE.startGoodsCourseDetailAct(view.getContext(), bean.getId(), "考试频道页", "精选好课", String.valueOf(positionInSection + 1),
                    strategyBean, bean.getCourseType(), bean.getContent());
            // The strategy click is reported after navigation starts, using the same category id
            // and slot as the lookup above.
            StrategyManager.getInstance().uploadStrategyClick(view.getContext(), mSecondCategoryId, 1);
        });
    }

    @Override
    public void bind(@NonNull Object itemModel) {
        super.bind(itemModel);
        // Holders are recycled, so any countdown left over from the previous item is stopped
        // before anything is drawn.
        mGcvRefreshRunnable.stopRefresh();
        if (itemModel instanceof GoodsGroupListBean) {
            mBinding.goodsCardView.refreshCardView((GoodsGroupListBean) itemModel);
            // Periodic refresh starts only for beans with a time-limited activity; other cards
            // stay static after this single refresh.
            if (((GoodsGroupListBean) itemModel).hasTimeLimitActivity()) {
                mGcvRefreshRunnable.setGoodsGroupListBean((GoodsGroupListBean) itemModel);
                mGcvRefreshRunnable.startRefresh();
            }
        } else if (itemModel instanceof Long) {
            // The skeleton stays up until GoodsCardViewTarget receives the loaded bean.
            mBinding.goodsCardView.showSkeleton();
            // The Glide model is a string key, so a Long of 123 loads "goods:123", and the
            // signature ties the cache entry to the current key from HomeCourseGlideKeyUtils.
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + itemModel)
                    .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                    .into(new GoodsCardViewTarget(mBinding.goodsCardView, mGcvRefreshRunnable));
        } else if (itemModel instanceof RecommendListRes.DataBean) {
            // Same load as the Long branch, keyed by the recommendation's goods id.
            mBinding.goodsCardView.showSkeleton();
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + ((RecommendListRes.DataBean) itemModel).getId())
                    .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                    .into(new GoodsCardViewTarget(mBinding.goodsCardView, mGcvRefreshRunnable));
        }
    }

    @Override
    public void bind(@NonNull Object itemModel, int adapterPosition, int positionInSection, boolean isSectionFirst, boolean isSectionLast) {
        super.bind(itemModel, adapterPosition, positionInSection, isSectionFirst, isSectionLast);
        // Only the first item of a section shows the section title.
        if (isSectionFirst) {
            mBinding.title.setVisibility(View.VISIBLE);
        } else {
            mBinding.title.setVisibility(View.GONE);
        }
        // The card's layout params are cast to MarginLayoutParams, so its parent layout must
        // supply margin-capable params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.goodsCardView.getLayoutParams();
        if (isSectionLast) {
            // The last item gets 16dp of bottom space and other items get none. The first item
            // gets 10dp on top and the rest get 8dp.
            lp.bottomMargin = DisplayUtils.dip2px(itemView.getContext(), 16);
        } else {
            lp.bottomMargin = 0;
        }
        if (isSectionFirst) {
            lp.topMargin = DisplayUtils.dip2px(itemView.getContext(), 10);
        } else {
            lp.topMargin = DisplayUtils.dip2px(itemView.getContext(), 8);
        }
        mBinding.goodsCardView.setLayoutParams(lp);
        // Stored here for the click listener set in the constructor.
        mBinding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    @Override
    public void refreshTime(GoodsGroupListBean goodsGroupListBean) {
        mBinding.goodsCardView.refreshBuyCountAndTime(goodsGroupListBean);
    }
}
