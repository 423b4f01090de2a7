/*
 * Builds and fills the content of the add-teacher dialog. getContentView inflates the layout and
 * wires its buttons, and bindData then fills the QR image, texts and visibility from an ISaleBean.
 * getContentView must run first, because bindData writes into the binding it creates. Clicks go to
 * the listener set through setWechatSaleDelegateListener, and they do nothing while that listener
 * is null.
 */
package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.wechatsale.databinding.WechatsaleActivityWechatSaleBinding;

/**
 * 微信加老师弹框
 */
public class WechatSaleDelegateImpl implements WechatSaleDelegate {
    /**
     * Holds the host's callbacks and is read only when a click happens, so the host may set it
     * before or after the view is built.
     */
    WechatSaleDelegateListener mWechatSaleDelegateListener;
    private WechatsaleActivityWechatSaleBinding mBinding;
    /**
     * Stays null until bindData receives a non-null bean.
     */
    private ISaleBean mWechatSaleBean;

    @Override
    public View getContentView(Context context) {
        mBinding = WechatsaleActivityWechatSaleBinding.inflate(LayoutInflater.from(context));
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                }
            }
        });

        // Until bindData replaces this handler, the add button copies the stored WeChat number to
        // the clipboard, but it does nothing while no bean is stored.
        mBinding.tvAddWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWechatSaleBean != null) {
                    ClipboardUtils.setData(view.getContext(), mWechatSaleBean.getWeChatNo());
                    ToastUtil.showMessageWithSuccess(view.getContext(), "复制成功");
                }
            }
        });

        // Widens the close icon's touch area by 20dp, converted to pixels, on every side.
        int expandDp = DisplayUtils.dip2px(20);
        UIUtil.expandViewTouchDelegate(mBinding.ivClose, expandDp, expandDp, expandDp, expandDp);
        return mBinding.getRoot();
    }

    @Override
    public void bindData(ISaleBean mWechatSaleBean, Context context) {
        // A null bean leaves both the view and the stored bean unchanged.
        if (mWechatSaleBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(mWechatSaleBean.getQrCodeUrl())) {
            Glide.with(context)
                    .load(mWechatSaleBean.getQrCodeUrl())
                    .into(mBinding.ivQrCode);
        }

        mBinding.tvAddWechat.setText(mWechatSaleBean.getAddText());

        // Replaces the clipboard handler set in getContentView, so from here on the add button
        // only forwards to onAddWechatClick.
        mBinding.tvAddWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onAddWechatClick();
                }
            }
        });

        // The number line starts hidden. It is shown only for a non-empty number on a bean that is
        // not an official account, labelled 微信号 for a personal WeChat or QQ群号 for a QQ group, and
        // the personal check wins if both are true.
        mBinding.tvWechatNumber.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mWechatSaleBean.getWeChatNo())
                && !mWechatSaleBean.isOfficialAccount()) {
            if (mWechatSaleBean.isWechatPerson()) {
                mBinding.tvWechatNumber.setVisibility(View.VISIBLE);
                mBinding.tvWechatNumber.setText("微信号：" + mWechatSaleBean.getWeChatNo());
            } else if (mWechatSaleBean.isQQCodeType()) {
                mBinding.tvWechatNumber.setVisibility(View.VISIBLE);
                mBinding.tvWechatNumber.setText("QQ群号：" + mWechatSaleBean.getWeChatNo());
            }
        }

        this.mWechatSaleBean = mWechatSaleBean;

        if (!TextUtils.isEmpty(mWechatSaleBean.getDescription())) {
            mBinding.tvTips.setVisibility(View.VISIBLE);
            mBinding.tvTips.setText(mWechatSaleBean.getDescription());
        } else {
            mBinding.tvTips.setVisibility(View.GONE);
        }

        //添加意向
        if (mWechatSaleBean.isFromPersonal()
                && !TextUtils.isEmpty(mWechatSaleBean.getSecondCategoryName())) {
            // The 15dp top margin is applied only when the title's layout params support margins.
            ViewGroup.LayoutParams layoutParams = mBinding.tvTitle.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = DisplayUtils.dip2px(15);
            }

            mBinding.tvExamIntention.setText(mWechatSaleBean.getSecondCategoryName());
            mBinding.tvExamIntention.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvExamIntention.setVisibility(View.GONE);
        }


        //公众号扫码弹窗
        if (mWechatSaleBean.isOfficialAccount()) {
            // An official-account bean takes its title from getTitle when opened from a goods or
            // live detail page and from getName otherwise, and every other bean uses getTitle. An
            // empty value clears the title rather than leaving earlier text.
            if (mWechatSaleBean.isFromGoodsDetailOrLiveDetail()) {
                if (!TextUtils.isEmpty(mWechatSaleBean.getTitle())) {
                    mBinding.tvTitle.setText(mWechatSaleBean.getTitle());
                } else {
                    mBinding.tvTitle.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(mWechatSaleBean.getName())) {
                    mBinding.tvTitle.setText(mWechatSaleBean.getName());
                } else {
                    mBinding.tvTitle.setText("");
                }
            }
        } else {
            if (!TextUtils.isEmpty(mWechatSaleBean.getTitle())) {
                mBinding.tvTitle.setText(mWechatSaleBean.getTitle());
            } else {
                mBinding.tvTitle.setText("");
            }
        }
    }

    @Override
    public void setWechatSaleDelegateListener(WechatSaleDelegateListener listener) {
        this.mWechatSaleDelegateListener = listener;
    }

    /**
     * Returning false lets the host activity run its default back handling.
     */
    @Override
    public boolean onHandleBackPressed() {
        //不拦截返回键
        return false;
    }

    @Override
    public void onDestroy() {
    }

}
