/*
 * Binds a GoodsGroupListBean to one goods card view. create looks up the child views once and
 * installs a click handler. refreshCardView fills the title, teachers, lesson summary, chips,
 * price and coupon label. refreshBuyCountAndTime redraws only the countdown-or-remark line, so
 * payload binds or a GcvRefreshRunnable can call it every second. The bean is stored as a tag
 * keyed by the card's own view id, where the click handler reads it back, and the member-discount
 * display is checked again against the member service on each call.
 */
package com.lorlanex.android.goodscardview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.coupon.entity.CouponDetail;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.StringUtils;
import com.lorlanex.android.platform.widgets.text.IconTextSpan;
import com.lorlanex.android.service.ServiceFactory;

import java.util.List;

public class GoodsCardViewDelegate implements IGoodsCardViewDelegate {

    /**
     * The card view passed to create; it carries the bean tag and supplies the context.
     */
    private View mItemView;
    /**
     * 优惠券
     */
    private TextView mTvCoupon;
    /**
     * 活动标示
     */
    private TextView mActivityMarkTv;
    private LinearLayout couponIouContainer;
    /**
     * 课程名称
     */
    private TextView mTextCourseName;
    private LinearLayout mContentTeacherImage;
    /**
     * 活动倒计时或者备注
     */
    private TextView mTextBuyNumber;
    /**
     * 当前价格
     */
    private TextView mTextPriceFinal;
    /**
     * 原价
     */
    private TextView mTextPriceOriginal;
    /**
     * 课程信息
     */
    private TextView mClassCountSellPoint;
    /**
     * 整体的root
     */
    private View mRootView;
    /**
     * 会员折扣
     */
    private View mMemberDiscountView;
    /**
     * 会员折扣
     */
    private TextView mMemberDiscountDetail;

    private OnGoodsCardViewListener mGoodsCardViewListener;


    private Rect mBounds = new Rect();

    public void setGoodsCardViewListener(OnGoodsCardViewListener goodsCardViewListener) {
        mGoodsCardViewListener = goodsCardViewListener;
    }

    /**
     * Looks up every child view once so later binds only set values; the click handler reads the
     * listener field when clicked, so a listener set later through setGoodsCardViewListener takes
     * effect.
     */
    public static GoodsCardViewDelegate create(View goodsCardView, OnGoodsCardViewListener listener) {
        final GoodsCardViewDelegate delegate = new GoodsCardViewDelegate();
        delegate.mItemView = goodsCardView;
        delegate.couponIouContainer = goodsCardView.findViewById(R.id.coupon_iou_container);
        delegate.mTextCourseName = goodsCardView.findViewById(R.id.text_course_name);
        // Fake bold is set on the paint once here and stays for the life of the view.
        delegate.mTextCourseName.getPaint().setFakeBoldText(true);
        delegate.mContentTeacherImage = goodsCardView.findViewById(R.id.content_teacher_image);
        delegate.mTextBuyNumber = goodsCardView.findViewById(R.id.text_buy_number);
        delegate.mTextPriceFinal = goodsCardView.findViewById(R.id.text_price_final);
        delegate.mTextPriceFinal.getPaint().setFakeBoldText(true);
        delegate.mTextPriceOriginal = goodsCardView.findViewById(R.id.text_price_original);
        delegate.mTvCoupon = goodsCardView.findViewById(R.id.text_youhuiquan);
        delegate.mClassCountSellPoint = goodsCardView.findViewById(R.id.class_count_sell_point);
        delegate.mActivityMarkTv = goodsCardView.findViewById(R.id.tv_activity_mark);
        delegate.mRootView = goodsCardView.findViewById(R.id.root_view);
        delegate.mMemberDiscountView = goodsCardView.findViewById(R.id.member_discount_view);
        delegate.mMemberDiscountDetail = goodsCardView.findViewById(R.id.member_discount_detail);
        delegate.mGoodsCardViewListener = listener;

        // Clicks before any bean is tagged, or with no listener, are ignored; the tag is cast to
        // GoodsGroupListBean, so nothing else may be stored under the card's id.
        goodsCardView.setOnClickListener(v -> {
            Object tag = v.getTag(v.getId());
            if (tag != null) {
                GoodsGroupListBean bean = (GoodsGroupListBean) tag;
                if (delegate.mGoodsCardViewListener != null) {
                    delegate.mGoodsCardViewListener.onGoodsCardViewClicked(v, bean);
                }
            }
        });

        return delegate;
    }

    @Override
    public void setItemBackground(@DrawableRes int backgroundRes) {
        mRootView.setBackgroundResource(backgroundRes);
    }

    /**
     * Partial bind: payloads must hold at least one element and the first must be a String, or get
     * or the cast throws; only the "time" payload redraws the countdown line, and any other leaves
     * the card untouched.
     */
    @Override
    public void onBindViewHolder(GoodsGroupListBean bean, List<Object> payloads) {
        //刷新倒计时
        String payLoad = (String) payloads.get(0);
        if ("time".equals(payLoad) && bean != null) {
            refreshBuyCountAndTime(bean);
        }
    }

    @Override
    public void onBindViewHolder(GoodsGroupListBean bean) {
        // A null bean leaves the card showing whatever was bound before.
        if (bean == null) {
            return;
        }
        refreshCardView(bean);
        mItemView.setTag(mItemView.getId(), bean);
    }

    @Override
    public void refreshCardView(GoodsGroupListBean bean) {
        // Stores the bean where the click handler reads it.
        mItemView.setTag(mItemView.getId(), bean);
        //标题
        if (TextUtils.isEmpty(bean.getSecondCategoryName())) {
            mTextCourseName.setText(bean.name);
        } else {
            Context context = mItemView.getContext();
            Paint paint = mTextCourseName.getPaint();
            float textSize = paint.getTextSize();
            paint.setTextSize(textSize);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(bean.getSecondCategoryName());
            IconTextSpan backgroundColorSpan;
            backgroundColorSpan = new IconTextSpan(context, R.color.gcv_theme_category_text_color, bean.getSecondCategoryName() , DisplayUtils.dip2px(mItemView.getContext(), 16));
            backgroundColorSpan.setRadius(DisplayUtils.dip2px(mItemView.getContext(), 2));
            backgroundColorSpan.setRightMarginDpValue(4);
            // This span covers the whole category text, unlike the countdown badge in GcvUtils.
            spannableString.setSpan(backgroundColorSpan, 0, bean.getSecondCategoryName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);

            if (bean.isYss() && !TextUtils.isEmpty(bean.getSafeBrandName())) {
                String safeBrandName = bean.getSafeBrandName();
                spannableString = new SpannableString(safeBrandName);
                backgroundColorSpan = new IconTextSpan(context, R.color.gcv_theme_category_text_color, safeBrandName , DisplayUtils.dip2px(mItemView.getContext(), 16));
                backgroundColorSpan.setRadius(DisplayUtils.dip2px(mItemView.getContext(), 2));
                backgroundColorSpan.setRightMarginDpValue(4);
                // Only the brand badge gets a gradient background between these two colors.
                backgroundColorSpan.setBgEndColor(0xFF5A82FF);
                backgroundColorSpan.setBgStartColor(0xFF8CC3FF);
                spannableString.setSpan(backgroundColorSpan, 0, safeBrandName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            }
            builder.append(bean.name);
            mTextCourseName.setText(builder);
        }

        final int showTeacherCount = 3; //最多显示3个老师,不足的显示全部
        // Teacher views are cleared before adding, so a rebound card does not keep the previous
        // item's teachers.
        mContentTeacherImage.removeAllViews();
        if (bean.isTeachersNotEmpty()) {
            // Shows at most three teachers, e.g. five teachers yield three views and two yield
            // two.
            for (int i = 0; i < Math.min(bean.getTeachers().size(), showTeacherCount); i++) {
                addTeacherView(mContentTeacherImage, bean.getTeachers().get(i));
            }
        }
        //刷新课程信息
        final int showClassCount = 3; //最多显示3个课程信息
        // Yields text such as 共12次课 followed by up to three " · point" parts, e.g. four sell
        // points keep the first three.
        StringBuilder builder = new StringBuilder("共" + bean.getLessonCount() + "次课 ");
        if (bean.isSellPointNotEmpty()) {
            for (int i = 0; i < Math.min(bean.getSellPoint().size(), showClassCount); i++) {
                builder.append(" · ").append(bean.getSellPoint().get(i));
            }
        }
        mClassCountSellPoint.setText(builder);
        // Chips are cleared on each bind for the same reason as the teachers.
        couponIouContainer.removeAllViews();

        // The row shows when there is a coupon, an IOU activity entry or a promotion text; &&
        // binds before ||, so each null check guards only its own size call.
        if (bean.getCouponList() != null && bean.getCouponList().size() > 0 || bean.getIouActivity() != null && bean.getIouActivity().size() > 0 || !TextUtils.isEmpty(bean.getPromotion())) {
            couponIouContainer.setVisibility(View.VISIBLE);
            // The promotion chip goes first, before the coupon chips.
            if (!TextUtils.isEmpty(bean.getPromotion())) {
                addPromotionView(couponIouContainer, bean.getPromotion());
            }
            if (bean.getCouponList() != null && bean.getCouponList().size() > 0) {
                // At most two coupon chips are added.
                for (int i = 0; i < Math.min(bean.getCouponList().size(), 2); i++) {
                    String couponDesc = null;
                    // Type 0 is shown as a discount rate: value 0.85 times 10 is truncated to 8,
                    // giving 8折; any other type is shown as a threshold reduction, e.g. condition
                    // 100 and value 20.0 give 满100减20, with the value truncated.
                    if (bean.getCouponList().get(i).getType() == 0) {
                        couponDesc = (int) (bean.getCouponList().get(i).getValue() * 10) + "折";
                    } else {
                        couponDesc = "满" + bean.getCouponList().get(i).getConditionValue() + "减" + (int) bean.getCouponList().get(i).getValue();
                    }
                    addCouponIouView(couponIouContainer, couponDesc);
                }
            }
        } else {
            couponIouContainer.setVisibility(View.GONE);
        }

        //刷新价格
        refreshPrice(bean);
        //刷新优惠券
        refreshCoupon(bean);

    }

    private void addPromotionView(LinearLayout container, String promotion) {
        // The chip is inflated without a parent, so its layout params are built here, with a 4 dp
        // end margin that spaces the chips apart.
        TextView textView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.gcv_text_promotion, null);
        textView.setText(promotion);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DisplayUtils.dip2px(container.getContext(), 4));
        container.addView(textView, layoutParams);
    }

    /**
     * Same as addPromotionView but with the coupon chip layout.
     */
    private void addCouponIouView(LinearLayout sellPointContent, String sellPoint) {
        TextView textView = (TextView) LayoutInflater.from(sellPointContent.getContext()).inflate(R.layout.gcv_text_coupon_iou, null);
        textView.setText(sellPoint);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DisplayUtils.dip2px(sellPointContent.getContext(), 4));
        sellPointContent.addView(textView, layoutParams);
    }

    //活动倒计时或者备注
    @Override
    public void refreshBuyCountAndTime(GoodsGroupListBean item) {
        if (item.isSaledFinish()) {
            mTextBuyNumber.setVisibility(View.GONE);
        } else if (isShowMemberDiscount(item)) {
            mTextBuyNumber.setVisibility(View.GONE);
        } else {
            mTextBuyNumber.setBackground(null);
            mTextBuyNumber.setPadding(0, 0, 0, 0);
            mTextBuyNumber.setVisibility(View.VISIBLE);
            if (item.isShowActivityCountDown() && (item.isGroupBuyActivity() || item.isDiscountedLimit())) {
                // Group buy wins when both activity flags are set.
                if (item.isGroupBuyActivity()) {
                    mTextBuyNumber.setText(GcvUtils.getActivityCountDownText(mItemView.getContext(), mTextBuyNumber, item, "拼", "结束拼团"));
                    mTextBuyNumber.setTextColor(0xFF9499A7);
                } else if (item.isDiscountedLimit()) {
                    mTextBuyNumber.setText(GcvUtils.getActivityCountDownText(mItemView.getContext(), mTextBuyNumber, item, "秒", "恢复原价"));
                    mTextBuyNumber.setTextColor(0xFF9499A7);
                }
            } else {
                if (TextUtils.isEmpty(item.getRemark())) {
                    mTextBuyNumber.setVisibility(View.GONE);
                } else {
                    mTextBuyNumber.setTextColor(0xFF9499A7);
                    mTextBuyNumber.setText(item.getRemark());
                }
            }
        }
    }

    //优惠券刷新
    private void refreshCoupon(GoodsGroupListBean item) {
        // The null check lets layouts that lack the coupon label view still bind.
        if (mTvCoupon != null) {
            if (item.isShowYouHuiQuanLabel()) {
                mTvCoupon.setVisibility(View.VISIBLE);
                mTvCoupon.setBackgroundResource(R.mipmap.gcv_bg_coupon);
                // e.g. a count of 3 reads 还有3张优惠券可领取.
                mTvCoupon.setText("还有" + item.getCouponCount() + "张优惠券可领取");
            } else {
                mTvCoupon.setVisibility(View.GONE);
            }
        }
    }

    //刷新价格
    private void refreshPrice(GoodsGroupListBean item) {
        // Redraws the countdown-or-remark line first; the member-discount block at the end may
        // hide it again.
        refreshBuyCountAndTime(item);
        // The activity mark is hidden first and shown again only for a group-buy or
        // limited-discount item that is not showing its countdown, so the mark stands in for the
        // countdown badge.
        mActivityMarkTv.setVisibility(View.GONE);
        // Free wins over sold out: a free item shows 免费 even when sold out.
        if (item.isFree()) {
            if (!item.isShowActivityCountDown() && (item.isGroupBuyActivity() || item.isDiscountedLimit())) {
                mActivityMarkTv.setVisibility(View.VISIBLE);
                if (item.isGroupBuyActivity()) {
                    mActivityMarkTv.setText("拼");
                } else {
                    mActivityMarkTv.setText("秒");
                }
            }
            mTextPriceFinal.setText("免费");
            mTextPriceOriginal.setVisibility(View.GONE);
        } else if (item.isSaledFinish()) {
            mTextPriceFinal.setText("售罄");
            mTextPriceOriginal.setVisibility(View.GONE);
        } else {
            //打折或者会员价则显示原价
            if (item.isDiscountPrice() || isShowMemberDiscount(item)) {
                mTextPriceOriginal.setVisibility(View.VISIBLE);
                // The strike flag is OR-ed into the existing paint flags, so other flags are kept.
                mTextPriceOriginal.getPaint().setFlags(mTextPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                StringBuilder priceStr = new StringBuilder();

                if (isShowMemberDiscount(item)) {
                    priceStr.append("原价");
                }

                if (item.isRangePrice()) {
                    priceStr.append("¥" + StringUtils.formatPrice(item.getMinPrice()) + "起");
                } else {
                    priceStr.append("¥" + StringUtils.formatPrice(item.getMinPrice()));
                }

                mTextPriceOriginal.setText(priceStr.toString());
            } else {
                mTextPriceOriginal.setVisibility(View.GONE);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            float minSalePrice = item.getMinSalePrice();
            // With the member discount, the lower of sale price and member price shows, e.g. 199
            // and 179 give 179.
            if (isShowMemberDiscount(item)) {
                minSalePrice = Math.min(item.getMinSalePrice(), item.getMinMemberPrice());
            }

            builder.append("¥");
            int preStringLength = builder.length();
            // The ¥ sign is sized 10 dp (true means dip units) and 起 12 dp; the number keeps the
            // view's own text size.
            builder.setSpan(new AbsoluteSizeSpan(10, true), 0, preStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(StringUtils.formatPrice(minSalePrice));
            if (item.isRangePrice()) {
                builder.append("起");
                builder.setSpan(new AbsoluteSizeSpan(12, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new AbsoluteSizeSpan(12, true), builder.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextPriceFinal.setText(builder);

            // Unlike the free branch, the mark is also suppressed when the member discount shows.
            if (!isShowMemberDiscount(item) && !item.isShowActivityCountDown() && (item.isGroupBuyActivity() || item.isDiscountedLimit())) {
                mActivityMarkTv.setVisibility(View.VISIBLE);
                if (item.isGroupBuyActivity()) {
                    mActivityMarkTv.setText("拼");
                } else {
                    mActivityMarkTv.setText("秒");
                }
            }

        }
        //显示会员折扣
        if (isShowMemberDiscount(item)) {
            // The member discount replaces the countdown line and shows the member service's
            // discount text followed by 折后.
            mTextBuyNumber.setVisibility(View.GONE);
            mMemberDiscountView.setVisibility(View.VISIBLE);
            String discountStr = ServiceFactory.getMemberService().getMemberBuyCourseDiscount(mMemberDiscountDetail.getContext());
            mMemberDiscountDetail.setText(discountStr + "折后");
        } else {
            mMemberDiscountView.setVisibility(View.GONE);
        }
    }

    /**
     * Each teacher view is inflated without a parent, and its photo loads through Glide with
     * fit-center scaling, no animation and a default head image as placeholder.
     */
    private void addTeacherView(ViewGroup parentView, GoodsGroupListBean.TeachersBean teacher) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.gcv_layout_item_teacher, null);
        TextView textTeacherName = view.findViewById(R.id.text_teacher_name);
        ImageView imageTeacher = view.findViewById(R.id.image_teacher);
        Glide.with(parentView.getContext())
                .load(teacher.getPic())
                .apply(RequestOptions.fitCenterTransform().dontAnimate().placeholder(R.mipmap.gcv_icon_default_header))
                .into(imageTeacher);
        textTeacherName.setText(teacher.getName());
        parentView.addView(view);
    }


    /**
     * Hides both prices but keeps their space, and shows the buy-number line only when an item is
     * given; its text is not set here, so it shows whatever was bound last.
     */
    @Override
    public void showUpgradePriceStyle(GoodsGroupListBean item) {
        mTextPriceFinal.setVisibility(View.INVISIBLE);
        mTextPriceOriginal.setVisibility(View.INVISIBLE);
        if (item != null) {

            mTextBuyNumber.setVisibility(View.VISIBLE);
        } else {
            mTextBuyNumber.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the prices and the countdown line from layout entirely, unlike
     * showUpgradePriceStyle, which keeps their space.
     */
    @Override
    public void showServiceRecommendStyle() {
        mTextPriceFinal.setVisibility(View.GONE);
        mTextPriceOriginal.setVisibility(View.GONE);
        mTextBuyNumber.setVisibility(View.GONE);
    }

    /**
     * Both the global member state and the item flag must hold; both are read on each call, so a
     * change in member state shows on the next refresh.
     */
    private boolean isShowMemberDiscount(GoodsGroupListBean item) {
        return ServiceFactory.getMemberService().isMemberStateAvailable() && item.isShowMemberDiscount();
    }


    /**
     * Receives the clicked card view and the bean stored on it.
     */
    public interface OnGoodsCardViewListener {
        void onGoodsCardViewClicked(View view, GoodsGroupListBean bean);
    }
}
