/*
 * Keeps a growing in-memory list of loaded items and a paging cursor for a list screen, and
 * reports each result to an IGetPageDataMvpView. A refresh clears the list and resets the cursor,
 * and a next-page request moves the cursor to the current item count; both then call the
 * subclass's getData. Fetched pages reach the list and the view only through
 * handleCallBackWithDataList, which appends the page and tells the view whether more may follow or
 * that nothing came back.
 */
package com.lorlanex.android.platform.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：获取分页数据
 */
public abstract class BaseGetPageDataPresenter<T, V extends IGetPageDataMvpView<T>> extends BaseMvpPresenter<V> implements
        IGetPageDataPresenter<V> {
    //存放数据
    protected List<T> dataList = new ArrayList<>();
    //开始的条数
    protected int from = 0;
    //行数
    protected int rowsCount = DEFAULT_ONE_PAGE_COUNT;

    //默认的单页加载个数
    public static final int DEFAULT_ONE_PAGE_COUNT = 12;
    //单页加载的个数
    protected int onePageCount = DEFAULT_ONE_PAGE_COUNT;

    /**
     * 当前页码(从1开始)
     *
     * @return
     */
    public int getPage() {
        // Derives the page from the items held: with 12 per page and 24 items, 24 / 12 + 1 = 3,
        // the next page to fetch; a partial 30 items also gives 3.
        return dataList.size() / onePageCount + 1;
    }

    @Override
    public void setOnePageCount(int pageCount) {
        onePageCount = pageCount;
    }

    /**
     * 获取从1开始的页码
     *
     * @return
     */
    protected int getPageNo() {
        int pageNo = 1;
        // Below one full page the result stays 1; otherwise the whole pages skipped are added, so
        // from = 24 with 12 per page gives 1 + 2 = 3.
        if (from >= onePageCount) {
            pageNo += from / onePageCount;
        }
        return pageNo;
    }

    /**
     * 获取pageSize
     *
     * @return
     */
    protected int getPageSize() {
        return onePageCount;
    }

    @Override
    public void resetPage() {
        from = 0;
        dataList.clear();
        rowsCount = onePageCount;
    }

    /**
     * 触发下拉刷新事件
     */
    @Override
    public void getRefreshDataList() {
        // rowsCount is taken from the old cursor before the reset, so it spans every row fetched
        // so far plus one page; clearing the list then leaves from at 0.
        rowsCount = from + onePageCount;
        dataList.clear();
        from = dataList.size();

        getData(false, true);
    }

    /**
     * 触发上拉加载事件
     */
    @Override
    public void getNextPageDataList() {
        from = dataList.size();
        rowsCount = onePageCount;
        //列表为空时显示加载框
        boolean isShowLoadingDialog = dataList.size() == 0;
        getData(isShowLoadingDialog, false);
    }

    /**
     * 获取Data
     *
     * @param isShowLoadingDialog 是否显示加载对话框
     * @param refreshData         是否刷新数据
     */
    protected abstract void getData(boolean isShowLoadingDialog, final boolean refreshData);

    /**
     * 处理回调
     *
     * @param dataListFromResult
     * @param isRefreshData      是否刷新数据
     */
    public void handleCallBackWithDataList(List<T> dataListFromResult, boolean isRefreshData) {
        //判断是否有数据
        if (dataListFromResult != null && dataListFromResult.size() > 0) {
            dataList.addAll(dataListFromResult);

            if (getMvpView() != null) {
                // A short page marks the end: with 12 per page, 7 returned items give isNoMore
                // true.
                boolean isNoMore = dataListFromResult.size() < onePageCount;

                if (isRefreshData) {
                    getMvpView().onRefreshListData(dataListFromResult, isNoMore);
                } else {
                    getMvpView().onGetMoreListData(dataListFromResult, isNoMore);
                }
            }
        } else {
            if (getMvpView() != null) {
                // On a null or empty page, items already held mean the end was reached, and none
                // mean the list is empty.
                if (dataList.size() > 0) {
                    getMvpView().onNoMoreData();
                } else {
                    getMvpView().onNoData();
                }
            }
        }
    }
}
