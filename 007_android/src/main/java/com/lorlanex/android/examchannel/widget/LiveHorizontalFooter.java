/*
 * Shows the end footer of a horizontal strip as a centred LinearLayout holding the inflated text
 * view. The refresh layout gets the view through getView and reports state changes through the
 * RefreshFooter callbacks, which here change nothing. The text changes only through
 * setVerticalTextViewText.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorlanex.android.examchannel.databinding.HomeMallLiveHorizontalFooterBinding;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The footer at the end of a horizontal strip: a vertical "release to see more" text. */
public class LiveHorizontalFooter extends LinearLayout implements RefreshFooter {

    private final HomeMallLiveHorizontalFooterBinding mBinding;

    public LiveHorizontalFooter(Context context) {
        this(context, null);
    }

    public LiveHorizontalFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mBinding = HomeMallLiveHorizontalFooterBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setVerticalTextViewText(String text) {
        mBinding.tvVerticalText.setText(text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * The text does not follow the drag or release state; only setVerticalTextViewText changes it.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds that the footer asks for after a finish; 0
        // asks for none.
        return 0;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
    }
}
