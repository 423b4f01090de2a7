/*
 * Represents one live card in a video list, creating HomeLiveViewHolder instances and rebinding
 * them in update. The video URL and cover passed to the base item come from the live detail, which
 * may still be null at construction. bindLiveBean later stores the detail and refreshes both. Each
 * holder gets a main-thread player listener that hides the cover once the video is prepared and
 * shows it again on completion, error or stop.
 */
package com.lorlanex.android.livechannel.viewholder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.databinding.HomeLiveItemVideoBinding
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener
import com.lorlanex.android.livechannel.model.LiveCardDataModel
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager
import com.volokh.danylo.video_player_manager.ui.MediaPlayerWrapper

class LiveVideoItem(
    private val mSecondCategoryId: Int = 0,
    private val onLiveBookListener: OnLiveBookListener,
    val videoPlayerManager: VideoPlayerManager<*>?,
    imageLoader: RequestManager?,
    var liveCardDataModel: LiveCardDataModel,
    private val listViewHandle: Handler
) : DirectLinkVideoItem(
    liveCardDataModel.data?.liveUrl,
    videoPlayerManager,
    imageLoader,
    liveCardDataModel.data?.teacherLivePic
) {

    override fun onCreateVideoViewHolder(parent: ViewGroup): VideoViewHolder {
        val holder = HomeLiveViewHolder(
            HomeLiveItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            mSecondCategoryId,
            onLiveBookListener,
            listViewHandle
        )

        holder.getPlayer().addMediaPlayerListener(object :
            MediaPlayerWrapper.MainThreadMediaPlayerListener {
            override fun onVideoSizeChangedMainThread(width: Int, height: Int) {
            }

            override fun onVideoPreparedMainThread() {
                holder.getCover().setVisibility(View.INVISIBLE)
            }

            override fun onVideoCompletionMainThread() {
                holder.getCover().setVisibility(View.VISIBLE)
            }

            override fun onErrorMainThread(what: Int, extra: Int) {
                holder.getCover().setVisibility(View.VISIBLE)
            }

            override fun onBufferingUpdateMainThread(percent: Int) {
            }

            override fun onVideoStoppedMainThread() {
                holder.getCover().setVisibility(View.VISIBLE)
            }
        })

        // The holder is stored as its item view's tag so it can be recovered from the view alone.
        holder.itemView.setTag(holder)
        return holder
    }

    override fun update(
        position: Int,
        viewHolder: VideoViewHolder?,
        videoPlayerManager: VideoPlayerManager<*>?
    ) {
        if (viewHolder is HomeLiveViewHolder) {
            // Position and manager are ignored, and the holder chooses between the loaded detail
            // and a fetch.
            viewHolder.bind(this)
        }
    }

    fun bindLiveBean(goodsLiveDetailBean: GoodsLiveDetailBean) {
        liveCardDataModel.data = goodsLiveDetailBean
        // A detail liveProductId of 0 falls back to the list entry's value, so detail 0 with entry
        // 123 gives 123.
        if (goodsLiveDetailBean.liveProductId == 0L) {
            liveCardDataModel.data?.liveProductId = liveCardDataModel.liveProductId
        }
        // This covers items built before the detail arrived, when URL and picture were null.
        setDirectUrl(goodsLiveDetailBean.liveUrl)
        setImageUrl(goodsLiveDetailBean.teacherLivePic)
    }
}
