/*
 * Wraps an inflated SmartRefreshLayout, RecyclerView, footer and a separate bottom "no more" view
 * into one pull-to-refresh list. Each pull goes through a network check and then to the refresh or
 * load-more listener, and the caller ends it with the finish methods or the
 * IRefreshLayoutHandleDelegate callbacks. When the caller reports no more data,
 * handleAddBottomNoMoreLayout decides whether the content is shorter than the visible area. Short
 * content shows this layout's own bottom view and ends normally; otherwise the library's
 * no-more-data footer is used. The decision is made at once for a single-item adapter and
 * otherwise on UIHandler, which also re-runs it 300 ms after each full data change seen by the
 * adapter observer.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

/**
 * @description 下拉刷新和上拉加载更多RecyclerView组件
 */
public class HqwxRefreshLayout extends FrameLayout implements IRefreshLayoutHandleDelegate {
    private RecyclerView mRecyclerView;
    private CustomSmartRefreshLayout mSmartRefreshLayout;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected DefaultRefreshFooter mRefreshFooterView;
    protected ViewGroup mLayoutBottomNoMore;
    private boolean mEnableFooterFollowWhenNoMoreData;
    /**
     * Footer height in pixels, taken from the attribute or the dimension resource; it is added to
     * the content height when deciding whether the list fills the view.
     */
    private int mFooterHeight;

    public CustomSmartRefreshLayout getmSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public HqwxRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public HqwxRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqwxRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this adds the inner views, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.platform_widget_refresh_loadmore_recyclerview
                , this);
        final TypedArray ta = context.obtainStyledAttributes(attrs
                , R.styleable.HqwxRefreshLayout);
        mEnableFooterFollowWhenNoMoreData = ta.getBoolean(R.styleable.HqwxRefreshLayout_hrlEnableFooterFollowWhenNoMoreData , true);
        boolean mEnableLoadMore = ta.getBoolean(R.styleable.HqwxRefreshLayout_hrlEnableLoadMore , false);
        int defaultFooterHeight = getResources().getDimensionPixelOffset(R.dimen.platform_footer_height);
        mFooterHeight = ta.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrlFooterHeight, defaultFooterHeight);
        int recyclerViewMarginLeft = ta.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrl_recyclerview_layout_marginLeft, 0);
        int recyclerViewMarginRight = ta.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrl_recyclerview_layout_marginRight, 0);
        ta.recycle();

        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshFooterView = findViewById(R.id.refresh_footer);
        mSmartRefreshLayout = findViewById(R.id.inner_smart_refresh_layout);
        mLayoutBottomNoMore = (ViewGroup) findViewById(R.id.layout_bottom_no_more);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The margins from the attributes apply only when the inflated RecyclerView has
        // margin-capable layout params.
        if (mRecyclerView.getLayoutParams() != null && mRecyclerView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mRecyclerView.getLayoutParams();
            marginLayoutParams.leftMargin = recyclerViewMarginLeft;
            marginLayoutParams.rightMargin = recyclerViewMarginRight;
        }
        setEnableFooterFollowWhenNoMoreData(mEnableFooterFollowWhenNoMoreData);

        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        //内容不满屏是否可以加载更多（true 设置可以加载更多，false 设置内容不够也不可以上拉加载）
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableLoadMore(mEnableLoadMore);
        // Heights below the default are ignored and the library's footer height is kept; the pixel
        // value is converted to dp for setFooterHeight.
        if(mFooterHeight >= defaultFooterHeight) {
            mSmartRefreshLayout.setFooterHeight(DisplayUtils.px2dip(mFooterHeight));
        }
        initListener();
    }

    public void setEnableFooterFollowWhenNoMoreData(boolean mEnableFooterFollowWhenNoMoreData) {
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(mEnableFooterFollowWhenNoMoreData);
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a network the load is finished at once and the listener is not called,
                // so the footer does not stay in the loading state.
                if(!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())){
                    ToastUtil.showMessage(getContext().getApplicationContext(), "当前网络不可用");
                    refreshLayout.finishLoadMore();
                } else {
                    if(mLoadMoreListener != null){
                        mLoadMoreListener.onLoadMore(HqwxRefreshLayout.this);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same network check for refresh; the bottom view is hidden only when a refresh
                // actually proceeds.
                if(!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())){
                    ToastUtil.showMessage(getContext().getApplicationContext(), "当前网络不可用");
                    refreshLayout.finishRefresh();
                } else {
                    //刷新时隐藏底部"没有更多"布局
                    mLayoutBottomNoMore.setVisibility(GONE);

                    if(mRefreshListener != null){
                        mRefreshListener.onRefresh(HqwxRefreshLayout.this);
                    }
                }
            }
        });
    }

    /**
     * The one listener replaces both the refresh listener and the load-more listener set by the
     * separate setters.
     */
    public HqwxRefreshLayout setOnRefreshLoadMoreListener(com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshLoadMoreListener listener){
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public void finishRefresh(){
        if(mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * With isNoMore set, handleAddBottomNoMoreLayout chooses between the own bottom view and the
     * library's no-more footer.
     */
    public void finishRefresh(boolean isNoMore){
        if(mSmartRefreshLayout != null) {
            if(isNoMore){
                finishRefreshWithNoMoreData();
            } else {
                finishRefresh();
            }
        }
    }

    public void finishLoadMore(){
        if(mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public void finishLoadMore(boolean isNoMore){
        if(mSmartRefreshLayout != null) {
            if(isNoMore){
                finishLoadMoreWithNoMoreData();
            } else {
                finishLoadMore();
            }
        }
    }

    public void finishRefreshWithNoMoreData(){
        handleAddBottomNoMoreLayout(true);
    }

    /**
     * Short content shows this layout's bottom view and finishes plainly, leaving the library's
     * no-more state unset; otherwise the view is hidden and the refresh finishes with no more
     * data. In both cases the observer is attached so later data changes re-check the height.
     */
    private void finishRefreshWithNoMoreDataInner(boolean isShouldShowBottomNoMoreLayout){
        if(isShouldShowBottomNoMoreLayout){
            //内容不满一屏时展示"没有更多"布局
            mLayoutBottomNoMore.setVisibility(VISIBLE);
            if(mSmartRefreshLayout != null){
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            mLayoutBottomNoMore.setVisibility(GONE);
            mSmartRefreshLayout.finishRefreshWithNoMoreData();
        }
        registerAdapterDataObserver();
    }

    /**
     * Same as the refresh variant, applied to a finished load-more.
     */
    private void finishLoadMoreWithNoMoreDataInner(boolean isShouldShowBottomNoMoreLayout){
        if(isShouldShowBottomNoMoreLayout){
            //内容不满一屏时展示"没有更多"布局
            mLayoutBottomNoMore.setVisibility(VISIBLE);
            if(mSmartRefreshLayout != null){
                mSmartRefreshLayout.finishLoadMore();
            }
        } else {
            mLayoutBottomNoMore.setVisibility(GONE);
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        registerAdapterDataObserver();
    }

    public void finishLoadMoreWithNoMoreData(){
        handleAddBottomNoMoreLayout(false);
    }

    private void handleAddBottomNoMoreLayout(boolean isRefresh) {
        if(mRecyclerView == null){
            return;
        }

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        boolean isShouldShowBottomNoMoreLayout = false;
        // A count above 0 and below 2 means exactly one item, which is decided at once. An empty
        // adapter, a missing adapter or two or more items go through the handler and a height
        // measurement.
        if(adapter != null && adapter.getItemCount() > 0 && adapter.getItemCount() < 2) {
            //唯一一项为空数据类型时不展示"没有更多"布局
            if(adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 9999) {
                    isShouldShowBottomNoMoreLayout = false;
            } else {
                isShouldShowBottomNoMoreLayout = true;
                mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            }
            if(isRefresh) {
                finishRefreshWithNoMoreDataInner(isShouldShowBottomNoMoreLayout);
            } else {
                finishLoadMoreWithNoMoreDataInner(isShouldShowBottomNoMoreLayout);
            }
            return;
        }

        // Queued rather than run inline, so the measurement happens when the handler's looper
        // reaches this message.
        Message msg = Message.obtain();
        //其他情况需要计算RecyclerView高度后再决定底部布局的展示
        if(isRefresh){
            msg.what = UIHandler.MSG_REFRESH;
        } else {
            msg.what = UIHandler.MSG_LOAD_MORE;
        }
        mUIHandler.sendMessage(msg);
    }

    /**
     * Attaches the observer only when the RecyclerView's adapter differs from the one last
     * observed. The first time it creates the observer; later it unregisters the observer from the
     * old adapter before registering it on the new one.
     */
    private void registerAdapterDataObserver() {
        if(mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return;
        }

        if(mRecyclerView.getAdapter() != mCurrentAdapterDataObserverAdapter) {
            try {
                if(mAdapterDataObserver == null || mCurrentAdapterDataObserverAdapter == null) {
                    mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
                        // Only onChanged is overridden, so only full data-set changes schedule a
                        // re-check; item-range notifications do not. The re-check runs 300 ms
                        // after the change.
                        @Override
                        public void onChanged() {
                            super.onChanged();
                            Message message = Message.obtain();
                            message.what = UIHandler.MSG_DATA_CHANGED;
                            mUIHandler.sendMessageDelayed(message, 300);
                        }
                    };
                } else {
                    mCurrentAdapterDataObserverAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
                }

                mCurrentAdapterDataObserverAdapter = mRecyclerView.getAdapter();
                mCurrentAdapterDataObserverAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The observer and the adapter it is registered on; both stay null until the first no-more
     * finish with an adapter set.
     */
    RecyclerView.AdapterDataObserver mAdapterDataObserver;
    RecyclerView.Adapter mCurrentAdapterDataObserverAdapter;
    /**
     *@return RecyclerView显示不满一页时返回true，此时展示"没有更多"布局
     */
    private boolean computeRecyclerHeight() {
        boolean isShouldShowBottomNoMoreLayout = false;
        try {
            Rect refreshLayoutRect = new Rect();
            // Only the on-screen part counts, so a layout that is partly clipped or off screen
            // reports a smaller height.
            mSmartRefreshLayout.getGlobalVisibleRect(refreshLayoutRect);
            int height = refreshLayoutRect.bottom - refreshLayoutRect.top;
            int scrollRange = mRecyclerView.computeVerticalScrollRange();
            if(scrollRange + mFooterHeight < height) {
                isShouldShowBottomNoMoreLayout = true;
                mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            }else {
                mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isShouldShowBottomNoMoreLayout;
    }

    /**
     * Created with the view, so it uses the looper of the constructing thread.
     */
    UIHandler mUIHandler = new UIHandler(this);
    interface AddBottomListener {
        void shouldHideBottomNoMoreLayout(boolean isShouldHide);
    }

    /**
     * Holds the layout only weakly, so a delayed message does not keep the view reachable; when
     * the reference is cleared, the message is dropped.
     */
    private static class UIHandler extends Handler{
        private static final int MSG_REFRESH = 0x01;
        private static final int MSG_LOAD_MORE = 0x02;
        private static final int MSG_DATA_CHANGED = 0x03;
        private WeakReference<HqwxRefreshLayout> mReference;

        public UIHandler(HqwxRefreshLayout hqwxRefreshLayout) {
            mReference = new WeakReference<>(hqwxRefreshLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            HqwxRefreshLayout hqwxRefreshLayout = mReference.get();
            if(hqwxRefreshLayout == null){
                return;
            }

            // Every message recomputes the height first, so the decision uses the layout as it is
            // when the message is handled.
            boolean isShouldShowBottomNoMoreLayout = hqwxRefreshLayout.computeRecyclerHeight();
            switch (msg.what){
                case MSG_REFRESH:
                    hqwxRefreshLayout.finishRefreshWithNoMoreDataInner(isShouldShowBottomNoMoreLayout);
                    break;
                case MSG_LOAD_MORE:
                    hqwxRefreshLayout.finishLoadMoreWithNoMoreDataInner(isShouldShowBottomNoMoreLayout);
                    break;
                case MSG_DATA_CHANGED:
                    // A data change only toggles the bottom view; it does not finish any refresh
                    // or load.
                    hqwxRefreshLayout.showBottomNoMoreLayout(isShouldShowBottomNoMoreLayout);
                break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public HqwxRefreshLayout setOnRefreshListener(OnRefreshListener listener){
        mRefreshListener = listener;
        return this;
    }

    public HqwxRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener){
        mLoadMoreListener = listener;
        return this;
    }

    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    public HqwxRefreshLayout setEnableLoadMore(boolean enabled){
        if(mSmartRefreshLayout != null){
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
        return this;
    }

    public HqwxRefreshLayout setEnableRefresh(boolean enabled) {
        if(mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enabled);
            // Turning refresh off also stops over-scroll drag, so the top can no longer be pulled.
            mSmartRefreshLayout.setEnableOverScrollDrag(enabled);
        }
        return this;
    }

    public void setFooterViewFinishDuration(int finishTime){
        if(mRefreshFooterView != null){
            mRefreshFooterView.setFinishDuration(finishTime);
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        mSmartRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void handleFinishRefreshData(boolean isNoMore) {
        finishRefresh(isNoMore);
    }

    @Override
    public void handleFinishLoadMoreData(boolean isNoMore) {
        finishLoadMore(isNoMore);
    }

    @Override
    public void handleNoMoreData() {
        finishLoadMore(true);
    }

    @Override
    public void handleNoData() {
        // Ends the refresh, marks no more data and turns load-more off, so an empty list cannot be
        // pulled up to load.
        finishRefresh();
        setNoMoreData(true);
        setEnableLoadMore(false);
    }

    @Override
    public void handleErrorData(boolean isRefresh) {
        // Finishes both the refresh and the load-more whatever isRefresh says, without setting any
        // no-more state.
        finishRefresh();
        finishLoadMore();
    }

    private void showBottomNoMoreLayout(boolean isShow) {
        if(mLayoutBottomNoMore  == null) {
            return;
        }

        if(isShow){
            mLayoutBottomNoMore.setVisibility(VISIBLE);
        } else {
            mLayoutBottomNoMore.setVisibility(GONE);
        }
    }

    /**
     * Called by CustomSmartRefreshLayout when the spinner offset passes 300.
     */
    public void hideBottomNoMoreLayout(){
        showBottomNoMoreLayout(false);
    }

}
