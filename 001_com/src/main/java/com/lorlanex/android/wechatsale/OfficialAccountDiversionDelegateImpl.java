/*
 * Supplies the content view for the popup shown after a live appointment succeeds, implementing
 * WechatSaleDelegate. It shows the dialog bean's success tips, the contact's QR code and
 * description, and a countdown that closes the host activity. Call setBean before bindData, or the
 * title is empty. getContentView must also come before bindData, because it finds the views and
 * keeps the Activity used for Glide and for finishing. onDestroy cancels the countdown and posts
 * an EventBus close message that carries the dialog bean's id.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.platform.stat.StatParamStorage;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;

import de.greenrobot.event.EventBus;

public class OfficialAccountDiversionDelegateImpl implements WechatSaleDelegate {

    WechatSaleDelegateListener mWechatSaleDelegateListener;

    /**
     * Set only when getContentView receives an Activity; both the countdown finish and the
     * add-click handler use it.
     */
    private Activity mContext;
    private ImageView mQRCodeView;
    private TextView mTvTips;
    private TextView mTvTitle;
    private TextView mTvWechatTips;
    private TextView mTvAddWechat;
    private TextView mTvCountDownTips;
    private OfficialAccountDialogBean mBean;
    private ISaleBean mWechatSaleBean;

    private Handler mHandler = new Handler();
    /**
     * Seconds left on the countdown; it starts at 5 and each tick of postDelay lowers it.
     */
    private int count = 5;

    @Override
    public View getContentView(Context context) {

        if (context instanceof Activity) {
            mContext = (Activity) context;
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.wechatsale_activity_appoint_success, null);
        mQRCodeView = inflate.findViewById(R.id.iv_qr_code);
        mTvTips = inflate.findViewById(R.id.tv_tips);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvWechatTips = inflate.findViewById(R.id.tv_wechat_tips);
        mTvAddWechat = inflate.findViewById(R.id.tv_add_wechat);
        mTvCountDownTips = inflate.findViewById(R.id.tv_count_down_tips);

        mTvAddWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the belong page from stat slot 1, calls the official-account diversion
                // handler, then asks the listener to close the popup.
                StatParamStorage.StatParams statParams = StatParamStorage.getInstance().getStatParams(1);
                WechatSaleUtil.handleOfficialAccountDiversionClick(mContext, statParams.getBelongPage(), mWechatSaleBean);
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                }
            }
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                }
            }
        });

        return inflate;
    }

    @Override
    public void bindData(ISaleBean wechatSaleBean, Context context) {
        mWechatSaleBean = wechatSaleBean;
        if (wechatSaleBean == null) {
            return;
        }
        refreshHasWechatSaleView();
    }

    private void refreshHasWechatSaleView() {
        mTvTitle.setText(mBean != null ? mBean.getSuccessTips() : "");
        if (!TextUtils.isEmpty(mWechatSaleBean.getQrCodeUrl())) {
            Glide.with(mContext)
                    .load(mWechatSaleBean.getQrCodeUrl())
                    .into(mQRCodeView);
        }
        mTvTips.setText(mWechatSaleBean.getDescription());
        setCountDownText();
    }

    /**
     * Each tick runs one second after it is posted. While count is above 0, it decrements and
     * redraws, and redrawing posts the next tick. Trace: bind shows 5, then 4, 3, 2, 1, 0 at
     * one-second steps, and the tick at about 6 seconds finishes the activity.
     */
    private void postDelay() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    count--;
                    setCountDownText();
                } else {
                    if (mContext != null && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        }, 1000);
    }

    public void setCountDownText() {
        // Shows the remaining seconds and schedules the next tick, so every call extends the chain
        // by one step.
        mTvCountDownTips.setText(String.format("%d秒倒计时后自动关闭", count));
        postDelay();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removing every pending callback stops the countdown chain, so finish is not called
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        sendLiveSuccessDialogClose();
    }

    /**
     * 背压返回结果处理
     */
    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public void setWechatSaleDelegateListener(WechatSaleDelegateListener wechatSaleDelegateListener) {
        this.mWechatSaleDelegateListener = wechatSaleDelegateListener;
    }

    private void sendLiveSuccessDialogClose() {
        LogicMessage msg = LogicMessage.newMessage(LogicType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE);
        // The id is 0 when no dialog bean was set, so subscribers still receive a message.
        msg.put("id", mBean != null ? mBean.getId() : 0L);
        EventBus.getDefault().post(msg);
    }

    public void setBean(OfficialAccountDialogBean bean) {
        this.mBean = bean;
    }

}
