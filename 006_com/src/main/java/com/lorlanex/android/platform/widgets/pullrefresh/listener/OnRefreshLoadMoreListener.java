package com.lorlanex.android.platform.widgets.pullrefresh.listener;

/**
 * 同时处理刷新和加载更多；传给 HqwxRefreshLayout#setOnRefreshLoadMoreListener 时同一对象担任两个角色。
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
