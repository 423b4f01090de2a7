/*
 * Deprecated list callbacks; the presenters here report to IGetPageDataMvpView instead.
 */
package com.lorlanex.android.platform.mvp;

import java.util.List;

@Deprecated
public interface BaseLoadMoreMvpView<T> extends MvpView {

    void onGetFirstListData(List<T> data);

    void onGetMoreListData(List<T> data);

    void onNoData();

    void onError(boolean isRefresh, Throwable e);

    void onNoMoreData(boolean isNoMore);
}
