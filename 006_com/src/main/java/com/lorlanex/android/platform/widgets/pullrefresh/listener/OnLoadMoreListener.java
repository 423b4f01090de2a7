/*
 * Single-method callback that receives the HqwxRefreshLayout whose load-more was triggered.
 */
package com.lorlanex.android.platform.widgets.pullrefresh.listener;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * 上拉加载更多回调，由 {@link HqwxRefreshLayout} 在有网络时调用。
 */
public interface OnLoadMoreListener {
    void onLoadMore(HqwxRefreshLayout refreshLayout);
}
