package com.lorlanex.android.platform.mvp;

/**
 * 类描述：分页数据获取
 */
public interface IGetPageDataPresenter<V extends IGetPageDataMvpView> extends MvpPresenter<V> {
    /**
     * 重置页码
     */
    void resetPage();

    /**
     * 设置单页加载个数
     *
     * @param pageCount
     */
    void setOnePageCount(int pageCount);

    /**
     * 下拉刷新数据
     */
    void getRefreshDataList();

    /**
     * 加载下一页
     */
    void getNextPageDataList();
}
