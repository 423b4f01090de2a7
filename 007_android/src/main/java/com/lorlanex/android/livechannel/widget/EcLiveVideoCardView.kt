/*
 * Renders one live-session card that can also host a video player. The init block inflates the
 * layout and wires an AbsLiveCardViewDelegate whose overrides point at the inflated views and
 * customise the time, teacher name, avatar and booking button. Callers either call showSkeleton
 * for a placeholder, or call bindData with a GoodsLiveDetailBean, which restores the real views
 * and then hands the bean to the delegate. Taps on the book button go to onLiveBookListener along
 * with the bean stored in the card's tag.
 */
package com.lorlanex.android.livechannel.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.EcLiveVideoCardViewBinding
import com.lorlanex.android.examchannel.delegate.AbsLiveCardViewDelegate
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView

class EcLiveVideoCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CanvasClipConst(context, attrs, defStyleAttr) {

    private lateinit var binding: EcLiveVideoCardViewBinding
    private lateinit var delegate: AbsLiveCardViewDelegate

    /**
     * Optional receiver of book-button taps; while it is null, taps do nothing.
     */
    var onLiveBookListener: OnLiveBookListener? = null

    init {
        binding = EcLiveVideoCardViewBinding.inflate(LayoutInflater.from(context), this)
        // Each view property uses a custom getter, so every read goes back to the current binding.
        delegate = object : AbsLiveCardViewDelegate() {
            override val cardView: View get() {
                return binding.root
            }

            override val liveBookView: TextView? get() {
                return binding.tvBook
            }

            override val liveBookCountView: TextView? get() {
                return binding.tvBookCount
            }

            override val liveTeacherNameView: TextView? get() {
                return binding.tvLiveTeacherName
            }

            override val liveTimeView: TextView? get() {
                return binding.tvLiveTime
            }

            override val liveTitleView: TextView? get() {
                return binding.tvLiveTitle
            }

            override val liveTypeView: TextView? get() {
                return binding.ivLiveTag
            }

            override val liveTeacherAvatarView: ImageView get() {
                return binding.ivLiveTeacherAvatar
            }

            override val liveStatusView: ImageView? get() {
                return binding.ivLiveStatus
            }

            override fun getBookText(): String {
                return "点击预约"
            }

            override fun bindLiveTeacherAvatar(bean: GoodsLiveDetailBean) {
                DisplayUtils.dip2px(context, 4f)
                // The transparent-background teacher picture is loaded through
                // EcLiveAvatarImageViewTarget, which sets the placeholder, padding and scale type
                // for each load state.
                Glide.with(context)
                        .load(bean.transparentBackgroundPic)
                        .into(EcLiveAvatarImageViewTarget(liveTeacherAvatarView))
            }

            override fun bindLiveTime(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
                // While live, only the text changes and visibility stays as hideSkeleton left it.
                // Otherwise the view is forced visible and shows the formatted start time followed
                // by the 开播 suffix.
                if (isOnLiving) {
                    liveTimeView?.text = "直播中"
                } else {
                    liveTimeView?.visibility = View.VISIBLE
                    liveTimeView?.text = getLiveTime(bean.startTime) + " 开播"
                }
            }

            override fun bindLiveTeacherName(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
                liveTeacherNameView?.visibility = View.VISIBLE
                liveTeacherNameView?.text = bean.teacherName
            }

            override fun setupBookViewOnSubscribed(textView: TextView?) {
                // Both book-state overrides keep the base styling and then repaint the button
                // fill. The cast requires tvBook to be a CanvasClipTextView and throws if it is
                // not.
                super.setupBookViewOnSubscribed(textView)
                (textView as CanvasClipTextView).setFillColor(
                        Color.parseColor("#FFF5F5F5")
                )
            }

            override fun setupBookViewUnSubscribed(textView: TextView?) {
                super.setupBookViewUnSubscribed(textView)
                (textView as CanvasClipTextView).setFillColor(
                        Color.parseColor("#FFEBF6FE")
                )
            }
        }

        /**
         * 预约状态点击
         */
        binding.tvBook.setOnClickListener {
            // getTag is called on the card itself, not on the tapped button. The card's
            // R.id.tag_live tag must therefore hold a GoodsLiveDetailBean before any tap, because
            // an empty tag makes the non-null cast throw.
            onLiveBookListener?.onBookClicked(it, getTag(R.id.tag_live) as GoodsLiveDetailBean)
        }
    }

    fun bindData(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // The skeleton is hidden first so that visibility choices the delegate makes while binding
        // are applied last. In the reverse order, hideSkeleton would turn every view visible
        // again.
        hideSkeleton()
        delegate.bindData(goodsLiveDetailBean)
    }

    /**
     * Placeholder state: it hides all text and badge views, shows the skeleton title, and draws
     * the default image full-bleed with no padding or background. The avatar target restores these
     * when a real load starts.
     */
    fun showSkeleton() {
        binding.ivLiveTeacherAvatar.setPadding(0, 0, 0, 0)
        binding.ivLiveTeacherAvatar.scaleType = ImageView.ScaleType.FIT_XY
        binding.ivLiveTeacherAvatar.setBackgroundResource(0)
        binding.ivLiveTeacherAvatar.setImageResource(R.drawable.ec_default_hqwx)
        binding.ivLiveTeacherAvatar.visibility = View.VISIBLE
        binding.skeletonTitle.visibility = View.VISIBLE
        binding.tvBook.visibility = View.GONE
        binding.tvBookCount.visibility = View.GONE
        binding.tvLiveTeacherName.visibility = View.GONE
        binding.tvLiveTime.visibility = View.GONE
        binding.tvLiveTitle.visibility = View.GONE
        binding.ivLiveTag.visibility = View.GONE
        binding.ivLiveStatus.visibility = View.GONE
        binding.ivShadow.visibility = View.GONE
    }

    private fun hideSkeleton() {
        // Clearing the image removes the skeleton default, so the avatar load starts from an empty
        // view.
        binding.ivLiveTeacherAvatar.setImageResource(0)
        binding.ivLiveTeacherAvatar.visibility = View.VISIBLE
        binding.skeletonTitle.visibility = View.GONE
        binding.tvBook.visibility = View.VISIBLE
        binding.tvBookCount.visibility = View.VISIBLE
        binding.tvLiveTeacherName.visibility = View.VISIBLE
        binding.tvLiveTime.visibility = View.VISIBLE
        binding.tvLiveTitle.visibility = View.VISIBLE
        binding.ivLiveTag.visibility = View.VISIBLE
        binding.ivLiveStatus.visibility = View.VISIBLE
        binding.ivShadow.visibility = View.VISIBLE
    }

    /**
     * These accessors hand inner views to code outside the card. The cover returned below is the
     * same view as the teacher avatar.
     */
    fun getPlayer(): VideoPlayerView {
        return binding.itemVideoView
    }

    fun getCover(): ImageView {
        return binding.ivLiveTeacherAvatar
    }

    fun getVisibilityPercents(): TextView {
        return binding.tvVisibilityPercents
    }
}
