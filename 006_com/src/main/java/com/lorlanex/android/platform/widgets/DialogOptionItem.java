/*
 * A single option row that inflates its binding into itself and sends taps on the name text to the
 * listener given at construction. The row marked as last gets a fixed text color.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.widget.databinding.PlatformDialogOptionItemBinding;

class DialogOptionItem extends LinearLayout {

    private View.OnClickListener mOnClickListener;
    private boolean mIsLast;
    private PlatformDialogOptionItemBinding binding;

    public DialogOptionItem(Context context, View.OnClickListener onClickListener, boolean isLast) {
        super(context, null);
        // These fields must be set before initView, which reads them. The attribute constructor
        // leaves them null and false, so that row gets no click listener and keeps its default
        // color.
        mOnClickListener = onClickListener;
        mIsLast = isLast;
        initView(context);
    }

    public DialogOptionItem(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = PlatformDialogOptionItemBinding.inflate(LayoutInflater.from(context), this);
        binding.tvOptionName.setOnClickListener(mOnClickListener);
        if (mIsLast) {
            binding.tvOptionName.setTextColor(Color.parseColor("#1677FF"));
        }
    }

    public void setName(CharSequence name) {
        binding.tvOptionName.setText(name);
    }
}
