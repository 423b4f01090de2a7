/*
 * Glide target for the teacher avatar. In every load state it keeps the same background image
 * under the avatar. While loading or after a failure it shows a default icon with CENTER_INSIDE;
 * once the drawable arrives it switches to FIT_END.
 */
package com.lorlanex.android.examchannel.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.platform.utils.DisplayUtils

class EcRecommendLiveAvatarImageViewTarget(imageView: ImageView) :
    DrawableImageViewTarget(imageView) {

    private var corner: Float;

    init {
        corner = DisplayUtils.dip2pxF(view.context, 4f);
    }

    /**
     * Each state sets the scale type, background and image together, so no styling carries over
     * from the previous state.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        view.scaleType = ImageView.ScaleType.FIT_END
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageDrawable(resource)
    }

    /**
     * Super is not called here, so the errorDrawable is never applied and the default icon is
     * shown instead.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }

}
