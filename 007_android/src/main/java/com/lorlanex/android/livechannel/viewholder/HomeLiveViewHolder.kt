/*
 * Binds a live card either from an already loaded live detail or by showing a skeleton and
 * fetching the detail through Glide into EcLiveVideoCardViewTarget. The detail is kept as the item
 * view's tag_live tag. The click listener set up in init reads that tag back and dispatches the
 * click with a strategy looked up for the second category. When the detail is missing, the tag is
 * cleared before the fetch, so a click during loading does nothing. Player, cover and visibility
 * views all come from the bound root view.
 */
package com.lorlanex.android.livechannel.viewholder

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.edu24.data.server.mall.response.RecommendDetailRes
import com.edu24.data.server.mall.response.RecommendListRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.HomeLiveItemVideoBinding
import com.lorlanex.android.examchannel.delegate.LiveCardViewClickHandler
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.livechannel.loader.EcLiveVideoCardViewTarget
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView

class HomeLiveViewHolder(
    private val binding: HomeLiveItemVideoBinding,
    private val mSecondCategoryId: Int = 0,
    private val onLiveBookListener: OnLiveBookListener,
    private val listVideoHandler: Handler
) : VideoViewHolder(binding.root) {

    init {
        binding.root.onLiveBookListener = onLiveBookListener
        itemView.setOnClickListener {
            // takeIf guards the cast below, so a null or foreign tag, such as the one cleared
            // while loading, makes the click a no-op.
            it.getTag(R.id.tag_live)
                ?.takeIf { it is GoodsLiveDetailBean }
                ?.let { bean ->
                    val strategyBean = StrategyManager.getInstance()
                        .getStrategy(mSecondCategoryId, 2)
                    LiveCardViewClickHandler.handleItemViewClicked(
                        it,
                        bean as GoodsLiveDetailBean, strategyBean, "直播频道页"
                    )
                }
        }
    }

    fun bind(itemModel: GoodsLiveDetailBean?) {
        if (itemModel == null) {
            return
        }
        // Replacing the tag on every bind keeps a recycled view from dispatching clicks for its
        // previous item.
        itemView.setTag(R.id.tag_live, itemModel)
        binding.root.bindData(itemModel)
    }

    fun bind(liveVideoItem: LiveVideoItem) {
        binding.root.setTag(R.id.tag_live_video_item, liveVideoItem)
        if (liveVideoItem.liveCardDataModel.data != null) {
            bind(liveVideoItem.liveCardDataModel.data)
        } else {
            // show skeleton while loading
            itemView.setTag(R.id.tag_live, null)
            binding.root.showSkeleton()
            // request data
            Glide.with(itemView.context)
                .`as`(RecommendDetailRes.DataBean::class.java)
                .load(RecommendListRes.DataBean().apply {
                    // Only id and type are copied into a fresh request model. Disk caching is
                    // disabled, so detail results are not served from disk.
                    id = liveVideoItem.liveCardDataModel.id
                    type = liveVideoItem.liveCardDataModel.type
                }).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(EcLiveVideoCardViewTarget(binding.root, listVideoHandler))
        }
    }

    override fun getPlayer(): VideoPlayerView {
        return binding.root.getPlayer()
    }

    override fun getCover(): ImageView {
        return binding.root.getCover()
    }

    override fun getVisibilityPercents(): TextView {
        return binding.root.getVisibilityPercents()
    }
}
