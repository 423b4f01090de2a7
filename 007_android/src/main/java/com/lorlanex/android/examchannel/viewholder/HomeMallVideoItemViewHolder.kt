/*
 * Shows one mall video as a fixed-size card and opens the mall video page when the card is tapped.
 * bind writes the title, play count and cover, and stores the video id and adapter position as
 * tags on the item view. The click listener, set up once at construction, reads those tags back,
 * so it relies on a bind with a non-null video having run first.
 */
package com.lorlanex.android.examchannel.viewholder

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.HomeMallItemVideoBinding
import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.lorlanex.android.service.mall.video.MallVideoRouter

class HomeMallVideoItemViewHolder(
    private val mBinding: HomeMallItemVideoBinding,
    private val mSecondCategoryId: Int,
) : RecyclerView.ViewHolder(mBinding.root) {

    /**
     * This pixel size is passed to Glide's override, so covers are decoded at 124x158dp rather
     * than at their source size.
     */
    private val imageHeight: Int = DisplayUtils.dip2px(itemView.context, 158f)
    private val imageWidth: Int = DisplayUtils.dip2px(itemView.context, 124f)

    init {
        itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayUtils.dip2px(itemView.context, 206f)
        }
        mBinding.ivVideoCover.updateLayoutParams<ViewGroup.LayoutParams> {
            height = DisplayUtils.dip2px(itemView.context, 158f)
        }
        itemView.setOnClickListener {
            val id = it.tag as Long
            val position = it.getTag(R.id.tag_position) as Int
            val strategyBean = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 8)
            val mallVideoExtra = MallVideoExtra(
                id, mSecondCategoryId, "考试频道页",
                null, (position + 1).toString(),
                strategyBean?.id ?: 0, strategyBean?.strategyTop ?: 0
            )
            MallVideoRouter.startMallVideoHome(it.context, mallVideoExtra)
        }
    }

    fun bind(homeMallVideo: HomeMallVideo?, position: Int) {
        // A null video leaves the views and tags of the previous binding in place.
        if (homeMallVideo != null) {
            mBinding.tvVideoTitle.text = homeMallVideo.title
            mBinding.tvVideoPlayCount.text = homeMallVideo.playCount.toString()
            Glide.with(mBinding.ivVideoCover)
                .load(homeMallVideo.coverImage)
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.ec_default_hqwx)
                .transform(RoundedCorners(DisplayUtils.dip2px(itemView.context, 4f)))
                .into(mBinding.ivVideoCover)
            itemView.tag = homeMallVideo.id
            itemView.setTag(R.id.tag_position, position)
        }
    }
}
