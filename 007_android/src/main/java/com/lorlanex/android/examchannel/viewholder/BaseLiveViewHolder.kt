/*
 * Binds a GoodsLiveDetailBean onto a live-course list item whose concrete views come from
 * subclasses through abstract properties, and every bind step is open so subclasses can override
 * it. bindData works out once whether the course is live and hands that flag to the steps that
 * depend on it, so the status icon, count text, book button, time and teacher name all reflect one
 * state: live, subscribed, or neither. The bean is stored as a tag on the item view and on the
 * book view, and the click listener set up at construction reads it back to report which course
 * was booked.
 */
package com.lorlanex.android.examchannel.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener
import com.lorlanex.android.livechannel.viewholder.VideoViewHolder
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.TimeUtils
import com.lorlanex.android.platform.widgets.RoundedCornersTransformation

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseLiveViewHolder(view: View, onLiveBookListener: OnLiveBookListener?) : VideoViewHolder(view) {

    /**
     * Subclasses supply these views; any nullable one may be missing from a layout, and each bind
     * step skips it through ?., while the avatar view must always exist.
     */
    abstract val liveTitleView: TextView?
    abstract val liveStatusView: ImageView?
    abstract val liveBookCountView: TextView?
    abstract val liveTeacherAvatarView: ImageView
    abstract val liveBookView: TextView?
    abstract val liveTimeView: TextView?
    abstract val liveTeacherNameView: TextView?
    open val liveTypeView: TextView? get() = null

    /**
     * Badge backgrounds are exposed as properties so subclasses can swap the art without
     * overriding the setup methods.
     */
    open val excellentResId: Int get() = R.mipmap.home_mall_ic_live_excellent
    open val summitResId: Int get() = R.mipmap.home_mall_ic_live_summit

    /**
     * The listener is registered once per holder rather than on every bind, and a null listener
     * makes the click do nothing.
     */
    init {
        // The book view carries its bean as its plain tag (see bindLiveBookView)
        liveBookView?.setOnClickListener { v ->
            onLiveBookListener?.onBookClicked(v, (v.getTag(R.id.tag_live) ?: v.tag) as GoodsLiveDetailBean)
        }
    }

    open fun bindData(bean: GoodsLiveDetailBean) {
        // Computing this once keeps every step below on the same state, even if the clock crosses
        // the start or end time partway through binding.
        val isOnLiving = LiveTimeUtils.isCourseOnLive(bean.startTime, bean.endTime)

        itemView.setTag(R.id.tag_live, bean)

        bindLiveType(bean)
        bindLiveStatusAndCount(bean, isOnLiving)
        bindLiveTeacherAvatar(bean)
        bindLiveBookView(bean, isOnLiving)
        bindLiveTime(bean, isOnLiving)
        bindLiveTeacherName(bean, isOnLiving)
        bindLiveTitle(bean)
    }

    open fun bindLiveType(bean: GoodsLiveDetailBean) {
        // Visibility is reset first because a recycled holder may have hidden the view. Summit is
        // checked before paid, so a course that is both shows the summit badge, and only a free
        // non-summit course hides the badge.
        liveTypeView?.apply {
            visibility = View.VISIBLE
            when {
                bean.isSummit -> onSetupSummitType(this)
                !bean.isFree -> onSetupExcellentType(this)
                else -> visibility = View.GONE
            }
        }
    }

    open fun onSetupSummitType(view: TextView) {
        view.setBackgroundResource(summitResId)
    }

    open fun onSetupExcellentType(view: TextView) {
        view.setBackgroundResource(excellentResId)
    }

    open fun bindLiveTitle(bean: GoodsLiveDetailBean) {
        liveTitleView?.let {
            // For example, alias "CPA" and title "Audit" give "[CPA]Audit".
            it.text = "[" + bean.categoryAliasName + "]" + bean.title
        }
    }

    /**
     * A live course shows the living icon and the online viewer count followed by 观看. A subscribed
     * course shows the subscribe icon and the total followed by 预约. Otherwise the status view is
     * hidden and the total is centered, followed by 人. The 18dp start padding is used only in the
     * two cases where the status view is visible.
     */
    open fun bindLiveStatusAndCount(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        if (isOnLiving) {
            liveStatusView?.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.home_mall_shape_bg_living)
                Glide.with(itemView.context).load(R.mipmap.home_mall_ic_living).into(this)
            }

            liveBookCountView?.apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                val px18 = DisplayUtils.dip2px(itemView.context, 18f)
                val px5 = DisplayUtils.dip2px(itemView.context, 5f)
                setPadding(px18, 0, px5, 0)
                text = "${this@BaseLiveViewHolder.getCountText(bean.liveOnlineNum)}观看"
            }
        } else {
            if (bean.isSubscribe()) {
                liveStatusView?.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe)
                    // This clears any image left from a live binding of this recycled holder, so
                    // only the subscribe background shows.
                    setImageDrawable(null)
                }

                liveBookCountView?.apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    val px18 = DisplayUtils.dip2px(itemView.context, 18f)
                    val px5 = DisplayUtils.dip2px(itemView.context, 5f)
                    setPadding(px18, 0, px5, 0)
                    text = "${this@BaseLiveViewHolder.getCountText(bean.total)}预约"
                }
            } else {
                liveBookCountView?.apply {
                    gravity = Gravity.CENTER
                    val px5 = DisplayUtils.dip2px(itemView.context, 5f)
                    setPadding(px5, 0, px5, 0)
                    text = "${this@BaseLiveViewHolder.getCountText(bean.total)}人"
                }
                liveStatusView?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun getCountText(count: Int): String {
        // Counts of 10000 and above are shown in units of 万 with two decimals: 12345 becomes
        // 1.2345 and formats as "1.23万", and 150000 gives "15.00万".
        return if (count < 10000) {
            count.toString()
        } else {
            val df = DecimalFormat("##.00")
            "${df.format(count.toDouble() / 10000)}万"
        }
    }

    open fun bindLiveBookView(
        bean: GoodsLiveDetailBean,
        isOnLiving: Boolean
    ) {
        if (isOnLiving) {
            liveBookView?.visibility = View.GONE
        } else {
            liveBookView?.apply {
                visibility = View.VISIBLE
                if (bean.isSubscribe()) {
                    isEnabled = false
                    text = "已预约"
                } else {
                    isEnabled = true
                    text = "点击预约"
                }
            }
        }

        // The tag is set in every state, including live, so the click listener always finds the
        // bean of the current binding.
        liveBookView?.tag = bean
    }

    open fun bindLiveTime(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        if (isOnLiving) {
            liveTimeView?.text = "直播中..."
        } else {
            liveTimeView?.visibility = View.VISIBLE
            liveTimeView?.text = getLiveTime(bean.startTime)
        }
    }

    open fun bindLiveTeacherName(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        if (isOnLiving) {
            liveTeacherNameView?.visibility = View.GONE
        } else {
            liveTeacherNameView?.visibility = View.VISIBLE
            liveTeacherNameView?.text = bean.teacherName
        }
    }

    open fun bindLiveTeacherAvatar(bean: GoodsLiveDetailBean) {
        if (!TextUtils.isEmpty(bean.teacherLivePic)) {
            val radius = DisplayUtils.dip2px(itemView.context, 4f)
            Glide.with(itemView.context).load(bean.teacherLivePic)
                .transform(
                    RoundedCornersTransformation(
                        itemView.context, radius, 0, RoundedCornersTransformation.CornerType.TOP
                    )
                )
                .centerInside()
                .placeholder(R.drawable.ec_default_hqwx)
                .into(liveTeacherAvatarView)
        } else {
            // This cancels any load still pending from an earlier binding of this recycled holder,
            // so it cannot overwrite the default image set next.
            Glide.with(itemView.context).clear(liveTeacherAvatarView)
            liveTeacherAvatarView.setImageResource(R.drawable.ec_default_hqwx)
        }
    }

    /**
     * The pattern is chosen by day: a start at 09:30 today gives "今天 09:30", tomorrow gives "明天
     * 09:30", and any other day uses month/day plus time. The Calendar is needed only for the
     * tomorrow check.
     */
    private fun getLiveTime(time: Long): String {
        val calendar = Calendar.getInstance()
        val date = Date(time)
        calendar.time = date
        val format: SimpleDateFormat = if (TimeUtils.isToday(time)) {
            SimpleDateFormat("今天 HH:mm", Locale.getDefault())
        } else {
            if (TimeUtils.isTomorrow(calendar)) {
                SimpleDateFormat("明天 HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
            }
        }
        return format.format(date)
    }
}
