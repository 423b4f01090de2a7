/*
 * Shows a holiday banner image in the exam channel list. On click it records a banner click stat
 * and redirects to the banner's url. bind stores the NewBanner as a view tag, and the click
 * listener set once in the constructor reads it back, so clicks before a NewBanner bind do
 * nothing.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.entity.NewBanner;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemAdHolidayBinding;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.service.ServiceFactory;

import org.jetbrains.annotations.NotNull;

/**
 * 商城节日banner
 */
public class HomeMallHolidayAdViewHolder extends SectionViewHolder {

    private final HomeMallItemAdHolidayBinding mBinding;

    public HomeMallHolidayAdViewHolder(@NonNull HomeMallItemAdHolidayBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.getRoot().setOnClickListener(v -> {
            Object tag = v.getTag(R.id.tag_banner);
            if (tag != null) {
                NewBanner banner = (NewBanner) tag;
                // The stat and the redirect use the same page name, slot name and position "1".
                StatAgent.onClickBanner(v.getContext(), "考试频道页", "节日广告位", banner.title, banner.url, "1");
                ServiceFactory.getAppService().redirect(v.getContext(), banner.url, "考试频道页", "节日广告位", "1");
            }
        });
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        super.bind(itemModel);
        if (itemModel instanceof NewBanner) {
            // Kept as a tag so the constructor's listener sees whichever banner was bound last.
            itemView.setTag(R.id.tag_banner, itemModel);
            // The default banner drawable shows while the picture loads. The root view is cast to
            // ImageView, so the layout root must be one.
            Glide.with(itemView.getContext())
                    .load(((NewBanner) itemModel).pic)
                    .apply(RequestOptions.placeholderOf(R.drawable.ec_default_banner))
                    .into(((ImageView) itemView));
        }
    }
}
