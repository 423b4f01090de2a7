// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
// The calls the project makes through a RefreshLayout reference, plus the usual state getters.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadMore();
    RefreshLayout finishRefreshWithNoMoreData();
    RefreshLayout finishLoadMoreWithNoMoreData();
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    boolean autoRefresh();
    @NonNull RefreshState getState();
    boolean isRefreshing();
    boolean isLoading();
}
