/*
 * Supplies the content view for the distribution-style add-WeChat popup, implementing
 * WechatSaleDelegate for a host that calls getContentView, then bindData, then
 * setWechatSaleDelegateListener at any point. The view binding is created in getContentView and
 * reused in bindData, so bindData must come after it. Close and add clicks are not handled here:
 * they are forwarded to the listener, and both are ignored while no listener is set.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.wechatsale.databinding.WechatsaleActivityDistributionBinding;

public class DistributionDelegateImpl implements WechatSaleDelegate {

    private WechatsaleActivityDistributionBinding mBinding;
    WechatSaleDelegateListener mWechatSaleDelegateListener;
    private ISaleBean mISaleBean;

    @Override
    public View getContentView(Context context) {

        // When the ambassador account is frozen, a touch outside the host activity does not close
        // it, so only the close button dismisses it.
        if (context instanceof Activity) {
            //大使冻结状态，加微弹窗不能点击外部关闭
            if (ServiceFactory.getDistributionService().isAmbassadorFrozenStatus()) {
                ((Activity) context).setFinishOnTouchOutside(false);
            }
        }

        mBinding = WechatsaleActivityDistributionBinding.inflate(LayoutInflater.from(context));

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                }
            }
        });

        // Adds 20dp on every side to the close icon's touch area.
        int expandDp = DisplayUtils.dip2px(20);
        UIUtil.expandViewTouchDelegate(mBinding.ivClose, expandDp, expandDp, expandDp, expandDp);

        return mBinding.getRoot();
    }

    @Override
    public void bindData(ISaleBean iSaleBean, Context context) {

        mISaleBean = iSaleBean;
        if (iSaleBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(iSaleBean.getQrCodeUrl())) {
            Glide.with(context)
                    .load(iSaleBean.getQrCodeUrl())
                    .into(mBinding.ivQrCode);
        }

        mBinding.tvAddWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onAddWechatClick();
                }
            }
        });

        if (!TextUtils.isEmpty(iSaleBean.getTitle())) {
            mBinding.tvTitle.setText(iSaleBean.getTitle());
        }

        if (!TextUtils.isEmpty(iSaleBean.getDescription())) {
            mBinding.tvSubMessage.setText(iSaleBean.getDescription());
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 背压返回结果处理
     */
    @Override
    public boolean onHandleBackPressed() {
        // Returning false means this delegate never consumes back presses; the host does its
        // normal back handling.
        return false;
    }

    @Override
    public void setWechatSaleDelegateListener(WechatSaleDelegateListener wechatSaleDelegateListener) {
        this.mWechatSaleDelegateListener = wechatSaleDelegateListener;
    }

}
