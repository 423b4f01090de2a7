/*
 * Centered dialog showing a teacher's avatar, name, QR code and a tips line. It is built from a
 * fixed layout whose views are looked up once in the constructor. The showDialog overloads fill
 * these views from a WechatSaleBean and then show the dialog; two flags choose the avatar
 * placeholder and what happens to the tips line. The consult button calls the listener set by
 * setConsultClickListener and then dismisses, while the close icon only dismisses.
 */
package com.lorlanex.android.wechatsale.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.wechatsale.R;

public class TeacherConsultDialog extends Dialog {

    private CircleImageView mTeacherAvatar;
    private TextView mTeacherName;
    private ImageView mQRCodeView;
    private TextView mTextConsult;
    private View.OnClickListener mConsultClickListener;
    private TextView mTextTips;

    public TeacherConsultDialog(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public TeacherConsultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.wechatsale_dialog_teacher_consult);
        mTeacherAvatar = findViewById(R.id.lc_teacher_avatar);
        mTeacherName = findViewById(R.id.text_teacher_name);
        mQRCodeView = findViewById(R.id.image_qr_code);
        mTextTips = findViewById(R.id.text_tips);
        mTextConsult = findViewById(R.id.text_consult);
        mTextConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConsultClickListener != null) {
                    mConsultClickListener.onClick(v);
                }
                dismiss();
            }
        });
        findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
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
     * Same as showDialog(teacher, false, false): default avatar placeholder and the layout's own
     * tips text.
     */
    public void showDialog(WechatSaleBean teacher) {
        showDialog(teacher, false);
    }

    public void showDialog(WechatSaleBean teacher, boolean isCourseShow) {
        showDialog(teacher, isCourseShow, false);
    }

    /**
     * teacher must be non-null. For the tips line, the official-account flag takes precedence over
     * the course flag. With (true, true) the tips are hidden and the course text is never applied;
     * with (false, true) the course tips string replaces the text; with (false, false) the tips
     * are left untouched.
     */
    public void showDialog(WechatSaleBean teacher, boolean isCourseShow, boolean isGongZhonghao) {
        // Only the placeholder, shown while the avatar loads or if loading fails, depends on the
        // flag; both branches load the same URL.
        if (isGongZhonghao){
            Glide.with(getContext()).load(teacher.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.wechatsale_ic_xiaoguo)).into(mTeacherAvatar);
        }else {
            Glide.with(getContext()).load(teacher.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar)).into(mTeacherAvatar);
        }

        // An empty QR URL skips loading, leaving whatever the view already holds.
        if (!TextUtils.isEmpty(teacher.getQrCodeUrl())) {
            Glide.with(getContext()).load(teacher.getQrCodeUrl()).into(mQRCodeView);
        }
        if (isGongZhonghao){
            mTextTips.setVisibility(View.GONE);
        }else if (isCourseShow) {
            mTextTips.setText(getContext().getString(R.string.wechatsale_teacher_qr_code_tips_course));
        }
        mTeacherName.setText(teacher.getName());
        // Center gravity is applied again here, the same value the constructor already set.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        show();
    }
}
