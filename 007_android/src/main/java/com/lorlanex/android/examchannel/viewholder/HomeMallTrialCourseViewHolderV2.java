/*
 * Shows a "more recommendations" goods card in a sectioned home mall list, with rounded corners
 * chosen by the row's place in its section. The constructor fixes the title size and installs a
 * click listener that reads the goods and the position from tags on the card. It then opens course
 * detail and uploads a strategy click, both under strategy code 3. bind(Object) renders only
 * GoodsGroupListBean models and starts the shared refresh runnable for time-limited goods. Long
 * and DataBean models only stop the refresh.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemTrialCourseV2Binding;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.utils.ECRouterUtils;
import com.lorlanex.android.goodscardview.GcvRefreshRunnable;

import org.jetbrains.annotations.NotNull;

public class HomeMallTrialCourseViewHolderV2 extends BaseGoodsCardViewHolder {

    private final HomeMallItemTrialCourseV2Binding mBinding;
    private final GcvRefreshRunnable mGcvRefreshRunnable;
    private final int mSecondCategoryId;

    public HomeMallTrialCourseViewHolderV2(@NonNull HomeMallItemTrialCourseV2Binding binding, Handler handler, int secondCategoryId, boolean bigTitleSize) {
        super(binding.getRoot());
        mBinding = binding;
        mGcvRefreshRunnable = new GcvRefreshRunnable(handler, mBinding.goodsCardView);
        mSecondCategoryId = secondCategoryId;
        mBinding.goodsCardView.setOnClickListener(v -> {
            // The goods is read from a tag keyed by the card's own view id. If nothing has been
            // stored there, the click does nothing.
            GoodsGroupListBean goods = (GoodsGroupListBean) v.getTag(v.getId());
            if (goods == null) {
                return;
            }
            // The tag is written by the six-argument bind; the position is sent one-based, so row
            // 0 is sent as "1".
            int positionInSection = (int) v.getTag(R.id.tag_positionInSection);
            StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 3);
            ECRouterUtils.INSTANCE.startGoodsCourseDetailAct(itemView.getContext(), goods.getId(), "考试频道页", "更多推荐",
                    String.valueOf(positionInSection + 1), strategyBean, goods.getCourseType(), goods.getContent());
            StrategyManager.getInstance().uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 3);
        });
        // The caller picks the title size: 22 for the large style, otherwise 18.
        if (bigTitleSize) {
            mBinding.title.setTextSize(22f);
        } else {
            mBinding.title.setTextSize(18f);
        }
    }

    @Override
    public void bind(final @NotNull Object itemModel) {
        super.bind(itemModel);
        // Stopping first keeps a recycled holder from counting down for goods it no longer shows,
        // including when the new model is a Long or DataBean that is not rendered here.
        mGcvRefreshRunnable.stopRefresh();
        if (itemModel instanceof GoodsGroupListBean) {
            mBinding.goodsCardView.refreshCardView((GoodsGroupListBean) itemModel);
            if (((GoodsGroupListBean) itemModel).hasTimeLimitActivity()) {
                mGcvRefreshRunnable.setGoodsGroupListBean((GoodsGroupListBean) itemModel);
                mGcvRefreshRunnable.startRefresh();
            }
        } else if (itemModel instanceof Long) {
        } else if (itemModel instanceof RecommendListRes.DataBean) {
        }
    }

    @Override
    public void bind(@NotNull Object itemModel, int position, int positionInSection, boolean isFirst, boolean isLast, int sectionItemCount) {
        super.bind(itemModel, position, positionInSection, isFirst, isLast);
        mBinding.title.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        mBinding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);

        // The background is chosen from the section size and row index. With 1 row the card is
        // fully rounded. With 2 rows, row 0 is top-rounded and row 1 bottom-rounded. With 4 rows,
        // row 0 is top-rounded, row 3 bottom-rounded, and rows 1 and 2 are plain white, so the
        // section reads as one rounded block.
        if (sectionItemCount == 1) {
            mBinding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_round_4dp);
        } else if (sectionItemCount == 2) {
            if (positionInSection == 0) {
                mBinding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_top_round_4dp);
            } else {
                mBinding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_bottom_round_4dp);
            }
        } else {
            if (positionInSection == 0) {
                mBinding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_top_round_4dp);
            } else if (positionInSection == sectionItemCount - 1) {
                mBinding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_bottom_round_4dp);
            } else {
                mBinding.goodsCardView.setBackgroundColor(itemView.getResources().getColor(android.R.color.white));
            }
        }

        // Every row except the section's last draws a divider line under it.
        mBinding.goodsCardView.showBottomLine(!isLast);
    }

    @Override
    public void refreshTime(GoodsGroupListBean goodsGroupListBean) {
        mBinding.goodsCardView.refreshBuyCountAndTime(goodsGroupListBean);
    }
}
