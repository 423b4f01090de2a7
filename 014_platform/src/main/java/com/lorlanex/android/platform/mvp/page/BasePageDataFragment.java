/*
 * Shows a paged list in a RecyclerView inside a pull-to-refresh layout, driven by the presenter
 * from getPresenter. onCreateView inflates the layout, attaches the fragment to the presenter, and
 * maps pull-to-refresh and taps on the status view to refreshData and load-more to
 * getNextPageDataList. The presenter answers through the IGetPageDataMvpView callbacks, which fill
 * the adapter and tell the refresh layout and status view how the load ended. The first refresh
 * runs in onCreateView, or with lazy loading on the first onResume after the view is created.
 */
package com.lorlanex.android.platform.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.mvp.IGetPageDataMvpView;
import com.lorlanex.android.platform.mvp.IGetPageDataPresenter;
import com.lorlanex.android.platform.page.databinding.PlatformCommonFragmentListBinding;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 通过presenter获取页码数据的fragment
 */
public abstract class BasePageDataFragment<T> extends BaseFragment implements IGetPageDataMvpView<T> {

    /**
     * Set in onCreateView from getPresenter; the wildcard accepts a presenter typed for any
     * supertype of this view.
     */
    protected IGetPageDataPresenter<? super IGetPageDataMvpView<T>> mPresenter;

    protected PlatformCommonFragmentListBinding binding;
    private HqwxRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected AbstractBaseRecycleViewAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlatformCommonFragmentListBinding.inflate(inflater);

        // Runs before getPresenter and getListAdapter, so subclasses can read their arguments
        // before building them.
        initIntentParams();

        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = mSmartRefreshLayout.getRecyclerView();
        mRecyclerView.setNestedScrollingEnabled(false);
        mLoadingStatusView = binding.statusView;
        mPresenter = getPresenter();

        // Attached before the listeners and the first refresh are set up.
        mPresenter.onAttach(this);

        //设置刷新加载监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                mPresenter.getNextPageDataList();
            }

            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                //刷新列表
                refreshData();
            }
        });

        // Tapping the status view, such as the error or empty view, retries with a refresh.
        mLoadingStatusView.setOnClickListener(v -> {
            refreshData();
        });

        mAdapter = getListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        initViews();

        if (!isLazyLoad()) {
            // Clearing the flag here stops onResume from refreshing a second time.
            isFirstResume = false;
            refreshData();
        }
        return binding.getRoot();
    }

    protected void refreshData() {
        mPresenter.getRefreshDataList();
    }


    /**
     * True until the current view's first refresh; onDestroyView sets it back so a recreated view
     * loads again.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            refreshData();
        }
        isFirstResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstResume = true;
    }

    /**
     * 初始化intent传递参数
     */
    protected void initIntentParams() {

    }

    /**
     * 初始化UI
     */
    protected void initViews() {

    }

    /**
     * 获取相关presenter
     *
     * @return
     */
    protected abstract IGetPageDataPresenter<? super IGetPageDataMvpView<T>> getPresenter();


    /**
     * 获取列表adapter
     *
     * @return
     */
    protected abstract AbstractBaseRecycleViewAdapter getListAdapter();

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is null if the view was never created.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    @Override
    public void onRefreshListData(List<T> data, boolean isNoMore) {
        // A refresh replaces the adapter contents, while a load-more below only appends.
        mAdapter.clearData();
        addDataToAdapter(data);
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.handleFinishRefreshData(isNoMore);
    }

    /**
     * 添加数据到adapter
     * @param data
     */
    protected abstract void addDataToAdapter(List<T> data);

    @Override
    public void onGetMoreListData(List<T> data, boolean isNoMore) {
        addDataToAdapter(data);
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.handleFinishLoadMoreData(isNoMore);
    }

    @Override
    public void onNoData() {
        mSmartRefreshLayout.handleNoData();

        // The empty view uses the subclass's image resource and text.
        mLoadingStatusView.showEmptyView(getEmptyResourceId(), getEmptyDataTips());
    }

    /**
     * 获取空布局提示
     * @return
     */
    protected abstract String getEmptyDataTips();

    /**
     * 获取空布局资源
     * @return
     */
    protected abstract int getEmptyResourceId();

    @Override
    public void onError(boolean isRefresh, Throwable e) {
        mSmartRefreshLayout.handleErrorData(isRefresh);

        // Only a failed refresh replaces the screen with the error view; a failed load-more keeps
        // the rows and leaves the report to the refresh layout.
        if (isRefresh) {
            mLoadingStatusView.showErrorView();
        }
    }

    @Override
    public void onNoMoreData() {
        mSmartRefreshLayout.handleNoMoreData();
    }

    @Override
    public void showLoadingView() {
        // The full-screen loading view appears only while the list is empty, so a load-more keeps
        // existing rows visible.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }

    /**
     * 是否开启懒加载
     * @return
     */
    protected boolean isLazyLoad() {
        // Subclasses return true to move the first load from onCreateView to the first onResume.
        return false;
    }
}
