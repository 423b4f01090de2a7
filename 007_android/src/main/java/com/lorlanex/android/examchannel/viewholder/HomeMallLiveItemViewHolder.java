/*
 * Binds one live-lesson row on the exam channel page and routes its taps. bind() sets the badge,
 * the title and the live or booking state with its count, then the start time and the teacher
 * picture. It stores the bean as the tag of the row and of the book button. Both click listeners
 * read those tags, so bind() must run before any tap. A row tap opens the live room only inside
 * the auditorium window, and only for free or subscribed lessons. Every other tap opens the goods
 * live detail page.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.databinding.HomeMallItemLiveBinding;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.TimeUtils;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 考试频道页-直播item
 */

public class HomeMallLiveItemViewHolder extends RecyclerView.ViewHolder {

    private final HomeMallItemLiveBinding mBinding;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    /**
     * Pixel size of the teacher picture, converted once in the constructor from 109×102 dp and
     * passed to Glide's override().
     */
    private final int avatarWidth;
    private final int avatarHeight;
    /**
     * Used with slot 2 for both the StrategyManager click upload and the strategy lookup.
     */
    private final int mSecondCategoryId;

    public HomeMallLiveItemViewHolder(@NonNull HomeMallItemLiveBinding binding, OnLiveBookListener bookListener, int secondCategoryId) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mSecondCategoryId = secondCategoryId;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is uploaded before any branch, so it counts even when the tap only
                // opens the detail page.
                StrategyManager.getInstance().uploadStrategyClick(itemView.getContext(), mSecondCategoryId, 2);

                Context context = v.getContext();
                // The bean comes from the row tag that bind() sets.
                GoodsLiveDetailBean liveDetailBean = (GoodsLiveDetailBean) v.getTag();
                long liveCurrentTime = System.currentTimeMillis();
                long auditoriumStart = LiveTimeUtils.getAuditoriumStartTime(liveDetailBean.startTime);
                long auditoriumEnd = LiveTimeUtils.getAuditoriumEndTime(liveDetailBean.endTime);
                // Both bounds are inclusive: a tap exactly at the auditorium start or end still
                // counts as inside the window.
                if (auditoriumStart > liveCurrentTime || liveCurrentTime > auditoriumEnd) {
                    AppRouter.startGoodsLiveDetailActivity(v.getContext(), liveDetailBean.id);
                    return;
                }

                // 上课时间段允许进入直播课，免费课直接进入
                if (liveDetailBean.isFree() || liveDetailBean.isSubscribe()) {
                    // 尝试登录
                    if (!ServiceFactory.getAccountService().isLogin() && !AccountPrefUtils.isLogged(v.getContext()) && context instanceof OneKeyLoginActivity) {
                        ((OneKeyLoginActivity) context).oneKeyLogin();
                    } else {
                        // With a slot-2 strategy, its id, name, exam and sort number are appended
                        // to the enter-live event. Otherwise the shorter overload is logged.
                        StrategyBean strategy = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 2);
                        if (strategy != null) {
                            StatAgent.onEnterLive(v.getContext(), "考试频道页", liveDetailBean.getBelongSeatNum(), liveDetailBean.liveLessonId, liveDetailBean.liveLessonName,
                                    liveDetailBean.secondCategoryId, liveDetailBean.secondCategoryName, liveDetailBean.categoryId, liveDetailBean.categoryName,
                                    liveDetailBean.teacherId, liveDetailBean.teacherName, liveDetailBean.isSubscribe(), null, liveDetailBean.isSummit(), liveDetailBean.isFree(),
                                    String.valueOf(liveDetailBean.classId), liveDetailBean.cname,
                                    strategy.getId(), strategy.getName(), strategy.getStrategyBelongExam(), strategy.getStrategySortNum());
                        } else {
                            StatAgent.onEnterLive(v.getContext(), "考试频道页", liveDetailBean.getBelongSeatNum(), liveDetailBean.liveLessonId, liveDetailBean.liveLessonName,
                                    liveDetailBean.secondCategoryId, liveDetailBean.secondCategoryName, liveDetailBean.categoryId, liveDetailBean.categoryName,
                                    liveDetailBean.teacherId, liveDetailBean.teacherName, liveDetailBean.isSubscribe(), null, liveDetailBean.isSummit(), liveDetailBean.isFree(),
                                    String.valueOf(liveDetailBean.classId), liveDetailBean.cname);
                        }
                        LiveParams liveParams = new LiveParams(liveDetailBean.topId, liveDetailBean.sid, liveDetailBean.lessonId,
                                liveDetailBean.cname, liveDetailBean.classId, liveDetailBean.liveLessonId, liveDetailBean.liveProductId, liveDetailBean.goodsId);
                        // Starts the live room only after the statistics call.
                        LiveActivityProxy.start(v.getContext(), liveParams);
                    }
                } else {
                    // Paid and not subscribed, so the detail page opens even while the lesson is
                    // live.
                    AppRouter.startGoodsLiveDetailActivity(v.getContext(), liveDetailBean.id);
                }


            }
        });

        // The book button sends the bean tagged on it by bind(); with a null listener the tap does
        // nothing.
        mBinding.tvBook.setOnClickListener(v -> {
            if (bookListener != null) {
                bookListener.onBookClicked(v, (GoodsLiveDetailBean) v.getTag());
            }
        });

        avatarHeight = DisplayUtils.dip2px(itemView.getContext(), 102);
        avatarWidth = DisplayUtils.dip2px(itemView.getContext(), 109);
    }

    /**
     * Counts below 10,000 print as plain digits. Larger counts are divided by 10,000, printed with
     * "##.00" and given the 万 suffix. For example, 9999 gives "9999", 10000 gives "1.00万", and
     * 12345 gives 1.2345, then "1.23万".
     */
    private String getCountText(int count) {
        if (count < 10_000) {
            return String.valueOf(count);
        } else {
            DecimalFormat df = new DecimalFormat("##.00");
            return df.format(count / 10_000d) + "万";
        }

    }

    /**
     * Writes the adapter position back into the bean. Every view property changed in one branch is
     * reset in the others, because holders are recycled.
     */
    public void bind(GoodsLiveDetailBean liveDetailBean, int position) {
        liveDetailBean.positionOfAdapter = position;
        // Made visible first, because a previous bind of a free lesson may have left the badge
        // GONE.
        mBinding.ivLiveTag.setVisibility(View.VISIBLE);
        // Summit wins over paid; a free, non-summit lesson shows no badge.
        if (liveDetailBean.isSummit()) {
            mBinding.ivLiveTag.setImageResource(R.mipmap.home_mall_ic_live_summit);
        } else if (!liveDetailBean.isFree()) {
            mBinding.ivLiveTag.setImageResource(R.mipmap.home_mall_ic_live_excellent);
        } else {
            mBinding.ivLiveTag.setVisibility(View.GONE);
        }
        mBinding.tvLiveTitle.setText("[" + liveDetailBean.getCategoryAliasName() + "]" + liveDetailBean.getTitle());
        // While the lesson is on air, the book button is hidden and the count shows online viewers
        // instead of bookings.
        if (LiveTimeUtils.isCourseOnLive(liveDetailBean.startTime, liveDetailBean.endTime)) {
            mBinding.tvBook.setVisibility(View.GONE);
            mBinding.tvLiveTime.setText("直播中...");
            mBinding.ivLiveStatus.setVisibility(View.VISIBLE);
            mBinding.ivLiveStatus.setBackgroundResource(R.drawable.home_mall_shape_bg_living);
            Glide.with(itemView.getContext())
                    .load(R.mipmap.home_mall_ic_living)
                    .into(mBinding.ivLiveStatus);
            // The two branches that show ivLiveStatus use start alignment with an 18 dp left pad.
            // The not-subscribed branch, which hides it, centres the text with 5 dp on both sides.
            mBinding.tvBookCount.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mBinding.tvBookCount.setPadding(DisplayUtils.dip2px(itemView.getContext(), 18), 0, DisplayUtils.dip2px(itemView.getContext(), 5), 0);
            mBinding.tvBookCount.setText(getCountText(liveDetailBean.liveOnlineNum) + "观看");
        } else {
            if (liveDetailBean.isSubscribe()) {
                mBinding.ivLiveStatus.setVisibility(View.VISIBLE);
                mBinding.ivLiveStatus.setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe);
                // Clears any image Glide put here during an earlier on-air bind, so only the
                // subscribe background shows.
                mBinding.ivLiveStatus.setImageDrawable(null);
                mBinding.tvBook.setVisibility(View.VISIBLE);
                // Disabled so a booked lesson cannot be booked again from this row.
                mBinding.tvBook.setEnabled(false);
                mBinding.tvBook.setText("已预约");
                mBinding.tvBookCount.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mBinding.tvBookCount.setPadding(DisplayUtils.dip2px(itemView.getContext(), 18), 0, DisplayUtils.dip2px(itemView.getContext(), 5), 0);
                mBinding.tvBookCount.setText(getCountText(liveDetailBean.total) + "预约");
            } else {
                // Re-enabled explicitly, because a recycled holder may still carry the disabled
                // state.
                mBinding.tvBook.setEnabled(true);
                mBinding.tvBook.setText("预约");
                mBinding.tvBook.setVisibility(View.VISIBLE);
                mBinding.tvBookCount.setGravity(Gravity.CENTER);
                mBinding.tvBookCount.setPadding(DisplayUtils.dip2px(itemView.getContext(), 5), 0, DisplayUtils.dip2px(itemView.getContext(), 5), 0);
                mBinding.tvBookCount.setText(getCountText(liveDetailBean.total) + "人");
                mBinding.ivLiveStatus.setVisibility(View.GONE);
            }
            mBinding.tvLiveTime.setVisibility(View.VISIBLE);
            // Start time is formatted by getLiveTime(): today, tomorrow, or month and day.
            mBinding.tvLiveTime.setText(getLiveTime(liveDetailBean.startTime));
        }

        // The picture is center-cropped with 4 dp rounded corners. The default cover, with the
        // same transforms, shows as the thumbnail until it loads.
        if (!TextUtils.isEmpty(liveDetailBean.getTeacherLivePic())) {
            int radius = DisplayUtils.dip2px(itemView.getContext(), 4);
            RequestOptions options = RequestOptions.noTransformation()
                    .transform(new CenterCrop(), new RoundedCorners(radius));
            RequestBuilder<Drawable> thumbnailBuilder = Glide.with(itemView.getContext())
                    .load(R.mipmap.home_mall_default_cover).apply(options);
            Glide.with(itemView.getContext())
                    .load(liveDetailBean.getTeacherLivePic())
                    .override(avatarWidth, avatarHeight)
                    .apply(options)
                    .thumbnail(thumbnailBuilder)
                    .into(mBinding.ivLiveTeacherAvatar);
        } else {
            // With no picture, clears any earlier request so a recycled row does not keep the
            // previous teacher.
            Glide.with(itemView.getContext()).clear(mBinding.ivLiveTeacherAvatar);
        }

        // Tags are set last; both click listeners depend on them.
        mBinding.tvBook.setTag(liveDetailBean);
        itemView.setTag(liveDetailBean);
    }

    /**
     * Picks a pattern by day and builds a new formatter on each call. For example, a start at
     * 09:05 tomorrow gives "明天 09:05", and a start on 3 May gives "05.03 HH:mm".
     */
    private String getLiveTime(long timeStamp) {
        SimpleDateFormat dateFormat = null;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timeStamp);
        calendar.setTime(date);
        if (TimeUtils.isToday(timeStamp)) {
            dateFormat = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
        } else if (TimeUtils.isTomorrow(calendar)) {
            dateFormat = new SimpleDateFormat("明天 HH:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
        }
        return dateFormat.format(date);
    }

}
