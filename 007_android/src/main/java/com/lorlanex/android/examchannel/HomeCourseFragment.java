/*
 * Shows one exam category's home course feed in a two-column staggered RecyclerView and forwards
 * the list's scrolling to a parent fragment and an optional scroll listener. onCreate reads the
 * category id and builds the presenter. onCreateView wires the refresh layout, layout manager,
 * adapter, scroll listeners, exposure stats and gift observer, then attaches both presenters and
 * starts a non-forced load. Results come back through onGetDiscoverModelSuccess or Failure; a
 * non-cached result also fetches a float banner, which is handed to the parent listener. EventBus
 * messages update the live subscription state while the view exists, and onDestroyView undoes the
 * registrations made in onCreateView.
 */
package com.lorlanex.android.examchannel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.liveinfo.entity.SubscribeBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.study.entity.NewBannerBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.examchannel.base.EcBaseFragment;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.GiftModelManager;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.stat.ExposureStatManager;
import com.lorlanex.android.examchannel.stat.RecyclerViewExposureStat;
import com.lorlanex.android.examchannel.widget.HomeMallItemDecoration;
import com.lorlanex.android.examchannel.widget.OffsetStaggeredGridLayoutManager;
import com.lorlanex.android.livechannel.IChangeHomeTabIconListener;
import com.lorlanex.android.livesubscribe.OnLiveSubscribeClickImpl;
import com.lorlanex.android.onekeylogin.core.IOneKeyLogin;
import com.lorlanex.android.onekeylogin.core.Utils;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatParamStorage;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.wechatsale.listener.OnWechatAddClickListener;
import com.lorlanex.android.wechatsale.presenter.IWechatSaleMVPViewV2;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenterV2;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * <pre>
 *     desc   : 课程列表Fragment
 * </pre>
 */

public class HomeCourseFragment extends EcBaseFragment implements
        HomeCourseContract.HomeTabMvpView, ScreenAutoTracker , IWechatSaleMVPViewV2 {

    private static final String TAG = "HomeCourseFragment";

    /**
     * Fed from the RecyclerView scroll listener. Up and down follow the sign of dy on each scroll
     * step, with dy > 0 reported as onScrollDown. Idle and dragging follow scroll state changes,
     * and the settling state is not forwarded.
     */
    public interface OnScrollListener {
        void onScrollUp(View recyclerView);

        void onScrollDown(View recyclerView);

        void onScrollIdle(View recyclerView);

        void onScrollDragging(View recyclerView);
    }

    /**
     * May be set or cleared at any time, because every call site checks for null. It takes effect
     * from the next scroll event.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Written by newInstance and read in onCreate. Without arguments the category id stays 0.
     */
    protected static final String ARG_SECOND_CATEGORY_ID = "arg_second_category_id";

    /**
     * Drives the model, adapter, exposure stats, event filtering, WeChat requests and strategy
     * lookup. refresh(int) can replace it later.
     */
    private int mSecondCategoryId;
    private OnScrollListener mOnScrollListener;

    protected CustomSmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    private HomeCourseAdapterV2 mAdapter;
    /**
     * Created in onCreate, attached in onCreateView and detached in onDestroyView, so its
     * callbacks only reach a live view.
     */
    private HomeCoursePresenter<HomeCourseContract.HomeTabMvpView> mPresenter;
    private WechatSalePresenterV2 mWechatSalePresenterV2;

    public static HomeCourseFragment newInstance(int secondCategoryId) {
        Bundle arg = new Bundle();
        arg.putInt(ARG_SECOND_CATEGORY_ID, secondCategoryId);
        HomeCourseFragment fragment = new HomeCourseFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The parent is kept only if it implements the listener. Otherwise the field stays null and
     * showFloatBanner does nothing. Other code re-queries getParentFragment instead of using this
     * field.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IHomeCourseFragmentListener) {
            mCourseFragmentListener = (IHomeCourseFragmentListener) parentFragment;
        }
    }

    /**
     * The presenter and handler must exist before onCreateView, which attaches the presenter and
     * passes the handler to the adapter. new Handler() binds to the current thread's looper, which
     * is the main thread here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSecondCategoryId = arguments.getInt(ARG_SECOND_CATEGORY_ID);
        }
        mPresenter = new HomeCoursePresenter<>(getHomeTabModel(mSecondCategoryId),
                DataApiFactory.getInstance().getOtherjApi());
        mRefreshHandler = new Handler();
    }

    /**
     * Hook for subclasses to supply a different model. The default combines the server API, a disk
     * LRU cache and two other data APIs for this category.
     */
    protected IHomeTabModel getHomeTabModel(int secondCategoryId) {

        return new HomeTabModelImplV3(DataApiFactory.getInstance().getServerApi(),
                SimpleDiskLruCache.newInstance(getContext()),
                DataApiFactory.getInstance().getOtherjApi(), DataApiFactory.getInstance().getDiscoverjApi(),
                secondCategoryId);
    }

    /**
     * Hook for subclasses to supply a different adapter. The refresh handler is shared so
     * onDestroyView can clear anything the adapter posted.
     */
    protected HomeCourseAdapterV2 getHomeCourseAdapter(int secondCategoryId, Handler refreshHandler) {
        return new HomeCourseAdapterV2(secondCategoryId,refreshHandler );
    }

    /**
     * Created in onCreateView. The methods that read isGoBeyond assume the view has been created.
     */
    private OffsetStaggeredGridLayoutManager mOffsetStaggeredGridLayoutManager;

    private boolean isScrollGoBeyond(RecyclerView recyclerView) {
     return    mOffsetStaggeredGridLayoutManager.isGoBeyond();
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroyView, so events are handled
     * only while a view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // With a null parent, the root's layout_ attributes are not resolved against the
        // container.
        View contentView = inflater.inflate(R.layout.ec_fragment_discover_course, null);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mSmartRefreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // With a network, the listener forces a reload and logs a stat event. Without one, it
        // shows a toast and finishes the refresh at once, so the indicator does not hang waiting
        // for a result that will never come.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if  (NetworkUtils.isNetworkAvailable(getActivity())){
                   loadData(true);
                   StatAgent.onEvent(getActivity().getApplicationContext(), "Home_Refresh");
            }else{
                ToastUtil.showMessage(getContext(), getString(R.string.network_not_available_new));
                setFinishRefresh();
            }
        });
        // Pull-to-refresh stays off until a non-empty result arrives in onGetDiscoverModelSuccess.
        // Load-more is never enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mRecyclerView.scrollToPosition(1);
        // The first argument is twice the screen height, for example 4000 px on a 2000 px screen.
        // The existing comment on onIsEnableScrollToTop ties isGoBeyond to this threshold.
        mOffsetStaggeredGridLayoutManager = new OffsetStaggeredGridLayoutManager(DisplayUtils.getScreenHeight(getActivity()) * 2,2, RecyclerView.VERTICAL);
        mOffsetStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mOffsetStaggeredGridLayoutManager.setItemPrefetchEnabled(true);
        mRecyclerView.setLayoutManager(mOffsetStaggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(new HomeMallItemDecoration());
        mAdapter = getHomeCourseAdapter(mSecondCategoryId,mRefreshHandler);
        mAdapter.setLiveBookListener(mLiveBookListener);
        // Only full data-set changes reset the offset tracking, for example after
        // notifyDataSetChanged. Range notifications leave it untouched.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mOffsetStaggeredGridLayoutManager.reset();
            }
        });
        // The request result arrives later in onGetWechatSaleSuccess or onGetWechatSaleFailed. The
        // click handler itself shows nothing.
        mAdapter.setWechatAddClickListener(new OnWechatAddClickListener() {
            @Override
            public void onAddClicked(View view, ISaleBean iSaleBean) {
                if (mWechatSalePresenterV2 != null) {
                    mWechatSalePresenterV2.getHomeWechatSaleCode(ServiceFactory.getAccountService().getHqToken(),mSecondCategoryId
                            , getTerminalType(), getTerminalPage());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The settling state is ignored, so a fling reports dragging and then idle only.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrollIdle(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrollDragging(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is recomputed before isGoBeyond is read below. The returned value
                // itself is not kept.
                mOffsetStaggeredGridLayoutManager.computeVerticalScrollOffset();
                // The parent is told only when the flag differs from the cached one, so it hears
                // once per threshold crossing. For example, moving past the threshold turns
                // isGoBeyond true, calls changeHomeTabIcon(false) and caches true.
                if (getParentFragment() != null && getParentFragment() instanceof IChangeHomeTabIconListener) {
                    if (mOffsetStaggeredGridLayoutManager.isGoBeyond() != isEnableScrollToTop) {
                        ((IChangeHomeTabIconListener) getParentFragment()).changeHomeTabIcon(!mOffsetStaggeredGridLayoutManager.isGoBeyond());
                        isEnableScrollToTop = mOffsetStaggeredGridLayoutManager.isGoBeyond();
                    }
                }
                // The direction callbacks fire on every step with a non-zero dy. The check below
                // only decides whether mCurrentScrollState changes, and dy == 0 leaves it as it
                // was.
                int currentScrollState = 0;
                if (dy > 0) {
                    currentScrollState = SCROLL_DOWN;
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollDown(recyclerView);
                    }
                } else if (dy < 0) {
                    currentScrollState = SCROLL_UP;
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollUp(recyclerView);
                    }
                }
                if (currentScrollState == 0 || mCurrentScrollState == currentScrollState) {
                    return;
                }
                mCurrentScrollState = currentScrollState;

            }
        });
        // A second scroll listener that tracks item exposure for this category. It is paused and
        // resumed in onPause and onResume.
        mRecyclerViewExposureStat = new RecyclerViewExposureStat(mAdapter, mRecyclerView, mSecondCategoryId);
        mRecyclerView.addOnScrollListener(mRecyclerViewExposureStat);

        // Observing with the view lifecycle owner stops updates after onDestroyView and avoids
        // duplicate observers when the view is recreated.
        GiftModelManager.getInstance().getGiftModelData().observe(getViewLifecycleOwner(), new Observer<GiftModel>() {
            @Override
            public void onChanged(@Nullable GiftModel giftModel) {
                if (mAdapter != null) {
                    mAdapter.updateGift(giftModel);
                }
            }

        });
        // The presenters are attached only after the adapter is set, so callbacks can use
        // mAdapter. The WeChat presenter is rebuilt for each new view, and the first load runs
        // last.
        mPresenter.onAttach(this);
        mWechatSalePresenterV2 = new WechatSalePresenterV2(DataApiFactory.getInstance().getOtherjApi());
        mWechatSalePresenterV2.onAttach(this);
        mSmartRefreshLayout.setCategoryId(mSecondCategoryId);
        loadData(false);

        return contentView;
    }


    /**
     * A null bean only shows a toast. Otherwise the sale page opens with the bean's JSON and this
     * page's title.
     */
    private void showWechatDialog(ISaleBean iSaleBean) {
        if (iSaleBean!=null) {
            AppRouter.startWechatSaleGroundActivity(getActivity(),iSaleBean.getJsonString(),title());
        }else{
            ToastUtil.showMessage(getActivity(),"获取数据错误，请稍候重试");
        }
    }

    /**
     * Overridable, and sent with both the feed load and the WeChat sale request.
     */
    protected String getTerminalPage() {
        return "8";
    }

    protected int getTerminalType() {
        return 1;
    }

    /**
     * forceRequest is true only for pull-to-refresh. The initial load and refresh(int) pass false.
     * Results return through the HomeTabMvpView callbacks.
     */
    private void loadData(boolean forceRequest) {
        mPresenter.getDiscoverModel(ServiceFactory.getAccountService().getHqToken(), mSecondCategoryId, forceRequest, getTerminalType(), getTerminalPage());
    }

    /**
     * Values stored in mCurrentScrollState. 0 means no direction has been recorded yet.
     */
    private static final int SCROLL_UP = 1;
    private static final int SCROLL_DOWN = 2;
    private int mCurrentScrollState;

    private Handler mRefreshHandler;

    // for直播订阅，当直播预约成功时 ,刷新数据
    public void onEventMainThread(LogicMessage msg) {
        if (msg.type == LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            int secondCategoryId = (int) msg.get("secondCategoryId");
            int liveId = (int) msg.get("liveId");
            if (secondCategoryId == mSecondCategoryId && mAdapter != null) {
                boolean isNeedUpdate =  mAdapter.updateLiveSubscribed(liveId);
                mAdapter.notifyDataSetChanged();
                // 如果更新过mData，则需要更新数据库的数据状态
                if (isNeedUpdate) {
                    mPresenter.updateLiveSubscribeState(liveId, 1);
                }
            }
        } else if (msg.type == LogicType.ON_LOGOT) {
            mAdapter.updateLiveSubscribeState(0);
            mAdapter.notifyDataSetChanged();
        } else if (msg.type == LogicType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE) {
            if (mOnLiveSubscribeClickImpl != null) {
                mOnLiveSubscribeClickImpl.notifyHandleAddCalendarEvent();
            }
        }
    }

    private RecyclerViewExposureStat mRecyclerViewExposureStat;

    /**
     * Unregistering first stops events from touching a view being torn down.
     * removeCallbacksAndMessages(null) drops every pending post on the shared handler.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mPresenter.onDetach();
        if (mWechatSalePresenterV2 != null) {
            mWechatSalePresenterV2.onDetach();
        }
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The resumed category is recorded in the shared exposure manager so stats attribute to the
     * visible tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null){
            mAdapter.notifyLivePageState(mRecyclerView, "page_resume");
        }
        if (mRecyclerViewExposureStat != null) {
            mRecyclerViewExposureStat.onPageResume();
        }
        ExposureStatManager.getInstance().setResumeSecondCategoryId(mSecondCategoryId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null){
            mAdapter.notifyLivePageState(mRecyclerView, "page_pause");
        }
        if (mRecyclerViewExposureStat != null) {
            mRecyclerViewExposureStat.onPagePause();
        }
    }

    /**
     * True while the fragment is added to its activity, even if its view has been destroyed.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The refresh indicator finishes unless the result is an empty cache. So an empty cache leaves
     * it running, while a non-empty cache or any network result stops it. Only network results
     * reset the scroll flags and request the float banner.
     */
    @Override
    public void onGetDiscoverModelSuccess(HomeCourseBean model) {
        if (!model.getPairs().isEmpty() || !model.isCache()) {
            setFinishRefresh();
        }
        mAdapter.setPairs(model.getPairs(), model.isCache());
        if (!model.getPairs().isEmpty()){
            handleScrollToExcellentCourse(!model.isCache());
            mSmartRefreshLayout.setEnableRefresh(true);
        }
        if (isEnableScrollToTop) {
            // Any earlier threshold state is cleared when new data arrives, and the parent is told
            // with changeHomeTabIcon(true).
            isEnableScrollToTop = false;
            ((IChangeHomeTabIconListener) getParentFragment()).changeHomeTabIcon(!isEnableScrollToTop);
        }
        if (!model.isCache()) {
            mPresenter.getFloatBanner(mSecondCategoryId);
        }
    }

    /**
     * 判断是否需要跳转到热门精品课
     */
    private void handleScrollToExcellentCourse(boolean isReset) {
        try {
            // The search stops early unless the parent asked for this tab's course list, and it
            // needs the adapter, its pairs and the list.
            if (!isNeedToScrollToExcellentCourse()) {
                return;
            }
            if (mAdapter == null || mAdapter.getMPairs() == null || mRecyclerView == null) {
                return;
            }
            // Only network data clears the parent's request. A cached result scrolls but leaves
            // the request set, so the following network result scrolls again.
            if (isReset && getParentFragment() instanceof IHomeCourseFragmentListener) {
                ((IHomeCourseFragmentListener) getParentFragment()).setScrollToCourseList(false);
                ((IHomeCourseFragmentListener) getParentFragment()).setCurrentSwitchId(-1);
            }
            List<Pair<Integer, List<?>>> pairs = mAdapter.getMPairs();
            int excellentIndex = -1;
            // Finds the first section whose type is one of the four listed. For example, types [1,
            // 3, 7, 6] give index 2.
            for (int i = 0; i < pairs.size(); i++) {
                //精品课数据的类型：热门精品好课，热门精品好课--直播页，热门精品好课--微课页,主播美空-直播页
                Integer type = pairs.get(i).first;
                if (type == 7 || type == 6 || type == 9 ||
                        type == 10) {
                    excellentIndex = i;
                    break;
                }
            }
            // The section index is converted to an adapter position, and position 0 or less means
            // no scroll. The scroll is posted 300 ms later on the RecyclerView so it runs after
            // the adapter update has been laid out.
            if (excellentIndex > -1) {
                int positionForSection = mAdapter.getPositionForSection(excellentIndex);
                if (positionForSection > 0) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                                ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(positionForSection, 0);
                            }
                        }
                    }, 300);

                }
            }
        } catch (Exception e) {
            YLog.error(this, " HomeCourseFragment handleScrollToExcellentCourse ", e);
        }
    }

    /**
     * @return true 需要在刷新下面列表后，去跳转到热门精品好课。
     */
    private boolean isNeedToScrollToExcellentCourse() {
        return getParentFragment() != null && getParentFragment() instanceof IHomeCourseFragmentListener && ((IHomeCourseFragmentListener) getParentFragment()).isScrollToCourseList() && ((IHomeCourseFragmentListener) getParentFragment()).getCurrentSwitchId() == mSecondCategoryId;
    }

    /**
     * The adapter keeps its current contents, and only the indicator is stopped.
     */
    @Override
    public void onGetDiscoverModelFailure(Throwable ex) {
        YLog.error(this, "onGetDiscoverModelFailure!", ex);
        setFinishRefresh();
    }

    /**
     * Null-safe so it can run before onCreateView has assigned the layout.
     */
    protected void setFinishRefresh() {
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
    }

    protected void setFinishLoadMore() {
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * False when no adapter exists yet.
     */
    private boolean isNeedRefreshList() {
        return mAdapter != null && mAdapter.isNeedRefreshList();
    }

    /**
     * Also used as the belong page of subscriptions and as the title passed to the WeChat sale
     * page.
     */
    @Override
    protected String title() {
        return "考试频道页";
    }

    /**
     * When logged in, a free live starts the subscribe flow and a paid one opens its detail page.
     * When logged out, a user with a stored login goes to phone login, and otherwise one-key login
     * starts; if it is unavailable, nothing happens.
     */
    private final OnLiveBookListener mLiveBookListener = (view, goodsLiveDetailBean) -> {
        if (ServiceFactory.getAccountService().isLogin()) {
            if (goodsLiveDetailBean.isFree()) {
                onSubscribeClick(goodsLiveDetailBean);
            } else {
                AppRouter.startGoodsLiveDetailActivity(view.getContext(), goodsLiveDetailBean.id);
            }
        } else {
            if (AccountPrefUtils.isLogged(getContext())) {
                AppRouter.startAccountPhoneLogin(view.getContext());
            } else {
                IOneKeyLogin oneKeyLogin = Utils.INSTANCE.getOneKeyLogin();
                if (oneKeyLogin != null) {
                    oneKeyLogin.start(
                            requireActivity(),
                            ServiceFactory.getAppService().getIntentIdString(requireContext()),
                            true,
                            true
                    );
                }
            }
        }
    };

    /**
     * Holds the last banner from the presenter and is null until the first network load returns
     * one.
     */
    private NewBannerBean mFloatBanner;
    /**
     * Created on the first subscribe click and reused afterwards with a new bean each time.
     */
    private OnLiveSubscribeClickImpl mOnLiveSubscribeClickImpl;
    private IHomeCourseFragmentListener mCourseFragmentListener;
    /**
     * 外部依附组件要实现的接口
     */
    public interface IHomeCourseFragmentListener {
        void showFloatBanner(NewBannerBean bannerBean);

        boolean isScrollToCourseList();

        void setScrollToCourseList(boolean isScroll);

        int getCurrentSwitchId();

        void setCurrentSwitchId(int currentSwitchId);
    }

    /**
     * The banner is always stored but shown only while resumed. A parent can still read it later
     * through getFloatBanner.
     */
    @Override
    public void onGetFloatBanner(NewBannerBean newBannerBean) {
        mFloatBanner = newBannerBean;
        if (isResumed()) {
            showFloatBanner();
        }
    }


    private void showFloatBanner() {
        if (mFloatBanner != null && mCourseFragmentListener != null) {
            mCourseFragmentListener.showFloatBanner(mFloatBanner);
        }
    }

    public NewBannerBean getFloatBanner() {
        return mFloatBanner;
    }

    /**
     * 滚动到列表顶部
     */
    public void onScrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            isEnableScrollToTop = false;
        }
    }

    /**
     * Caches the last isGoBeyond value reported to the parent, so true means the list is past the
     * threshold.
     */
    private boolean isEnableScrollToTop = false;

    // 列表滚动超出偏移阈值时返回true，否则false
    public boolean onIsEnableScrollToTop() {
        return  mOffsetStaggeredGridLayoutManager.isGoBeyond();
    }

    /**
     * 预约按钮点击事件
     */
    private void onSubscribeClick(GoodsLiveDetailBean detailBean) {
        if (detailBean == null) {
            ToastUtil.showMessage(getActivity().getApplicationContext(), "当前直播详情信息为空！");
            return;
        }
        StatParamStorage.StatParams statParams = StatParamStorage.getInstance().getStatParams(1);
        statParams.setBelongPage("频道页-直播预约");

        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.startTime = detailBean.startTime;
        subscribeBean.endTime = detailBean.endTime;
        subscribeBean.liveId = detailBean.id;
        subscribeBean.isSubscribe = detailBean.isSubscribe();

        subscribeBean.topId = detailBean.topId;
        subscribeBean.sid = detailBean.sid;
        subscribeBean.teacherId = detailBean.teacherId;
        subscribeBean.teacherName = detailBean.teacherName;
        subscribeBean.cname = detailBean.cname;
        subscribeBean.lastLessonId = detailBean.lessonId;
        subscribeBean.secondCategoryId = detailBean.secondCategoryId;
        // A missing category name is looked up from the app service and written back into
        // detailBean itself, but only when the id is positive.
        if (TextUtils.isEmpty(detailBean.secondCategoryName) && detailBean.secondCategoryId > 0) {
            detailBean.secondCategoryName = ServiceFactory.getAppService().getCategoryName(detailBean.secondCategoryId);
        }
        subscribeBean.secondCategoryName = detailBean.secondCategoryName;
        subscribeBean.categoryId = detailBean.categoryId;
        subscribeBean.categoryName = detailBean.categoryName;
        subscribeBean.belongPage = this.title();

        subscribeBean.lessonName = detailBean.getTitle();
        subscribeBean.isFree = detailBean.isFree();
        subscribeBean.isSummit = detailBean.isSummit();
        subscribeBean.liveLessonId = detailBean.liveLessonId;
        subscribeBean.liveLessonName = detailBean.liveLessonName;
        subscribeBean.roomId = detailBean.classId;
        subscribeBean.seatNum = detailBean.getBelongSeatNum();
        subscribeBean.liveProductId = detailBean.liveProductId;
        subscribeBean.setGoodsId(detailBean.goodsId);

        // Strategy fields are added only if a strategy exists for this category with type 2.
        StrategyBean strategy = StrategyManager.getInstance().getStrategy(mSecondCategoryId, 2);
        if (strategy != null) {
            subscribeBean.setStrategyBelongExam(strategy.getStrategyBelongExam());
            subscribeBean.setStrategyId(strategy.getId());
            subscribeBean.setStrategyName(strategy.getName());
            subscribeBean.setStrategySortNum(strategy.getStrategySortNum());
        }

        // The handler gets this fragment's composite subscription and share source 1 when first
        // created. Later clicks only swap its bean.
        if (mOnLiveSubscribeClickImpl == null) {
            mOnLiveSubscribeClickImpl = new OnLiveSubscribeClickImpl(getActivity(), getActivity().getApplicationContext(),
                    subscribeBean, mCompositeSubscription);
            mOnLiveSubscribeClickImpl.setShareSource(1);
        } else {
            mOnLiveSubscribeClickImpl.setSubscribeBean(subscribeBean);
        }
        mOnLiveSubscribeClickImpl.onLiveStatusImplClick();
    }

    /**
     * Only the field and the next load use the new id. The adapter, exposure stat and refresh
     * layout received the earlier id as a value in onCreateView.
     */
    public void refresh(int categoryId) {
        this.mSecondCategoryId = categoryId;
        loadData(false);
    }

    @Override
    public void onGetWechatSaleSuccess(boolean isEntrance, ISaleBean iSaleBean) {
        if (!isEntrance) {
            showWechatDialog(iSaleBean);
        }
    }

    @Override
    public void onGetWechatSaleFailed(boolean isEntrance, Throwable e) {
        YLog.error(this,"  onGetWechatSaleFailed ",e);
        if (!isEntrance) {
            if (e instanceof HqException) {
                ToastUtil.showMessage(getActivity(), ((HqException) e).getMessage());
            } else {
                ToastUtil.showMessage(getActivity(), "获取失败，请稍后重试");
            }
        }
    }
}
