/*
 * Pages through a server list with RxJava, keeping a running count of received rows and handing
 * each page to an IGetPageDataMvpView. getNextPageList and getRefreshList set the offset and page
 * size and call getData, which subscribes to the subclass's getObservable and adds the
 * subscription to the composite subscription. The subscriber from getObserver hides the loading
 * view, then either turns an unsuccessful response into an HqException or reads the list from the
 * response's data field and passes it to handleCallBackWithDataList. mDataSize drives both the
 * next offset and the choice between an empty list and the end of the list.
 */
package com.lorlanex.android.platform.mvp;

import android.util.Log;

import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.server.BaseRes;

import java.lang.reflect.Field;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class BaseLoadMorePresenter<V extends IGetPageDataMvpView<T>, RETURN_RES extends BaseRes, T> extends
        BaseMvpPresenter<V> {
    protected int from = 0;
    protected int rowsCount = ONE_PAGE_COUNT;
    protected int mDataSize;
    public static final int ONE_PAGE_COUNT = 15;
    /**
     * Values of 5 or less, including the default 0, fall back to ONE_PAGE_COUNT.
     */
    private int mCustomOnePageCount;

    /**
     * 设置 自定义 加载页大小
     * @param customOnePageCount
     */
    public void setCustomOnePageCount(int customOnePageCount) {
        this.mCustomOnePageCount = customOnePageCount;
    }

    public void getNextPageList(boolean isShowLoadingDialog) {
        // The next offset is the number of rows already received, e.g. 30 after two pages of 15.
        from = mDataSize;
        rowsCount = getRowCount();
        //首页加载时显示加载框
        if (!isShowLoadingDialog) {
            // An explicit request to show the loading view is kept; otherwise it is shown only for
            // the first page, when from is 0.
            isShowLoadingDialog = from == 0;
        }
        getData(isShowLoadingDialog, false, from, rowsCount);
    }

    private int getRowCount() {
        return mCustomOnePageCount > 5 ? mCustomOnePageCount : ONE_PAGE_COUNT;
    }

    public void getRefreshList(boolean isShowLoadingDialog) {
        rowsCount = getRowCount();
        // The count is reset before the request, so the refreshed page is counted from zero when
        // it arrives.
        mDataSize = 0;
        from = mDataSize;
        getData(isShowLoadingDialog, true, from, rowsCount);
    }

    protected void getData(final boolean isShowLoadingDialog, final boolean refreshData, int from, int rowsCount) {
        if (getCompositeSubscription() != null) {
            // The first subscribeOn runs the source on the io scheduler, while the later
            // main-thread subscribeOn is the one the doOnSubscribe action runs under, so the
            // loading view is shown on the main thread; results are also observed there.
            getCompositeSubscription().add(getObservable(refreshData, from, rowsCount)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (isShowLoadingDialog && isActive()) {
                                getMvpView().showLoadingView();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getObserver(refreshData, rowsCount)));
        } else {
            // Without a composite subscription no request is made; only this log entry records the
            // call.
            Log.e("TAG", "BaseLoadMorePresenter getData please set onRefreshViewEvent first");
        }
    }

    public abstract Observable<RETURN_RES> getObservable(boolean refreshData, int from, int rowsCount);

    public Subscriber getObserver(final boolean refreshData, int rowsCount) {
        Subscriber<RETURN_RES> subscriber = new Subscriber<RETURN_RES>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    // refreshData lets the view tell a failed refresh from a failed load-more.
                    getMvpView().onError(refreshData, e);
                }
            }

            @Override
            public void onNext(RETURN_RES res) {
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    if (res.isSuccessful()) {
                        List<T> dataList = null;
                        Class<? extends BaseRes> aClass = res.getClass();
                        // getDeclaredField sees only fields declared on the response's own runtime
                        // class, not inherited ones; if the field is missing or not a list, the
                        // exception is printed and dataList stays null, which the callback treats
                        // as an empty page.
                        try {
                            //通过反射读取响应中的data列表
                            Field data = aClass.getDeclaredField("data");
                            data.setAccessible(true);
                            Object o = data.get(res);
                            dataList = (List<T>) o;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleCallBackWithDataList(dataList, refreshData);
                    } else {
                        // An unsuccessful response is reported with its status code and message,
                        // and mDataSize is left unchanged.
                        getMvpView().onError(refreshData, new HqException(res.getStatusCode(), res.getMessage()));
                    }
                }
            }
        };
        return subscriber;
    }

    public void handleCallBackWithDataList(List<T> dataListFromResult, boolean isRefreshData) {
        if (isActive()) {
            //判断是否有数据
            if (dataListFromResult != null && dataListFromResult.size() > 0) {
                mDataSize += dataListFromResult.size();
                // Compared with the current page size: with 15 per page, 9 rows mean no further
                // pages.
                boolean isNoMore = dataListFromResult.size() < getRowCount();
                if (isRefreshData) {
                    getMvpView().onRefreshListData(dataListFromResult, isNoMore);
                } else {
                    getMvpView().onGetMoreListData(dataListFromResult, isNoMore);
                }
            } else {
                if (getMvpView() != null) {
                    // mDataSize decides between end-of-list and an empty list, so after a refresh
                    // reset an empty reply reports no data.
                    if (mDataSize > 0) {
                        getMvpView().onNoMoreData();
                    } else {
                        getMvpView().onNoData();
                    }
                }
            }
        }
    }
}
