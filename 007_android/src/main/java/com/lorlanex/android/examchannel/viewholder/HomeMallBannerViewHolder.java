/*
 * Shows a looping, auto-advancing carousel of NewBanner images and handles taps on it. bind casts
 * the item to a banner list. On the first call it creates the BannerAdapter and attaches the
 * indicator; on later calls it swaps the adapter's data. For each page the adapter builds an
 * ImageView and loads the picture with rounded corners. On a tap it logs a click stat, with
 * strategy fields when a strategy exists for slot 4 of this category, redirects to the banner url
 * and uploads the strategy click.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.entity.NewBanner;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemBannerBinding;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.RoundedCornersTransformation;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.platform.widgets.viewpager.LoopPagerAdapter;
import com.lorlanex.android.service.ServiceFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMallBannerViewHolder extends SectionViewHolder {

    private final HomeMallItemBannerBinding mBinding;

    private final int mSecondCategoryId;

    BannerAdapter mBannerAdapter;

    public HomeMallBannerViewHolder(@NonNull HomeMallItemBannerBinding binding, int secondCategoryId) {
        super(binding.getRoot());
        mBinding = binding;
        mSecondCategoryId = secondCategoryId;
        // Sets the pager's change delay to 3000 and the gap between pages to 16dp, converted to
        // pixels for this screen's density.
        mBinding.viewPager.setChangeDelay(3000);
        mBinding.viewPager.setPageMargin(DisplayUtils.dip2px(itemView.getContext(), 16.0f));
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        super.bind(itemModel);
        // The item model must be a List of NewBanner; anything else throws ClassCastException
        // here.
        List<NewBanner> banners = (List<NewBanner>) itemModel;
        // The adapter is created once per holder. Later binds reuse it so the pager and indicator
        // stay attached, and notifyDataSetChanged makes the pager fetch its pages again.
        if (mBannerAdapter == null) {
            mBannerAdapter = new BannerAdapter(itemView.getContext(), banners, mSecondCategoryId);
            mBinding.viewPager.setAdapter(mBannerAdapter);
            mBinding.indicator.setViewPager(mBinding.viewPager);
        } else {
            mBannerAdapter.setData(banners);
            mBannerAdapter.notifyDataSetChanged();
        }
    }


    static class BannerAdapter extends LoopPagerAdapter<NewBanner> {

        private int mRadius;

        private final int mSecondCategoryId;

        public BannerAdapter(Context context, List<NewBanner> outerDataList, int secondCategoryId) {
            super(context, outerDataList, null);
            // The banner corner radius is 3dp, converted to pixels once when the adapter is
            // created.
            mRadius = DisplayUtils.dip2px(context, 3.0f);
            mSecondCategoryId = secondCategoryId;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView returned by onInstantiateItem, so comparing
            // identity is enough to match a view to its page.
            return view == object;
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, final NewBanner banner) {
            final Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            // The height comes from the ec_banner_height dimension, and the width fills the pager.
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.ec_banner_height);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            container.addView(imageView, layoutParams);
            // A null banner still adds a blank ImageView, so the pager has a view at that
            // position, but the view gets no image and no click handler.
            if (banner != null) {
                Glide.with(context)
                        .load(banner.pic)
                        .apply(RequestOptions.placeholderOf(R.drawable.ec_default_banner)
                                .transform(new RoundedCornersTransformation(container.getContext(), mRadius, 0)))
                        .into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The seat number counts from 1 using the real list index, not the loop
                        // position. For example, real index 2 is reported as seat "3".
                        String seatNum = String.valueOf(toRealPosition(position) + 1);
                        // Strategy slot 4 is looked up for this category. When it is null, the
                        // shorter onClickBanner overload is used and no strategy fields are sent.
                        StrategyBean strategyBean = StrategyManager.getInstance()
                                .getStrategy(mSecondCategoryId, 4);
                        if (strategyBean != null) {
                            StatAgent.onClickBanner(v.getContext(), "考试频道页", "轮播图", banner.title, banner.url, seatNum,
                                    strategyBean.getId(), strategyBean.getName(),
                                    strategyBean.getStrategyBelongExam(), strategyBean.getStrategySortNum());
                        } else {
                            StatAgent.onClickBanner(v.getContext(), "考试频道页", "轮播图", banner.title, banner.url, seatNum);
                        }
                        // The redirect uses the same page and seat labels as the stat call above,
                        // so the navigation and the analytics line up.
                        ServiceFactory.getAppService().redirect(v.getContext(), banner.url,
                                "考试频道页", "轮播图", seatNum);
                        StrategyManager.getInstance()
                                .uploadStrategyClick(context, mSecondCategoryId, 4);
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that onInstantiateItem added, so the container's children stay
            // matched to the live pages.
            container.removeView((View) object);
        }
    }
}
