/*
 * Shows a recommended live-session card in one of two states: a skeleton placeholder, or the
 * details of one GoodsLiveDetailBean. The actual binding is done by an anonymous
 * AbsLiveCardViewDelegate that is handed this card's child views. The card itself only switches
 * between the info group and the skeleton group before calling the delegate. The teacher avatar is
 * loaded by Glide into EcRecommendLiveAvatarImageViewTarget, which restyles the image view for
 * each load state. Book clicks are passed to onLiveBookListener together with the bean stored in
 * the card's tag_live tag.
 */
package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.databinding.EcRecommendLiveCardViewBinding
import com.lorlanex.android.examchannel.delegate.AbsLiveCardViewDelegate
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener

class ECRecommendLiveCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var delegate: AbsLiveCardViewDelegate
    private val binding: EcRecommendLiveCardViewBinding

    /**
     * When this is null, book clicks are ignored.
     */
    var onLiveBookListener: OnLiveBookListener? = null

    init {
        // Passing this view as the root attaches the inflated layout directly inside this
        // ConstraintLayout.
        binding = EcRecommendLiveCardViewBinding.inflate(LayoutInflater.from(context), this)
        delegate = object : AbsLiveCardViewDelegate() {
            override val cardView: View get() {
                return this@ECRecommendLiveCardView
            }

            override val liveStatusView: ImageView get() {
                return binding.ivLiveStatus
            }

            override val liveBookCountView: TextView? get() {
                return binding.tvBookCount
            }

            override val liveTypeView: TextView? get() {
                return binding.ivLiveTag
            }

            override val liveTeacherNameView: TextView? get() {
                return binding.tvLiveTeacherName
            }

            override val liveTeacherAvatarView: ImageView get() {
                return binding.ivLiveTeacherAvatar
            }

            override val liveTimeView: TextView? get() {
                return binding.tvLiveTime
            }

            override val liveTitleView: TextView? get() {
                return binding.tvLiveTitle
            }

            override val liveBookView: TextView? get() {
                return binding.tvBook
            }

            // Loads the transparent-background picture, so the target's background image shows
            // through behind the teacher.
            override fun bindLiveTeacherAvatar(bean: GoodsLiveDetailBean) {
                Glide.with(cardView.context)
                    .load(bean.transparentBackgroundPic)
                    .into(EcRecommendLiveAvatarImageViewTarget(liveTeacherAvatarView))
            }

        }
        // The tag_live tag must already hold a GoodsLiveDetailBean when a listener is set, because
        // the non-null cast below throws otherwise.
        binding.tvBook.setOnClickListener { v ->
            onLiveBookListener?.let {
                // the bound live bean is stored as a tag on this card view
                var goodsLiveDetailBean: GoodsLiveDetailBean =
                    getTag(R.id.tag_live) as GoodsLiveDetailBean
                it.onBookClicked(v, goodsLiveDetailBean)
            }
        }
    }

    fun bindData(bean: GoodsLiveDetailBean) {
        // The info group is made visible before the delegate runs, so the data it fills in shows
        // up straight away.
        binding.gLiveInfo.visibility = VISIBLE
        binding.gLiveSkeleton.visibility = GONE
        delegate.bindData(bean)
    }

    fun showSkeleton() {
        // INVISIBLE rather than GONE keeps the info group's space, so the card's size does not
        // change while the skeleton shows.
        binding.gLiveInfo.visibility = INVISIBLE
        binding.gLiveSkeleton.visibility = VISIBLE
        // Undoes the scale type, background and image left behind by the avatar target from an
        // earlier bind, so a recycled card shows the plain default image.
        binding.ivLiveTeacherAvatar.scaleType = ImageView.ScaleType.FIT_XY
        binding.ivLiveTeacherAvatar.setBackgroundResource(0)
        binding.ivLiveTeacherAvatar.setImageResource(R.drawable.ec_default_hqwx)

    }

}
