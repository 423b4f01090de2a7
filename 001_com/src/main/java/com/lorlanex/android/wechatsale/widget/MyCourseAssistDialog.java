/*
 * Bottom-styled dialog that shows a WechatSaleDelegateImpl view and binds the bean given through
 * setConsultTeacher each time the dialog starts. Close clicks go to the listener set by
 * setWechatSaleDelegateListener, or dismiss the dialog when none is set. Add-WeChat clicks go only
 * to that listener and are ignored without it.
 */
package com.lorlanex.android.wechatsale.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.wechatsale.R;
import com.lorlanex.android.wechatsale.WechatSaleDelegate;
import com.lorlanex.android.wechatsale.WechatSaleDelegateImpl;

public class MyCourseAssistDialog extends Dialog {

    /**
     * Null until setConsultTeacher is called; while null, onStart skips binding and the delegate
     * view keeps its unbound state.
     */
    private WechatSaleBean mWechatSaleBean;
    WechatSaleDelegate.WechatSaleDelegateListener mWechatSaleDelegateListener;
    private WechatSaleDelegate mWechatSaleDelegate;

    public MyCourseAssistDialog(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public MyCourseAssistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so setConsultTeacher can safely be called before show; the bean is
        // bound when onStart follows.
        mWechatSaleDelegate = new WechatSaleDelegateImpl();

        setContentView(mWechatSaleDelegate.getContentView(getContext()));
        mWechatSaleDelegate.setWechatSaleDelegateListener(new WechatSaleDelegate.WechatSaleDelegateListener() {
            @Override
            public void onCloseClick() {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onCloseClick();
                } else {
                    dismiss();
                }

            }

            @Override
            public void onAddWechatClick() {
                if (mWechatSaleDelegateListener != null) {
                    mWechatSaleDelegateListener.onAddWechatClick();
                }
            }
        });

        // Colour 0 is fully transparent, leaving only the delegate view's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onStart() {
        super.onStart();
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
