/*
 * Renders one goods item from a GoodsGroupListBean into an inflated view binding: the cover
 * picture, title, price line, activity mark or countdown, member-discount badge and a small row of
 * tags. refreshCardView hides the skeleton placeholders and calls bindGoodsCardView, which sets
 * the avatar, fills the price fields and ends with setupTag. showSkeleton puts the same views back
 * to empty placeholders and clears the item stored under this view's id key. Each bind first
 * resets the strike-through flag, the member badge and the activity mark, because a previous item
 * may have turned them on. The countdown text comes from refreshBuyCountAndTime, which bind calls
 * and which can be called again later to update the text.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.coupon.entity.CouponDetail;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.entity.ImageBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallRecommendCourseGoodsCardViewBinding;
import com.lorlanex.android.goodscardview.GcvUtils;
import com.lorlanex.android.goodscardview.IGoodsCardViewDelegate;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.StringUtils;
import com.lorlanex.android.service.ServiceFactory;

import java.util.List;

public class HomeRecommendGoodsCardView extends FrameLayout implements IGoodsCardViewDelegate {

    private final HomeMallRecommendCourseGoodsCardViewBinding mBinding;


    /**
     * Corner radius in pixels, computed once from 4dp and applied only to the top two corners of
     * the loaded picture.
     */
    private final int mRadius;

    public HomeRecommendGoodsCardView(@NonNull Context context) {
        this(context, null);
    }

    public HomeRecommendGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = HomeMallRecommendCourseGoodsCardViewBinding.inflate(inflater, this, true);
        // The paint keeps this flag across binds, so it only needs to be set once here.
        mBinding.tvSalePrice.getPaint().setFakeBoldText(true);
        mRadius = DisplayUtils.dip2px(getContext(), 4f);
    }

    public void setItemBackground(int resId){
        setBackgroundResource(resId);
    }

    @Override
    public void refreshCardView(GoodsGroupListBean bean) {
        hideSkeleton();
        bindGoodsCardView(bean);
    }

    public void showSkeleton() {
        // Clears the item that bindGoodsCardView stores under this view's own id key, so a
        // skeleton card carries no item.
        setTag(getId(), null);
        mBinding.skeletonTitle.setVisibility(VISIBLE);
        mBinding.skeletonSubtitle.setVisibility(VISIBLE);


        // Same default ratio that resetAvatar uses, so placeholder and empty cards are the same
        // height.
        String dimensionRatio = "166:146";
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mBinding.ivAvatar.getLayoutParams();
        layoutParams.dimensionRatio = dimensionRatio;
        mBinding.ivAvatar.setLayoutParams(layoutParams);

        mBinding.ivAvatar.setImageResource(R.drawable.ec_default_hqwx);

        mBinding.title.setText(null);

        // Drops the tag views added by setupTag; they are rebuilt on each bind.
        mBinding.sellPointCouponIouContainer.removeAllViews();

        mBinding.tvBoughtCountActivityInfo.setText(null); //标签
        mBinding.tvSalePrice.setText(null);//优惠价格
        mBinding.tvOriginalPrice.setText(null);//划线价格
        mBinding.tvActivityMark.setVisibility(GONE);
    }

    private void hideSkeleton() {
        mBinding.skeletonTitle.setVisibility(GONE);
        mBinding.skeletonSubtitle.setVisibility(GONE);
    }

    /**
     * Group buy is checked first, so an item flagged both ways gets the group-buy text. If the
     * item is neither, the text is left as it was.
     */
    @Override
    public void refreshBuyCountAndTime(GoodsGroupListBean bean) {
        //商品秒杀或拼团时需要刷新购买人数和时间
        if (bean.isGroupBuyActivity()) {
            //拼团
            mBinding.tvBoughtCountActivityInfo.setText(GcvUtils.getActivityCountDownText(getContext(), mBinding.tvBoughtCountActivityInfo,
                    bean, "拼", "结束拼团"));
        } else if (bean.isDiscountedLimit()) {
            //秒杀
            mBinding.tvBoughtCountActivityInfo.setText(GcvUtils.getActivityCountDownText(getContext(), mBinding.tvBoughtCountActivityInfo,
                    bean, "秒", "恢复原价"));
        }
    }

    @Override
    public void showUpgradePriceStyle(GoodsGroupListBean bean) {

    }

    @Override
    public void showServiceRecommendStyle() {

    }

    @Override
    public void onBindViewHolder(GoodsGroupListBean goodsGroupListBean, List<Object> extraState) {

    }

    @Override
    public void onBindViewHolder(GoodsGroupListBean goodsGroupListBean) {

    }

    /**
     * The custom picture wins over teacher images. Its width:height ratio is used only when both
     * sides are positive, e.g. 300x200 gives "300:200"; otherwise it falls back to 166:146. With
     * no URL from either source, the avatar is reset to the default image and ratio.
     */
    private void setupTeacherAvatar(@NonNull GoodsGroupListBean itemModel) {
        String imgUrl = null;
        String dimensionRatio = "166:146";
        ImageBean customPic = itemModel.getCustomPic();
        if (customPic != null && !TextUtils.isEmpty(customPic.getUrl())) {
            imgUrl = customPic.getUrl();
            if (customPic.getWidth() > 0 && customPic.getHeight() > 0) {
                dimensionRatio = customPic.getWidth() + ":" + customPic.getHeight();
            }
        } else {
            if (itemModel.getTeachers() == null || itemModel.getTeachers().isEmpty()) {
                resetAvatar();
                return;
            }

            GoodsGroupListBean.TeachersBean teacherItem;
            // Picks a teacher at random. For example, 3 teachers and rand 742 give index 742 % 3 =
            // 1. Rebinding the same item can therefore show a different teacher.
            if (itemModel.getTeachers().size() > 1) {
                //随机一个老师头像
                int rand = (int) (Math.random() * 1000);
                int index = rand % itemModel.getTeachers().size();
                teacherItem = itemModel.getTeachers().get(index);
            } else {
                teacherItem = itemModel.getTeachers().get(0);
            }

            imgUrl = teacherItem.getTeacherLiveImg();
        }

        // A teacher entry may have no live image, and that case falls back the same way as having
        // no teachers.
        if (TextUtils.isEmpty(imgUrl)) {
            resetAvatar();
            return;
        }

        // The ratio is applied before the load starts, so the view reserves its height while the
        // placeholder shows.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mBinding.ivAvatar.getLayoutParams();
        layoutParams.dimensionRatio = dimensionRatio;
        mBinding.ivAvatar.setLayoutParams(layoutParams);

        //GranularRoundedCorners 指定四个角的圆角大小。
        Glide.with(getContext()).load(imgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ec_default_hqwx)
                        .transform(new GranularRoundedCorners(mRadius, mRadius, 0, 0)))
                .into(mBinding.ivAvatar);
    }

    private void resetAvatar() {
        // Cancels any earlier Glide request for this view, so a late load cannot replace the
        // default image on a reused card.
        Glide.with(getContext()).clear(mBinding.ivAvatar);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mBinding.ivAvatar.getLayoutParams();
        layoutParams.dimensionRatio = "166:146";
        mBinding.ivAvatar.setLayoutParams(layoutParams);
        mBinding.ivAvatar.setImageResource(R.drawable.ec_default_hqwx);
    }

    private void bindGoodsCardView(@NonNull GoodsGroupListBean itemModel) {
        // Stores the item under this view's id key; showSkeleton clears the same key.
        setTag(getId(), itemModel);

        setupTeacherAvatar(itemModel);

        mBinding.title.setText(itemModel.name);
        mBinding.tvOriginalPrice.setVisibility(VISIBLE);

        // Removes a strike-through left by an earlier discounted item, since only the discount
        // branch below sets it.
        mBinding.tvOriginalPrice.getPaint().setFlags(mBinding.tvOriginalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Hidden by default; the branches below show them again when they apply.
        mBinding.memberDiscountView.getRoot().setVisibility(View.GONE);
        mBinding.tvActivityMark.setVisibility(GONE);

        // Sold out is checked before free, so a sold-out free item shows the sold-out text. Both
        // cases put the remark, without strike-through, where the original price would go.
        if (itemModel.isSaledFinish()) {
            //是否售罄
            mBinding.tvBoughtCountActivityInfo.setVisibility(View.GONE);

            mBinding.tvSalePrice.setText("售罄");
            mBinding.tvOriginalPrice.setText(itemModel.getRemark());
        } else if (itemModel.isFree()) {
            //是否免费
            mBinding.tvBoughtCountActivityInfo.setVisibility(View.GONE);

            mBinding.tvSalePrice.setText("免费");
            mBinding.tvOriginalPrice.setText(itemModel.getRemark());
        } else {

            // Builds the price as a "¥" at 10dp (the true flag means dip units) followed by the
            // number at the view's own text size. For example, with a sale price of 199 and a
            // member price of 159, a member sees "¥" plus formatPrice(159).
            SpannableStringBuilder salePriceString = new SpannableStringBuilder("¥");
            salePriceString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 会员可见会员价与售价中的较低者，否则显示售价
            if (isShowMemberDiscount(itemModel)) {
                salePriceString.append(StringUtils.formatPrice(Math.min(itemModel.getMinSalePrice(),
                        itemModel.getMinMemberPrice()))                );
            } else {
                salePriceString.append(StringUtils.formatPrice(itemModel.getMinSalePrice())                );
            }

            // For range prices the trailing "起" is also shrunk to 10dp. The span covers only that
            // last character.
            if(itemModel.isRangePrice()){
                salePriceString.append("起");
                salePriceString.setSpan(new AbsoluteSizeSpan(10, true), salePriceString.length()-1, salePriceString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            mBinding.tvSalePrice.setText(salePriceString);


            // With no discount price and no member discount shown, the remark appears plainly.
            // Otherwise the original minimum price is shown with a strike-through.
            if (!itemModel.isDiscountPrice() && !isShowMemberDiscount(itemModel)) {
                mBinding.tvOriginalPrice.setTextColor(Color.parseColor("#ffacacac"));
                mBinding.tvOriginalPrice.setText(itemModel.getRemark());
            } else {

                //划线原价
                mBinding.tvOriginalPrice.getPaint().setFlags(mBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mBinding.tvOriginalPrice.setTextColor(Color.parseColor("#ffacacac"));
                mBinding.tvOriginalPrice.setText("¥" + StringUtils.formatPrice(itemModel.getMinPrice()));

                mBinding.tvOriginalPrice.setVisibility(VISIBLE);
            }

            //默认不显示倒计时
            mBinding.tvBoughtCountActivityInfo.setVisibility(View.GONE);
            mBinding.tvActivityMark.setVisibility(GONE);
            // Limited-time and group-buy items show either the live countdown or a one-character
            // corner mark. An item that only has a discount price shows its remark in the
            // countdown line instead.
            if (itemModel.isDiscountedLimit() || itemModel.isGroupBuyActivity()) {
                if (itemModel.isShowActivityCountDown()) {
                    //显示倒计时
                    mBinding.tvBoughtCountActivityInfo.setVisibility(View.VISIBLE);
                    mBinding.tvBoughtCountActivityInfo.setTextColor(Color.parseColor("#ffacacac"));
                    refreshBuyCountAndTime(itemModel);
                } else {
                    mBinding.tvActivityMark.setVisibility(VISIBLE);
                    //这种情况下只有两种状态 1、秒杀，2、拼团
                    if (itemModel.isGroupBuyActivity()) {
                        //拼团
                        //不显示倒计时，显示拼字角标
                        mBinding.tvActivityMark.setText("拼");
                    } else {
                        //秒杀
                        //不显示倒计时，显示秒字角标
                        mBinding.tvActivityMark.setText("秒");
                    }
                }
            } else if (itemModel.isDiscountPrice()) {
                mBinding.tvBoughtCountActivityInfo.setVisibility(View.VISIBLE);
                mBinding.tvBoughtCountActivityInfo.setTextColor(Color.parseColor("#ffacacac"));
                mBinding.tvBoughtCountActivityInfo.setText(itemModel.getRemark());
            }


            //会员折扣
            if (isShowMemberDiscount(itemModel)) {
                mBinding.memberDiscountView.getRoot().setVisibility(View.VISIBLE);
                mBinding.memberDiscountView.memberDiscountDetail.setText(itemModel.getMemberDiscount() + "折后");
            } else {
                mBinding.memberDiscountView.getRoot().setVisibility(View.GONE);
            }
        }

        // Runs in every branch, so sold-out and free items also get tags.
        setupTag(itemModel);
    }

    /**
     * Tags, traced: coupon and installment both present gives those two and stops. Only one of
     * them gives it plus the lesson count. Neither gives the lesson count plus the first sell
     * point when one exists.
     */
    private void setupTag(@NonNull GoodsGroupListBean itemModel) {
        // 最多显示两个标签：优惠券、免息分期、课次、卖点依次补充
        mBinding.sellPointCouponIouContainer.removeAllViews();
        mBinding.sellPointCouponIouContainer.setVisibility(View.GONE);

        int tagCount = 0;
        String tagContent = "";
        //最大折扣优惠券
        CouponDetail couponBean = itemModel.getMaxDiscountCoupon();
        if (couponBean != null) {
            tagCount++;
            String couponStr = null;
            // Type 0 is a discount coupon; the value is multiplied by 10 and truncated by the int
            // cast, so 0.85 gives "8折". Any other type is shown as a threshold reduction, for
            // example a condition of 300 and a value of 50.0 giving "满300减50".
            if (couponBean.getType() == 0) {
                //打折优惠券
                couponStr = ((int) (couponBean.getValue() * 10)) + "折";
            } else {
                //满减
                couponStr = "满" + couponBean.getConditionValue() + "减" + (int) couponBean.getValue();
            }
            addTagView(mBinding.sellPointCouponIouContainer, couponStr);
        }

        if (itemModel.getIouActivity() != null && itemModel.getIouActivity().size() > 0) {
            tagCount++;
            //免息分期
            addTagView(mBinding.sellPointCouponIouContainer, "免息分期");
        }

        if (tagCount == 2) {
            return;
        }

        tagCount++;
        // This tag is added even when the lesson count is zero; the trailing space is part of the
        // text.
        addTagView(mBinding.sellPointCouponIouContainer, "共" + itemModel.getLessonCount() + "次课 ");

        if (tagCount == 2) {
            return;
        }

        // Only the first sell point is used.
        if (itemModel.getSellPoint() != null && itemModel.getSellPoint().size() > 0) {
            tagContent = itemModel.getSellPoint().get(0);
            addTagView(mBinding.sellPointCouponIouContainer, tagContent);
        }
    }

    private void addTagView(LinearLayout layout, String tagContent) {
        layout.setVisibility(View.VISIBLE);
        // The tag is inflated without a parent, so the layout's own root params are dropped.
        // Explicit wrap-content params with a 4dp end margin are supplied instead.
        TextView tv = (TextView) LayoutInflater.from(layout.getContext()).inflate(com.lorlanex.android.goodscardview.R.layout.gcv_text_coupon_iou, null);
        tv.setText(tagContent);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DisplayUtils.dip2px(getContext(), 4f));
        layout.addView(tv, layoutParams);
    }

    /**
     * Both the service's member state and the item's flag must be true. bindGoodsCardView calls
     * this up to three times, asking the service each time.
     */
    private boolean isShowMemberDiscount(GoodsGroupListBean item) {
        return ServiceFactory.getMemberService().isMemberStateAvailable()
                && item.isShowMemberDiscount();
    }

}
