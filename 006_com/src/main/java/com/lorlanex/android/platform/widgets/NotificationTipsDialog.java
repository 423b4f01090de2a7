/*
 * A dialog asking the user to allow notifications. It shows a fixed tip sentence with two
 * highlighted phrases, an open button that dismisses and then calls the listener, and a close icon
 * that only dismisses. The view binding is inflated in the constructor, so the builder-style
 * setters can change views before show(). onCreate then attaches the root view and wires up the
 * clicks.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.PlatformDialogNotificationTipsBinding;

/**
 * Description：通知tipsDialog
 */

public class NotificationTipsDialog extends Dialog {

    public PlatformDialogNotificationTipsBinding mNotificationTipsBinding;
    OnOpenClickListener mOnOpenClickListener;
    private int textColor = -1;

    public NotificationTipsDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Inflating here rather than in onCreate lets setBottomBackground reach tvOpen before the
        // dialog is shown.
        mNotificationTipsBinding = PlatformDialogNotificationTipsBinding.inflate(getLayoutInflater());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mNotificationTipsBinding.getRoot());
        mNotificationTipsBinding.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Dismisses first, so the listener runs while the dialog is already closing. With
                // no listener set, the button just closes it.
                dismiss();
                if (mOnOpenClickListener != null) {
                    mOnOpenClickListener.onOpenClick();
                }
            }
        });

        mNotificationTipsBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
        // The tip text is built only here, so seTextColor takes effect only if it is called before
        // the first show().
        mNotificationTipsBinding.tvTips.setText(getTips());
    }

    public SpannableString getTips() {
        SpannableString spannableString = new SpannableString("及时为你推送优惠红包、课程信息等");
        // The ranges are character indices into the fixed sentence: 6 to 10 and 11 to 15, end
        // exclusive, four characters each. Changing the text means updating these indices. A
        // textColor of -1 stands for no custom color and selects the built-in one.
        spannableString.setSpan(new ForegroundColorSpan(textColor == -1 ? Color.parseColor("#366DE8") : textColor),
            6, 10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textColor == -1 ? Color.parseColor("#366DE8") : textColor),
            11, 15,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public NotificationTipsDialog setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        mOnOpenClickListener = onOpenClickListener;
        return this;
    }

    /**
     * open button background
     * @param resId drawable resource of the open button
     * @return this dialog
     */
    public NotificationTipsDialog setBottomBackground(@DrawableRes int resId) {
        mNotificationTipsBinding.tvOpen.setBackgroundResource(resId);
        return this;
    }

    public NotificationTipsDialog seTextColor(@ColorInt int color) {
        this.textColor = color;
        return this;
    }

    public interface OnOpenClickListener {
        void onOpenClick();
    }
}
