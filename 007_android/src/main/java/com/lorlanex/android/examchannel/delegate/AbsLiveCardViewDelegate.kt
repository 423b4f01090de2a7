/*
 * Fills a live-lesson card from a GoodsLiveDetailBean. bindData works out once whether the lesson
 * is live now, then runs a fixed series of binders for the type badge, status and count, avatar,
 * booking button, time, teacher name and title. The views come from ILiveCardViewDelegate
 * properties that subclasses supply, and a binder skips a nullable view that is absent. Every
 * binder and styling hook is open, so a subclass can restyle one part and leave the rest alone.
 * The class holds no fields; all state sits in the views and the tags set on them.
 */
package com.lorlanex.android.examchannel.delegate

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.TimeUtils
import com.lorlanex.android.platform.widgets.RoundedCornersTransformation
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class AbsLiveCardViewDelegate : ILiveCardViewDelegate {

    open fun bindData(bean: GoodsLiveDetailBean) {
        val startTime = bean.startTime
        val endTime = bean.endTime
        // Computed once and passed down, so every binder agrees on the live state for this bind.
        val isOnLiving = LiveTimeUtils.isCourseOnLive(startTime, endTime)
        // Attaches the bean to the card under R.id.tag_live, so code that holds only the view can
        // recover which lesson it shows.
        cardView.setTag(R.id.tag_live, bean)
        bindLiveType(bean)
        bindLiveStatusAndCount(bean, isOnLiving)
        bindLiveTeacherAvatar(bean)
        bindLiveBookView(bean, isOnLiving)
        bindLiveTime(bean, isOnLiving)
        bindLiveTeacherName(bean, isOnLiving)
        bindLiveTitle(bean)
    }

    open fun bindLiveType(bean: GoodsLiveDetailBean) {
        val liveTypeView = liveTypeView ?: return
        liveTypeView.visibility = View.VISIBLE
        // Summit takes priority over paid: a lesson that is both summit and not free gets the
        // summit badge. A free lesson that is not a summit hides the badge.
        if (bean.isSummit) {
            //峰会
            onSetupSummitType(liveTypeView)
        } else if (!bean.isFree) {
            //精品
            onSetupExcellentType(liveTypeView)
        } else {
            liveTypeView.visibility = View.GONE
        }
    }

    open fun onSetupSummitType(view: TextView) {
        // Gradient styling applies only to a CanvasClipTextView; a plain TextView gets just the
        // label text.
        if (view is CanvasClipTextView) {
            view.setBgType(3)
                    .setBgGradientSColor(Color.parseColor("#FEE2B0"))
                    .setBgGradientEColor(Color.parseColor("#FEC368"))
                    .init()
            view.setTextColor(Color.parseColor("#74420E"))
        }
        view.text = "峰会"
    }

    open fun onSetupExcellentType(view: TextView) {
        if (view is CanvasClipTextView) {
            view.setBgType(0)
                    .setFillColor(Color.parseColor("#FE5745"))
                    .init()
            view.setTextColor(Color.parseColor("#ffffff"))
        }
        view.text = "精品"
    }

    open fun getExcellentResId(): Int {
        return R.mipmap.home_mall_ic_live_excellent
    }

    open fun getSummitResId(): Int {
        return R.mipmap.home_mall_ic_live_summit
    }

    open fun bindLiveTitle(bean: GoodsLiveDetailBean) {
        liveTitleView?.text = "[" + bean.categoryAliasName + "]" + bean.title
    }

    open fun bindLiveStatusAndCount(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        // There are three exclusive states: live, subscribed, or neither. Each branch sets the
        // count view's gravity, padding and text again, so a card bound again in a different state
        // does not keep the earlier layout.
        if (isOnLiving) {
            liveStatusView?.let { liveStatusView ->
                liveStatusView.visibility = View.VISIBLE
                liveStatusView.setBackgroundResource(R.drawable.home_mall_shape_bg_living)
                // 正在直播
                Glide.with(cardView.context)
                        .load(R.mipmap.home_mall_ic_living)
                        .into(liveStatusView)
            }

            liveBookCountView?.let { liveBookCountView -> //直播中
                liveBookCountView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                liveBookCountView.setPadding(DisplayUtils.dip2px(cardView.context, 18f), 0, DisplayUtils.dip2px(cardView.context, 5f), 0)
                liveBookCountView.text = "${getCountText(bean.liveOnlineNum)}观看" //观看人数
            }
        } else if (bean.isSubscribe()) {
            liveStatusView?.let { liveStatusView ->
                // 已预约
                liveStatusView.visibility = View.VISIBLE
                liveStatusView.setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe)
                // Clears any image the live branch loaded through Glide, which leaves only the
                // subscribed background.
                liveStatusView.setImageDrawable(null)
            }

            liveBookCountView?.let { liveBookCountView ->
                liveBookCountView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                liveBookCountView.setPadding(DisplayUtils.dip2px(cardView.context, 18f), 0, DisplayUtils.dip2px(cardView.context, 5f), 0)
                liveBookCountView.text = "${getCountText(bean.total)}预约"
            }
        } else {
            // Neither live nor subscribed: the status icon is hidden and the count is centred with
            // equal 5dp padding, showing the total followed by 人.
            liveStatusView?.visibility = View.GONE
            liveBookCountView?.let { liveBookCountView ->
                liveBookCountView.gravity = Gravity.CENTER
                liveBookCountView.setPadding(DisplayUtils.dip2px(cardView.context, 5f), 0, DisplayUtils.dip2px(cardView.context, 5f), 0)
                liveBookCountView.text = "${getCountText(bean.total)}人"
            }
        }
    }

    /**
     * Below 10000 the plain number is returned. From 10000 up, the value is shown in units of
     * 10000 with two decimals: 15000 gives 1.50万 and 10000 gives 1.00万.
     */
    private fun getCountText(count: Int): String {

        return if (count < 10000) {
            "" + count
        } else {
            val df = DecimalFormat("##.00")
            df.format(count / 10000.0).toString() + "万"
        }
    }

    open fun bindLiveBookView(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        // While the lesson is live the booking button is hidden. Otherwise it is shown and
        // switched between a disabled 已预约 state and an enabled booking label.
        if (isOnLiving) {
            setupBookViewOnLiving(liveBookView)
        } else {
            liveBookView?.let { liveBookView ->
                liveBookView.visibility = View.VISIBLE
                if (bean.isSubscribe()) {
                    setupBookViewOnSubscribed(liveBookView)
                } else {
                    setupBookViewUnSubscribed(liveBookView)
                }
            }
        }
        // The bean is tagged on the booking view in every state, including when the view is
        // hidden.
        liveBookView?.tag = bean
    }

    open fun setupBookViewOnLiving(textView: TextView?) {
        textView?.visibility = View.GONE
    }

    open fun setupBookViewOnSubscribed(textView: TextView?) { // 已预约
        textView?.isEnabled = false
        textView?.text = "已预约"
        textView?.setTextColor(Color.parseColor("#FF9499A7"))
    }

    open fun setupBookViewUnSubscribed(textView: TextView?) { // 未预约
        textView?.isEnabled = true
        // The label comes from getBookText, so a subclass can change the wording without redoing
        // the enabled state and colour.
        textView?.text = getBookText()
        textView?.setTextColor(Color.parseColor("#FF376CE5"))
    }

    open fun getBookText() = "预约"

    /**
     * 展示直播日期
     */
    open fun bindLiveTime(bean: GoodsLiveDetailBean, isOnLiving: Boolean) {
        if (isOnLiving) {
            liveTimeView?.text = "直播中..."
        } else {
            liveTimeView?.visibility = View.VISIBLE
            // The start time goes through getLiveTime, which gives today, tomorrow, or month.day,
            // each followed by hour:minute.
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
        // Loads only when an avatar URL is present. The default cover, with the same 4dp
        // top-corner rounding, shows as a thumbnail until the real image arrives.
        if (!TextUtils.isEmpty(bean.teacherLivePic)) {
            val radius = DisplayUtils.dip2px(cardView.context, 4f)
            val placeholderOptions = Glide.with(cardView.context)
                    .load(R.mipmap.home_mall_default_cover)
                    .transform(RoundedCornersTransformation(cardView.context, radius, 0, RoundedCornersTransformation.CornerType.TOP))
            Glide.with(cardView.context)
                    .load(bean.teacherLivePic)
                    .transform(RoundedCornersTransformation(cardView.context, radius, 0, RoundedCornersTransformation.CornerType.TOP))
                    .centerCrop()
                    .thumbnail(placeholderOptions)
                    .into(liveTeacherAvatarView)
        }
    }

    fun getLiveTime(time: Long): String {
        val calendar = Calendar.getInstance()
        val tm = Date(time)
        calendar.time = tm
        // Today is checked first from the millis, then tomorrow from the Calendar. For example, a
        // start today at 19:30 yields 今天 19:30, and a start on neither day falls back to the MM.dd
        // HH:mm pattern.
        val dateFormat = if (TimeUtils.isToday(time)) {
            SimpleDateFormat("今天 HH:mm", Locale.getDefault())
        } else {
            if (TimeUtils.isTomorrow(calendar)) {
                SimpleDateFormat("明天 HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("MM.dd HH:mm", Locale.getDefault())
            }
        }
        return dateFormat.format(tm)
    }
}
