/*
 * Fills one grid item with a video's publisher, title, play count and rounded cover, and sends
 * clicks to the shared callback. bind stores the video id in the view's default tag and the
 * position under tag_position. The click listener, set once in init, reads both tags back, so each
 * click reports the values from the latest bind with a non-null video.
 */
package com.lorlanex.android.video

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.EcVideoListItemBinding
import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.platform.utils.DisplayUtils

class VideoListItemViewHolder(
    private val mBinding: EcVideoListItemBinding,
    private val mSecondCategoryId: Int,
    private val videoClick: (Long, Int) -> Unit
) :
    RecyclerView.ViewHolder(mBinding.root) {

    init {
        itemView.setOnClickListener {
            // Reads back the values stored by bind; the id must be a Long and the position an Int.
            val id = it.tag as Long
            val position = it.getTag(R.id.tag_position) as Int
            videoClick.invoke(id, position)
        }
    }

    fun bind(homeMallVideo: HomeMallVideo?, position: Int) {
        // A null video leaves the texts, image and tags from the holder's previous bind.
        if (homeMallVideo != null) {
            mBinding.tvPublisher.text = homeMallVideo.publisherName
            mBinding.tvVideoTitle.text = homeMallVideo.title
            mBinding.tvVideoPlayCount.text = homeMallVideo.playCount.toString()

            // Glide is scoped to the image view, shows the placeholder while loading and rounds
            // the corners by 4dp converted to pixels.
            Glide.with(mBinding.ivVideoCover)
                .load(homeMallVideo.coverImage)
                .placeholder(R.drawable.ec_default_hqwx)
                .transform(RoundedCorners(DisplayUtils.dip2px(itemView.context, 4f)))
                .into(mBinding.ivVideoCover)

            itemView.setTag(homeMallVideo.id)
            itemView.setTag(R.id.tag_position, position)
        }
    }
}
