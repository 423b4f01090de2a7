package com.lorlanex.android.platform.mvp;

import java.util.List;

/**
 * data holds only the page just fetched, not the whole list; isNoMore is true when that page was
 * shorter than the page size.
 */
public interface IGetPageDataMvpView<T> extends MvpView {
    /**
     * 刷新数据
     * @param data
     * @param isNoMore
     */
    void onRefreshListData(List<T> data, boolean isNoMore);

    /**
     * 加载数据
     * @param data
     * @param isNoMore
     */
    void onGetMoreListData(List<T> data, boolean isNoMore);

    /**
     * 没有数据
     */
    void onNoData();

    /**
     * 错误
     * @param isRefresh
     * @param e
     */
    void onError(boolean isRefresh, Throwable e);

    /**
     * 没有更多数据
     */
    void onNoMoreData();

}
