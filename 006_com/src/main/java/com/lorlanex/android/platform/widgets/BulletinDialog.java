/*
 * Shows a notice with a title, a message, a bottom button and an optional close icon. The
 * chainable setters only store text in fields, and onCreate copies them into the bound views, so
 * the values must be set before the dialog is first created. The bottom button always dismisses
 * the dialog and then calls its listener if one is set.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.PlatformDialogBulletinBinding;

public class BulletinDialog extends Dialog {
    public PlatformDialogBulletinBinding mBinding;

    private String title;
    private String message;
    private String bottomText;

    private boolean isClose = true;

    View.OnClickListener onBottomButtonClickListener;

    public BulletinDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Inflated in the constructor so the views exist before the dialog is shown;
        // setBottomBackground relies on this to change the button at once.
        mBinding = PlatformDialogBulletinBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    public BulletinDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BulletinDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public BulletinDialog setBottomText(String bottomText) {
        this.bottomText = bottomText;
        return this;
    }

    public BulletinDialog setBottomBackground(int backgroundResId) {
        mBinding.tvBottom.setBackgroundResource(backgroundResId);
        return this;
    }

    /**
     * Read only in onCreate, so a change made after the dialog was created has no effect.
     */
    public void setClose(boolean close) {
        isClose = close;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (onBottomButtonClickListener != null) {
                    onBottomButtonClickListener.onClick(v);
                }
            }
        });
        if (isClose) {
            mBinding.ivClose.setVisibility(View.VISIBLE);
            mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mBinding.ivClose.setVisibility(View.GONE);
        }
        // A null title or message clears the text, while a null or empty bottomText keeps the
        // label from the layout.
        mBinding.tvTitle.setText(title);
        mBinding.tvMessage.setText(message);
        if (!TextUtils.isEmpty(bottomText)) {
            mBinding.tvBottom.setText(bottomText);
        }
    }

    public View.OnClickListener getOnBottomButtonClickListener() {
        return onBottomButtonClickListener;
    }

    public BulletinDialog setOnBottomButtonClickListener(View.OnClickListener onBottomButtonClickListener) {
        this.onBottomButtonClickListener = onBottomButtonClickListener;
        return this;
    }
}
