/*
 * Shows one trial-course goods card in a sectioned home mall list. The card is filled directly
 * from a GoodsGroupListBean, or loaded through Glide from a Long goods id or a
 * RecommendListRes.DataBean id. The five-argument bind shows the title only on the section's first
 * item and stores positionInSection as a view tag. The click listener set up in the constructor
 * reads that tag to open course detail with a one-based position and to report a strategy click.
 * One GcvRefreshRunnable per holder is stopped on every bind and restarted only for goods with a
 * time-limited activity; refreshTime redraws buy count and time.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemTrialCourseBinding;
import com.lorlanex.android.examchannel.loader.goods.GoodsCardViewTarget;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.utils.ECRouterUtils;
import com.lorlanex.android.examchannel.utils.HomeCourseGlideKeyUtils;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;
import com.lorlanex.android.goodscardview.GoodsCardViewDelegate;

import org.jetbrains.annotations.NotNull;

public class HomeMallTrialCourseViewHolder extends BaseGoodsCardViewHolder {

    private final HomeMallItemTrialCourseBinding mBinding;
    private final GcvRefreshRunnable mGcvRefreshRunnable;
    private final int mSecondCategoryId;

    public HomeMallTrialCourseViewHolder(@NonNull HomeMallItemTrialCourseBinding binding, Handler handler, int secondCategoryId) {
        super(binding.getRoot());
        mBinding = binding;
        mGcvRefreshRunnable = new GcvRefreshRunnable(handler, mBinding.goodsCardView);
        mSecondCategoryId = secondCategoryId;
        mBinding.goodsCardView.setOnGoodsCardViewListener(new GoodsCardViewDelegate.OnGoodsCardViewListener() {
            @Override
            public void onGoodsCardViewClicked(View view, GoodsGroupListBean goods) {
                if (goods == null) {
                    return;
                }
                // The tag is stored by the five-argument bind and is unboxed from an Integer here,
                // so a click needs that bind to have run first; position 0 is reported as "1".
                int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
                // Strategy code 1 is used both to fetch the strategy passed to the detail page and
                // to upload the click, so the two calls must keep the same code.
                StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 1);
                ECRouterUtils.INSTANCE.startGoodsCourseDetailAct(view.getContext(), goods.getId(), "考试频道页", "体验课",
                        String.valueOf(positionInSection + 1), strategyBean, goods.getCourseType(), goods.getContent());
                StrategyManager.getInstance().uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 1);
            }
        });
    }

    @Override
    public void bind(final @NotNull Object itemModel) {
        super.bind(itemModel);
        // A recycled holder may still be ticking the previous goods' countdown, so it is stopped
        // before any new model is applied.
        mGcvRefreshRunnable.stopRefresh();
        if (itemModel instanceof GoodsGroupListBean) {
            mBinding.goodsCardView.refreshCardView((GoodsGroupListBean) itemModel);
            // Only goods with a time-limited activity get a periodic refresh; other goods show a
            // static card.
            if (((GoodsGroupListBean) itemModel).hasTimeLimitActivity()) {
                mGcvRefreshRunnable.setGoodsGroupListBean((GoodsGroupListBean) itemModel);
                mGcvRefreshRunnable.startRefresh();
            }
        } else if (itemModel instanceof Long) {
            // The skeleton covers the card until the async load delivers a bean to
            // GoodsCardViewTarget, which also receives the refresh runnable.
            mBinding.goodsCardView.showSkeleton();
            // The model string is "goods:" plus the id, e.g. id 123 gives "goods:123". The
            // ObjectKey signature adds HomeCourseGlideKeyUtils.getGlideKey() to Glide's cache key,
            // so a changed key makes Glide load the goods again instead of reusing a cached card.
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + ((Long) itemModel).longValue())
                    .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                    .into(new GoodsCardViewTarget(mBinding.goodsCardView, mGcvRefreshRunnable));
        } else if (itemModel instanceof RecommendListRes.DataBean) {
            mBinding.goodsCardView.showSkeleton();
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + ((RecommendListRes.DataBean) itemModel).getId())
                    .signature(new ObjectKey(HomeCourseGlideKeyUtils.getGlideKey()))
                    .into(new GoodsCardViewTarget(mBinding.goodsCardView, mGcvRefreshRunnable));
        }
    }

    @Override
    public void bind(@NotNull Object itemModel, int position, int positionInSection, boolean isFirst, boolean isLast) {
        super.bind(itemModel, position, positionInSection, isFirst, isLast);
        // The section title belongs to the first row only; later rows hide it with GONE, so it
        // takes no space.
        mBinding.title.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        mBinding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    @Override
    public void refreshTime(GoodsGroupListBean goodsGroupListBean) {
        mBinding.goodsCardView.refreshBuyCountAndTime(goodsGroupListBean);
    }
}
