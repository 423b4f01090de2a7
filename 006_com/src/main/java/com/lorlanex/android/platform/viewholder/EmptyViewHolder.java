/*
 * Section holder that turns an EmptyModel into one of four LoadingDataStatusView states: hidden,
 * loading spinner, empty placeholder or error. The state code is read from the model on each bind.
 * In the error state, a click switches the model to loading, rebinds, and then calls the model's
 * retry listener. Subclasses can adjust the background, the empty display and the layout margins
 * through the empty hooks.
 */
package com.lorlanex.android.platform.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.lorlanex.android.platform.model.EmptyModel;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.SectionViewHolder;

import org.jetbrains.annotations.NotNull;

public class EmptyViewHolder extends SectionViewHolder {
    public static final int TYPE = 9999;

    public static final int STATE_HIDE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private EmptyModel mEmptyModel;

    public EmptyViewHolder(@NotNull View itemView) {
        super(itemView);

        // handleLayoutParams runs only when the view already carries MarginLayoutParams at
        // construction time.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
            handleLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
        }
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        // A null model hides the row instead of failing the cast below.
        if (itemModel == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        mEmptyModel = (EmptyModel) itemModel;
        int state = mEmptyModel.getEmptyState();
        // The item view itself must be a LoadingDataStatusView, or this cast throws.
        LoadingDataStatusView emptyView = (LoadingDataStatusView) itemView;
        setBackGroundColor(emptyView);
        switch (state) {
            case STATE_HIDE:
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                emptyView.setVisibility(View.VISIBLE);
                emptyView.showLoadingProgressBarView();
                break;
            case STATE_EMPTY:
                emptyView.setVisibility(View.VISIBLE);
                showEmptyView(emptyView);
                break;
            case STATE_ERROR:
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding as loading shows the spinner before the retry callback starts
                        // its work.
                        mEmptyModel.setEmptyState(STATE_LOADING);
                        bind(mEmptyModel);

                        if (mEmptyModel != null && mEmptyModel.getOnRetryClickListener() != null) {
                            mEmptyModel.getOnRetryClickListener().onClick(v);
                        }
                    }
                });
                emptyView.showErrorViewByThrowable(mEmptyModel.getThrowable());
                break;
            default:
                // Any state code outside 0 to 3 throws here.
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }

    /**
     * 设置空视图子页面的背景色
     * @param loadingDataStatusView
     */
    protected void setBackGroundColor(LoadingDataStatusView loadingDataStatusView) {
    }

    /**
     * 显示空视图
     * @param emptyView
     */
    protected void showEmptyView(LoadingDataStatusView emptyView) {
        // Subclasses override this method to use a different icon, text or background colour.
        emptyView.showEmptyView(R.mipmap.platform_ic_empty_content, "暂无内容", android.R.color.transparent);
    }

    /**
     * 动态设置空视图位置
     * @param layoutParams layoutParams
     */
    protected void handleLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {

    }
}
