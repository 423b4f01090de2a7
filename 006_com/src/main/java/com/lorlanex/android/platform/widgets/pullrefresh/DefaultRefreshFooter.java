/*
 * Footer for the refresh layout. The layout reports state changes and the no-more-data flag, each
 * is stored here and shown through updateViews, and onFinish tells the layout how long to hold the
 * finished state. Its views come from a view binding inflated into this frame, and updateViews
 * runs at construction so the footer starts in its idle look.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.widget.databinding.PlatformWidgetPullRefreshViewFooterBinding;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 列表底部加载更多的footer：加载中显示进度和文字，没有更多数据时显示"没有更多了"一行。
 * Used as a child of CustomSmartRefreshLayout (layout platform_widget_refresh_loadmore_recyclerview);
 * the refresh layout sizes it to its footer height.
 */
public class DefaultRefreshFooter extends FrameLayout implements RefreshFooter {
    private final PlatformWidgetPullRefreshViewFooterBinding mBinding;
    /**
     * Returned unchanged by onFinish whatever the success flag; it stays 200 until
     * setFinishDuration changes it.
     */
    private int mFinishDuration = 200;
    private boolean mNoMoreData;
    /**
     * Starts at None, so before any state change the footer shows the default title with the
     * progress bar hidden.
     */
    private RefreshState mState = RefreshState.None;

    public DefaultRefreshFooter(@NonNull Context context) {
        this(context, null);
    }

    public DefaultRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = PlatformWidgetPullRefreshViewFooterBinding.inflate(LayoutInflater.from(context), this);
        updateViews();
    }

    /** How long (ms) the finished state stays before the footer slides away. */
    public void setFinishDuration(int finishDuration) {
        mFinishDuration = finishDuration;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        mState = newState;
        updateViews();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return mFinishDuration;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateViews();
    }

    private void updateViews() {
        // The no-more-data flag alone picks which of the two layouts is visible; the progress bar
        // shows only in the Loading state.
        mBinding.layoutNoMore.getRoot().setVisibility(mNoMoreData ? VISIBLE : GONE);
        mBinding.layoutLoading.setVisibility(mNoMoreData ? GONE : VISIBLE);
        mBinding.progressBar.setVisibility(mState == RefreshState.Loading ? VISIBLE : GONE);
        String title;
        // Only Loading, ReleaseToLoad and LoadFinish get their own titles; every other state, None
        // included, falls back to the default title.
        switch (mState) {
            case Loading:
                title = "正在加载...";
                break;
            case ReleaseToLoad:
                title = "释放立即加载";
                break;
            case LoadFinish:
                title = "加载完成";
                break;
            default:
                title = "上拉加载更多";
                break;
        }
        mBinding.textTitle.setText(title);
    }
}
