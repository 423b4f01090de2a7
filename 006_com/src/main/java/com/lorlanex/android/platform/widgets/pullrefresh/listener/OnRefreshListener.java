/*
 * Single-method callback that receives the HqwxRefreshLayout whose pull-to-refresh was triggered.
 */
package com.lorlanex.android.platform.widgets.pullrefresh.listener;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * 下拉刷新回调，由 {@link HqwxRefreshLayout} 在有网络时调用。
 */
public interface OnRefreshListener {
    void onRefresh(HqwxRefreshLayout refreshLayout);
}
