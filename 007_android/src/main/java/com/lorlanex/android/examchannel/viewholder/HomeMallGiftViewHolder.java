/*
 * Shows the new-user gift section with two coupons, taken from GiftModelManager's current
 * GiftModel instead of the itemModel passed to bind. If that model is null, has no coupon list, or
 * has fewer than two coupons, the row collapses to nothing. The received flag decides the wiring.
 * When received, a close button clears the model and the coupon images open coupon detail.
 * Otherwise the "more" button and both coupon images open the gift page URL. For both states the
 * discount amounts are drawn and the coupon ids are stored as image tags for the detail click
 * handlers.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.edu24.data.server.newgift.response.GiftCouponRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemNewGiftBinding;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.GiftModelManager;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;

import org.jetbrains.annotations.NotNull;

public class HomeMallGiftViewHolder extends SectionViewHolder {

    private final HomeMallItemNewGiftBinding mBinding;
    /**
     * Reassigned on every bind and read by the click listeners only when clicked, so they always
     * use the URL from the latest bind.
     */
    private String giftUrl;

    public HomeMallGiftViewHolder(@NonNull HomeMallItemNewGiftBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        GiftModel giftModel = GiftModelManager.getInstance().getGiftModel();
        // Indices 0 and 1 are read below, so any list shorter than two hides the row instead of
        // being drawn partly.
        if (giftModel == null || giftModel.getCoupons() == null || giftModel.getCoupons().size() < 2) {
            hide();
            return;
        }
        // Restores full size because an earlier bind may have collapsed this recycled holder.
        show();
        giftUrl = ServiceFactory.getAppService().getNewGiftUrl(giftModel.getGiftUrl(), "app3");
        final GiftCouponRes.DataBean bean1 = giftModel.getCoupons().get(0);
        final GiftCouponRes.DataBean bean2 = giftModel.getCoupons().get(1);
        if (giftModel.isReceived()) {
            mBinding.more.setText(null);
            mBinding.more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_mall_ic_close, 0);
            // Clearing the model only changes the manager. This row collapses the next time it is
            // bound and finds no model.
            mBinding.more.setOnClickListener(v -> GiftModelManager.getInstance().setGiftModel(null));
            mBinding.tvSubtitle.setVisibility(View.GONE);
            mBinding.tvUseCondition1.setText("去使用");
            mBinding.tvUseCondition2.setText("去使用");
            mBinding.ivCoupon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the Long coupon id set on this image at the end of bind.
                    AppRouter.startCouponDetailActivity(itemView.getContext(), (Long) v.getTag());
                }
            });
            mBinding.ivCoupon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.startCouponDetailActivity(itemView.getContext(), (Long) v.getTag());
                }
            });
        } else {
            mBinding.more.setText("免费领取");
            mBinding.more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_mall_ic_more, 0);
            mBinding.more.setOnClickListener(v -> AppRouter.startNewGiftActivity(itemView.getContext(), giftUrl));
            mBinding.tvSubtitle.setVisibility(View.VISIBLE);
            // A condition value of 100 reads as "满100" on one line and "使用" on the next.
            mBinding.tvUseCondition1.setText("满" + bean1.getConditionValue() + "\n" + "使用");
            mBinding.tvUseCondition2.setText("满" + bean2.getConditionValue() + "\n" + "使用");
            mBinding.ivCoupon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.startNewGiftActivity(itemView.getContext(), giftUrl);
                }
            });
            mBinding.ivCoupon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.startNewGiftActivity(itemView.getContext(), giftUrl);
                }
            });
        }
        int discountValue;
        SpannableString discountValue1;
        // The value is cast to int before display, so a value of 20 shows as "¥20".
        discountValue = (int) bean1.getValue();
        discountValue1 = new SpannableString("\u00a5" + discountValue);
        // The span covers only index 0, the yen sign, and draws it at 10dp because the second
        // argument makes the size density-independent.
        discountValue1.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvDiscountValue1.setText(discountValue1);
        discountValue = (int) bean2.getValue();
        discountValue1 = new SpannableString("\u00a5" + discountValue);
        discountValue1.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvDiscountValue2.setText(discountValue1);
        // The tags are written for both states but read only by the received-state click handlers.
        mBinding.ivCoupon1.setTag(Long.valueOf(bean1.getCouponId()));
        mBinding.ivCoupon2.setTag(Long.valueOf(bean2.getCouponId()));
    }

    @Override
    public void bind(@NonNull Object itemModel, int adapterPosition, int positionInSection, boolean isSectionFirst, boolean isSectionLast) {
        super.bind(itemModel, adapterPosition, positionInSection, isSectionFirst, isSectionLast);
    }

    /**
     * Setting the width and height to zero as well as GONE makes the row take no space in the
     * parent list.
     */
    protected void hide() {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        itemView.setVisibility(View.GONE);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Undoes hide by going back to full width, wrapped height and VISIBLE.
     */
    protected void show() {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(layoutParams);
    }
}
