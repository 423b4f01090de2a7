/*
 * Passes SwipeRefreshLayout's pull-to-refresh gesture on to PullLoadMoreRecyclerView: each
 * onRefresh callback calls the wrapped view's refresh method, and the class holds nothing but that
 * reference.
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 描 述: 下拉刷新
 */

public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public SwipeRefreshLayoutOnRefresh(PullLoadMoreRecyclerView mPullLoadMoreRecyclerView) {
        this.mPullLoadMoreRecyclerView = mPullLoadMoreRecyclerView;
    }

    @Override
    public void onRefresh() {
        mPullLoadMoreRecyclerView.refresh();
    }
}
