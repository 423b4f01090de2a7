/*
 * A ConstraintLayout that shows a sale entry: a group description, how many people got it, an add
 * button and an hours:minutes:seconds countdown to the bean's add end time. bindData stores the
 * bean and page, then hides the view if the bean is null or the end time has passed. Otherwise it
 * shows the view and starts a one-second CountDownTimer whose ticks fill the three time fields and
 * whose finish hides the view. The timer is cancelled on detach and rebuilt from the stored bean
 * on reattach. A click on the add button goes to the listener with the bean held in the button's
 * tag.
 */
package com.lorlanex.android.wechatsale.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.wechatsale.R;
import com.lorlanex.android.wechatsale.listener.OnWechatAddClickListener;

/**
 * 倒计时控件
 */

public class WechatSaleCountDownLayout extends ConstraintLayout {

    /**
     * Hour, minute and second fields, written only by setDiscountLeastTimeView on each tick.
     */
    private TextView mTextSecond, mTextMinute, mTextHour;
    private TextView mTvGroupName, mTvEnrolledCount;
    private TextView mTvAdd;

    private OnWechatAddClickListener mWechatAddClickListener;
    /**
     * Kept with mBelongPage so onAttachedToWindow can call bindData again after a detach.
     */
    private ISaleBean mWechatSaleBean;
    private String mBelongPage;
    /**
     * 倒计时计时器
     */
    CountDownTimer mCountDownTimer;
    /**
     * 倒计时剩余总时间
     */
    long mDetailGoodsEndDiscountTimeLeast;

    public WechatSaleCountDownLayout(Context context) {
        this(context, null);
    }

    public WechatSaleCountDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WechatSaleCountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the children are added to this layout and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.wechatsale_layout, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WechatSaleCountDownLayout);

        // Falls back to the default drawable when the XML does not set the attribute; the array is
        // recycled once this one value is read.
        int ivAddWechatBg = typedArray.getResourceId(R.styleable.WechatSaleCountDownLayout_tv_add_wechat_bg,
                R.drawable.wechatsale_shape_add_wechat_btn_bg);
        typedArray.recycle();

        mTvGroupName = (TextView) findViewById(R.id.tv_wechat_group_name);
        mTvEnrolledCount = (TextView) findViewById(R.id.tv_enrolled_count);
        mTvAdd = (TextView) findViewById(R.id.tv_add);

        mTextHour = (TextView) findViewById(R.id.text_hour);
        mTextMinute = (TextView) findViewById(R.id.text_minute);
        mTextSecond = (TextView) findViewById(R.id.text_second);

        mTvAdd.setBackgroundResource(ivAddWechatBg);
        mTvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set by bindData; a null bean leaves a null tag, which fails
                // instanceof, so no callback fires.
                if (mWechatAddClickListener != null && v.getTag() instanceof ISaleBean) {
                    mWechatAddClickListener.onAddClicked(v, (ISaleBean) v.getTag());
                }
            }
        });
    }

    public void setWechatAddClickListener(OnWechatAddClickListener wechatAddClickListener) {
        mWechatAddClickListener = wechatAddClickListener;
    }

    /**
     * @param belongPage     所属父页面
     */
    public void bindData(ISaleBean wechatSaleBean, String belongPage) {
        // The tag is set before the null check, so binding null also clears the bean left by an
        // earlier bind.
        mTvAdd.setTag(wechatSaleBean);
        this.mWechatSaleBean = wechatSaleBean;
        this.mBelongPage = belongPage;

        if (wechatSaleBean == null) {
            setVisibility(GONE);
            return;
        }

        mTvGroupName.setText(wechatSaleBean.getEntranceDescription());
        String binderCount = wechatSaleBean.getBindCount() + "人";
        // For an end time 90,500 ms after now, this is 90500, and the timer below runs for that
        // long.
        mDetailGoodsEndDiscountTimeLeast = wechatSaleBean.getAddEndTime() - System.currentTimeMillis();
        mTvAdd.setText("立即获取");
        mTvEnrolledCount.setText(binderCount + "已获取");

        // Zero or negative means the end time has passed, so the view hides and no timer is
        // started.
        if (mDetailGoodsEndDiscountTimeLeast <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Cancelling first keeps repeated binds, including each reattach, from running two timers
        // that write to the same fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(mDetailGoodsEndDiscountTimeLeast, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms is 3725 s, giving ss = 5, mm = 62 % 60 = 2 and hh = 1;
                // hours are not wrapped, so they can run past 99.
                int ss = (int) (((millisUntilFinished / 1000) % 60));
                int mm = (int) (((millisUntilFinished / 1000) / 60) % 60);
                int hh = (int) (((millisUntilFinished / 1000) / 60) / 60);
                mDetailGoodsEndDiscountTimeLeast -= 1000;
                setDiscountLeastTimeView(hh, mm, ss);
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 设置倒计时的剩余时间（时分秒）的view
     */
    public void setDiscountLeastTimeView(int hour, int minute, int second) {
        String hourStr, minuteStr, secondStr;
        hourStr = String.valueOf(hour);
        // Values under 10 get a leading zero, so 7 shows as "07"; larger values are left as they
        // are.
        if (hour < 10) {
            hourStr = "0" + hour;
        }

        minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minute;
        }

        secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + second;
        }

        mTextHour.setText(hourStr);
        mTextMinute.setText(minuteStr);
        mTextSecond.setText(secondStr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling and clearing the field stops ticks from updating a view that is off the
        // window.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Works out the remaining time again from the current clock, so time spent detached is
        // counted; if no bean was bound, the view hides.
        bindData(mWechatSaleBean, mBelongPage);
    }
}
