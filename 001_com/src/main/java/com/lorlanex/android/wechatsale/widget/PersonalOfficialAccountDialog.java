/*
 * Centered dialog for a public account. The view binding is inflated and wired in the constructor,
 * and showDialog fills in the QR code, name and account number from a WechatSaleBean before
 * showing the dialog. The primary button calls the consult listener and then dismisses. Tapping
 * the account number copies it to the clipboard and shows a success toast, using the bean stored
 * by showDialog.
 */
package com.lorlanex.android.wechatsale.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.wechatsale.R;
import com.lorlanex.android.wechatsale.databinding.WechatsaleDialogPersonalOfficialBinding;

public class PersonalOfficialAccountDialog extends Dialog {

    private WechatsaleDialogPersonalOfficialBinding mBinding;
    private View.OnClickListener mConsultClickListener;
    private WechatSaleBean mISaleBean;

    public PersonalOfficialAccountDialog(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public PersonalOfficialAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Inflating in the constructor means the views exist before showDialog, which writes into
        // them directly.
        mBinding = WechatsaleDialogPersonalOfficialBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        mBinding.tvAddWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing.
                if (mConsultClickListener != null) {
                    mConsultClickListener.onClick(v);
                }
                dismiss();
            }
        });
        mBinding.tvWechatNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before showDialog has been called there is no bean, so the tap does nothing.
                if (mISaleBean != null) {
                    // Copies the bare number from the bean, not the prefixed text shown on screen.
                    ClipboardUtils.setData(view.getContext(), mISaleBean.getWeChatNo());
                    ToastUtil.showMessageWithSuccess(view.getContext(), "复制成功");
                }
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    public void setConsultClickListener(View.OnClickListener consultClickListener) {
        mConsultClickListener = consultClickListener;
    }

    /**
     * The bean must not be null, because its getters are called directly. An empty QR URL leaves
     * the image view as it was.
     */
    public void showDialog(WechatSaleBean iSaleBean) {
        mISaleBean = iSaleBean;
        if (!TextUtils.isEmpty(iSaleBean.getQrCodeUrl())) {
            Glide.with(getContext()).load(iSaleBean.getQrCodeUrl()).into(mBinding.ivQrCode);
        }
        mBinding.tvTeacherName.setText(iSaleBean.getName());
        // This is the only place the number view is made visible; with an empty number, its
        // visibility stays whatever the layout or an earlier call set.
        if (!TextUtils.isEmpty(iSaleBean.getWeChatNo())) {
            mBinding.tvWechatNumber.setVisibility(View.VISIBLE);
            mBinding.tvWechatNumber.setText("公众号：" + iSaleBean.getWeChatNo());
        }

        show();
    }
}
