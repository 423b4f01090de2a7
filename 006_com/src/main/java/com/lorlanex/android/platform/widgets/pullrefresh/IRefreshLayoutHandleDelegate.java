/*
 * Callbacks for reporting refresh and load-more results; HqwxRefreshLayout implements them by
 * finishing the matching animations.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

/**
 * 处理刷新和加载更多结果
 */
public interface IRefreshLayoutHandleDelegate {
    void handleFinishRefreshData(boolean isNoMore);
    void handleFinishLoadMoreData(boolean isNoMore);
    void handleNoMoreData();
    void handleNoData();
    void handleErrorData(boolean isRefresh);
}
