/*
 * Glide target for an avatar ImageView that restyles the view for each load state. While loading
 * and on failure it shows a fixed background and a centred placeholder icon with no padding. Once
 * the drawable arrives, it fits the drawable inside the view over the same background, leaving a
 * gap at the top. Each callback resets every property the others change, so the view never keeps
 * styling from an earlier state.
 */
package com.lorlanex.android.livechannel.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.platform.utils.DisplayUtils

class EcLiveAvatarImageViewTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // 加载中展示默认背景和占位图标
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        // 加载完成后展示头像，顶部留出间距
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        // 23dp is converted to pixels for the screen density, for example 69px at density 3.0,
        // which pushes the fitted avatar down from the top edge.
        view.setPadding(0, DisplayUtils.dip2px(view.context, 23f), 0, 0)
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // 加载失败时展示默认背景和占位图标
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }
}
