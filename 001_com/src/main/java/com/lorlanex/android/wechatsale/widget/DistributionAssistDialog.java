/*
 * Bottom-styled dialog that gets its content view and buttons from a DistributionDelegateImpl
 * created in onCreate, and binds sale data to it in onStart. The sale data arrives as a JSON
 * string parsed into a CrmSaleCodeBean. A later setConsultTeacher call replaces it. Each delegate
 * click first notifies the matching constructor listener. It then goes to the listener set by
 * setWechatSaleDelegateListener if one exists; otherwise the dialog dismisses itself or calls the
 * shared add-WeChat handler.
 */
package com.lorlanex.android.wechatsale.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.wechatsale.DistributionDelegateImpl;
import com.lorlanex.android.wechatsale.R;
import com.lorlanex.android.wechatsale.WechatSaleDelegate;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;

public class DistributionAssistDialog extends Dialog {

    View.OnClickListener onWechatClickListener;
    View.OnClickListener onCloseClickListener;
    /**
     * Holds whichever bean was set last. It stays null if the JSON could not be parsed, and
     * onStart then binds nothing.
     */
    private ISaleBean mWechatSaleBean;
    WechatSaleDelegate.WechatSaleDelegateListener mWechatSaleDelegateListener;
    private WechatSaleDelegate mWechatSaleDelegate;

    public DistributionAssistDialog(@NonNull Context context, String wechatSaleBean, View.OnClickListener onWechatClickListener, View.OnClickListener onCloseClickListener) {
        this(context, R.style.bottom_dialog);
        // A parse failure is only logged, so bad JSON never stops construction; under Gson a null
        // string also yields a null bean.
        try {
            mWechatSaleBean = new Gson().fromJson(wechatSaleBean, CrmSaleCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.onWechatClickListener = onWechatClickListener;
        this.onCloseClickListener = onCloseClickListener;
    }

    public DistributionAssistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created here rather than in the constructor, so bindData in onStart
        // depends on onCreate having run first, which the Dialog lifecycle ensures before the
        // first start.
        mWechatSaleDelegate = new DistributionDelegateImpl();

        setContentView(mWechatSaleDelegate.getContentView(getContext()));
        mWechatSaleDelegate.setWechatSaleDelegateListener(new WechatSaleDelegate.WechatSaleDelegateListener() {
            @Override
            public void onCloseClick() {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClick(null);
                }
                // An external listener takes over the close action entirely: the dialog is then
                // not dismissed here, and that listener must do it.
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onAddWechatClick() {
                if (onWechatClickListener != null) {
                    onWechatClickListener.onClick(null);
                }
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onAddWechatClick();
                } else {
                    // With no external listener, the shared utility handles the add action using a
                    // fixed page label and the current bean, which may be null.
                    WechatSaleUtil.handleAddWechatButtonClick(getContext(),
                            "推广商城",
                            mWechatSaleBean);
                }
            }
        });

        // Colour 0 is fully transparent, so only the delegate view's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding repeats on every start, so a bean set through setConsultTeacher while the dialog
        // is hidden appears the next time it is shown.
        if (mWechatSaleBean != null) {
            mWechatSaleDelegate.bindData(mWechatSaleBean, getContext());
        }
    }

    public void setConsultTeacher(WechatSaleBean wechatSaleBean) {
        mWechatSaleBean = wechatSaleBean;
    }

    public void setWechatSaleDelegateListener(WechatSaleDelegate.WechatSaleDelegateListener wechatSaleDelegateListener) {
        mWechatSaleDelegateListener = wechatSaleDelegateListener;
    }
}
