/*
 * Glide custom target that receives a RecommendDetailRes.DataBean instead of an image and uses it
 * to fill an EcLiveVideoCardView. When the result has at least one live, the first one is bound
 * both to the LiveVideoItem in the view's tag_live_video_item tag and to the card view. Message 1
 * on the shared list handler is then rescheduled for one second later. Failure and clearing leave
 * the card unchanged.
 */
package com.lorlanex.android.livechannel.loader

import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.edu24.data.server.mall.response.RecommendDetailRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.livechannel.viewholder.LiveVideoItem
import com.lorlanex.android.livechannel.widget.EcLiveVideoCardView

class EcLiveVideoCardViewTarget(
    ecLiveVideoCardView: EcLiveVideoCardView,
    private val listVideoHandler: Handler
) :
    CustomViewTarget<EcLiveVideoCardView, RecommendDetailRes.DataBean>(
        ecLiveVideoCardView
    ) {

    override fun onResourceReady(
        resource: RecommendDetailRes.DataBean,
        transition: Transition<in RecommendDetailRes.DataBean>?
    ) {
        // A null or empty lives list does nothing, so the card keeps whatever it showed before.
        if (resource.lives != null && resource.lives.isNotEmpty()) {
            // The view must already carry a LiveVideoItem under this tag, or the cast throws.
            val liveVideoItem = view.getTag(R.id.tag_live_video_item) as LiveVideoItem
            liveVideoItem.bindLiveBean(resource.lives[0] as GoodsLiveDetailBean)
            view.bindData(resource.lives[0] as GoodsLiveDetailBean)
            // Removing before sending means close-together results collapse into one message:
            // results 300 ms apart cause it to fire 1000 ms after the second one.
            listVideoHandler.removeMessages(1)
            listVideoHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }


    override fun onResourceCleared(placeholder: Drawable?) {
        // no op
    }
}
