/*
 * Renders a trial-course goods card from a GoodsGroupListBean into an inflated binding: cover
 * image, name, activity or remark line, price and up to two sell points. Data arrives through
 * refreshCardView, which runs bindGoodsCardView. refreshBuyCountAndTime can also be called on its
 * own to update only the activity line.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallTrialCourseGoodsCardViewBinding;
import com.lorlanex.android.goodscardview.GcvUtils;
import com.lorlanex.android.goodscardview.IGoodsCardViewDelegate;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.StringUtils;

import java.util.List;

public class HomeMallTrailGoodsCardView extends FrameLayout implements IGoodsCardViewDelegate {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private final HomeMallTrialCourseGoodsCardViewBinding mBinding;

    /**
     * Corner radius for the cover image, 6dp in pixels.
     */
    private final int mRadius;

    public HomeMallTrailGoodsCardView(@NonNull Context context) {
        this(context, null);
    }

    public HomeMallTrailGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMallTrailGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = HomeMallTrialCourseGoodsCardViewBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvSalePrice.getPaint().setFakeBoldText(true);
        mRadius = DisplayUtils.dip2px(getContext(), 6);
    }

    @Override
    public void onBindViewHolder(GoodsGroupListBean goodsGroupListBean) {

    }

    @Override
    public void onBindViewHolder(GoodsGroupListBean goodsGroupListBean, List<Object> payloads) {
    }

    public void setItemBackground(int bgRes) {
        setBackgroundResource(bgRes);
    }

    public void showUpgradePriceStyle(GoodsGroupListBean goodsGroupListBean) {

    }

    public void refreshCardView(GoodsGroupListBean goodsGroupListBean) {
        bindGoodsCardView(goodsGroupListBean);
    }

    @Override
    public void showServiceRecommendStyle() {

    }

    public void refreshBuyCountAndTime(GoodsGroupListBean itemModel) {
        // The checks run in priority order: sold out hides the line whatever the activity flags
        // are, then group buy, then limited discount, and only then the plain remark.
        if (itemModel.isSaledFinish()) {
            mBinding.tvBoughtCountActivityInfo.setVisibility(GONE);
        } else if (itemModel.isGroupBuyActivity()) {
            // The countdown text is built by GcvUtils from the model with a prefix and an end
            // label; the discount branch passes an empty prefix.
            mBinding.tvBoughtCountActivityInfo.setText(GcvUtils.getTrialCourseActivityCountDownText(getContext(),
                    mBinding.tvBoughtCountActivityInfo, itemModel, "拼", "结束拼团"));
        } else if (itemModel.isDiscountedLimit()) {
            mBinding.tvBoughtCountActivityInfo.setText(GcvUtils.getTrialCourseActivityCountDownText(getContext(),
                    mBinding.tvBoughtCountActivityInfo, itemModel, "", "恢复原价"));
        } else {
            // An empty or null remark hides the line.
            if (TextUtils.isEmpty(itemModel.getRemark())) {
                mBinding.tvBoughtCountActivityInfo.setVisibility(GONE);
            } else {
                mBinding.tvBoughtCountActivityInfo.setTextColor(0xFFACACAC);
                mBinding.tvBoughtCountActivityInfo.setVisibility(VISIBLE);
                mBinding.tvBoughtCountActivityInfo.setText(itemModel.getRemark());
                // Only this exact remark gets the hot icon with 2.5dp padding; any other remark
                // clears the icon so a card that showed it before doesn't keep it.
                if ("火热报名中".equals(itemModel.getRemark())) {
                    mBinding.tvBoughtCountActivityInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_trial_course_hot_ic, 0, 0, 0);
                    mBinding.tvBoughtCountActivityInfo.setCompoundDrawablePadding(DisplayUtils.dip2px(mBinding.tvBoughtCountActivityInfo.getContext(), 2.5f));
                } else {
                    mBinding.tvBoughtCountActivityInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mBinding.tvBoughtCountActivityInfo.setCompoundDrawablePadding(0);
                }
            }
        }
    }

    private void bindGoodsCardView(@NonNull GoodsGroupListBean itemModel) {
        // The model is stored under this view's own id, so code holding the view can read it back
        // with getTag(getId()).
        setTag(getId(), itemModel);

        // The banner placeholder shows while the cover loads; all four corners are rounded to
        // mRadius.
        Glide.with(getContext())
                .load(itemModel.trainMobilePic)
                .apply(RequestOptions.placeholderOf(R.drawable.ec_default_banner)
                        .transform(new GranularRoundedCorners(mRadius, mRadius, mRadius, mRadius)))
                .into(mBinding.ivCover);

        mBinding.tvCourseName.setText(itemModel.name);
        refreshBuyCountAndTime(itemModel);

        showRealPayPriceV2(itemModel);

        setSellPoints(itemModel);
    }

    private void setSellPoints(GoodsGroupListBean itemModel) {
        if (itemModel.isSellPointNotEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Shows at most two sell points joined by " | "; for example, ["A", "B", "C"] gives "A
            // | B", and a single point gets no separator.
            int size = Math.min(itemModel.getSellPoint().size(), 2);
            for (int i = 0; i < size; ++i) {
                sb.append(itemModel.getSellPoint().get(i));
                if (i != size - 1) {
                    sb.append(" | ");
                }
            }
            mBinding.tvCountSellPoint.setText(sb);
            mBinding.tvCountSellPoint.setVisibility(VISIBLE);
        } else {
            mBinding.tvCountSellPoint.setVisibility(GONE);
        }
    }

    /**
     * 展示实际售卖的商品价格
     *
     * @param itemModel
     */
    private void showRealPayPriceV2(GoodsGroupListBean itemModel) {
        // Sold out comes before free, and both hide the original price; otherwise the sale price
        // is built.
        if (itemModel.isSaledFinish()) {
            mBinding.tvOriginalPrice.setVisibility(GONE);
            mBinding.tvSalePrice.setText("售罄");
        } else if (itemModel.isFree()) {
            mBinding.tvOriginalPrice.setVisibility(GONE);
            mBinding.tvSalePrice.setText("免费");
        } else {
            if (itemModel.isDiscountPrice()) {
                mBinding.tvOriginalPrice.setVisibility(VISIBLE);
                // The strike-through is OR-ed into the paint flags and never removed; the other
                // branches hide the view instead.
                mBinding.tvOriginalPrice.getPaint().setFlags(mBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中横线
                // For a range price, the crossed-out value is getMinPrice; otherwise it is
                // getOriginPrice.
                if (itemModel.isRangePrice()) {
                    mBinding.tvOriginalPrice.setText("¥" + StringUtils.formatPrice(itemModel.getMinPrice()));
                } else {
                    mBinding.tvOriginalPrice.setText("¥" + StringUtils.formatPrice(itemModel.getOriginPrice()));
                }

            } else {
                mBinding.tvOriginalPrice.setVisibility(GONE);
            }

            SpannableStringBuilder sb = new SpannableStringBuilder("¥");
            // The "¥" sign is drawn at 10dp; the number after it keeps the TextView's own size.
            sb.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(StringUtils.formatPrice(itemModel.getMinSalePrice()));

            if (itemModel.isRangePrice()) {
                // For a range, "起" is added and also drawn at 10dp, so only the middle number is
                // full size, as in "¥" + formatted price + "起".
                sb.append("起");
                sb.setSpan(new AbsoluteSizeSpan(10, true), sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mBinding.tvSalePrice.setText(sb);
        }
    }

    /**
     * 是否显示底部线条
     *
     * @param show
     */
    public void showBottomLine(boolean show) {
        // true shows the bottom line and false removes it from layout (GONE).
        mBinding.ivBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

}
