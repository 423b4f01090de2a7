/*
 * Shows a paged list of live-broadcast cards whose video previews auto-play, and lets the user
 * book free broadcasts. onCreateView builds the binding, a presenter and the adapter, then asks
 * the presenter for the first page. The presenter answers through the IHomeLiveMvpView callbacks,
 * which rebuild or extend mList. mList is handed to the adapter and is also the list the
 * visibility calculator reads. Scroll events and a delayed recalculation feed that calculator so
 * it picks the active item, and playback goes through one shared player manager. Booking results
 * arrive as EventBus LogicMessage events, which mark the matching card as subscribed.
 */
package com.lorlanex.android.livechannel;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.liveinfo.entity.SubscribeBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.examchannel.HomeCourseFragment;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.base.EcBaseFragment;
import com.lorlanex.android.examchannel.databinding.EcFragmentHomeLiveBinding;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.widget.OffsetLinearLayoutManager;
import com.lorlanex.android.livechannel.model.LiveCardDataModel;
import com.lorlanex.android.livechannel.viewholder.LiveVideoItem;
import com.lorlanex.android.livesubscribe.OnLiveSubscribeClickImpl;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener;
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeLiveFragment extends EcBaseFragment implements HomeLiveContract.IHomeLiveMvpView {

    /**
     * Message code handled by UIHandle; receiving it reruns the forced visibility calculation
     * through calcListVideoIfNeed(true).
     */
    public static final int MSG_LIST_VIDEO_CALC = 1;
    private static final String ARG_SECOND_CATEGORY_ID = "arg_second_category_id";
    private EcFragmentHomeLiveBinding binding;

    /**
     * True while the list is scrolled more than one screen height down. It mirrors what the
     * parent's home tab icon was last told, and is reset by onScrollToTop and by each full
     * refresh.
     */
    private boolean isEnableScrollToTop = false;

    /**
     * Guards addScrollAutoPlayVideo so the forwarding listener is added at most once per view.
     * onDestroyView clears it so a recreated view gets its own listener.
     */
    private boolean mScrollAutoPlayAdded = false;

    /**
     * for video auto play
     */
    private HomeCourseFragment.OnScrollListener mOnScrollListener;

    private LinearLayoutManager mLayoutManager;

    /**
     * The same list instance lasts for the whole fragment life: it is cleared and refilled, never
     * reassigned, because the visibility calculator was built with this reference. Being declared
     * before the calculator field makes it non-null when that initializer runs.
     */
    private List<LiveVideoItem> mList = new ArrayList<>();

    private UIHandle mUIHandle;
    private OnLiveSubscribeClickImpl mOnLiveSubscribeClickImpl;
    private HomeLiveVideoAdapter mHomeLiveAdapter;
    private HomeLiveContract.IHomeLivePresenter<HomeLiveContract.IHomeLiveMvpView> mHomeLivePresenter;

    public static HomeLiveFragment newInstance() {
        return new HomeLiveFragment();
    }

    public void setOnScrollListener(HomeCourseFragment.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive. A
     * message that arrives after the fragment is collected is dropped.
     */
    private static class UIHandle extends Handler {

        private final WeakReference<HomeLiveFragment> mWeakReference;

        public UIHandle(HomeLiveFragment homeLiveFragment) {
            mWeakReference = new WeakReference<>(homeLiveFragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            HomeLiveFragment homeLiveFragment = mWeakReference.get();
            if (homeLiveFragment == null) {
                return;
            }
            if (msg.what == MSG_LIST_VIDEO_CALC) {
                homeLiveFragment.calcListVideoIfNeed(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The adapter needs the player manager, which the field initializers
        // have already built. initViews must create the layout manager before it is used. refresh
        // must come after onAttach because the presenter reports back through this view.
        binding = EcFragmentHomeLiveBinding.inflate(inflater, container, false);
        mHomeLivePresenter = new HomeLivePresenter<>();
        mHomeLivePresenter.onAttach(this);
        mHomeLiveAdapter = new HomeLiveVideoAdapter(mVideoPlayerManager);
        initViews();
        refresh(true);

        binding.recyclerView.setAdapter(mHomeLiveAdapter);
        // Feeds scrolling to the visibility calculator so it can switch the active video. Both
        // callbacks skip work when the list is empty or the layout manager reports no visible item
        // (position -1).
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Remembered so that onScrolled can pass the current state to the calculator.
                mScrollState = newState;

                if (newState == RecyclerView.SCROLL_STATE_IDLE && mList.isEmpty() == false) {

                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {

                        try {
                            // Exceptions from the calculator are printed and swallowed, so a
                            // failed calculation only skips this update instead of crashing the
                            // scroll.
                            mVideoVisibilityCalculator.onScrollStateIdle(
                                    mItemsPositionGetter,
                                    firstVisibleItem,
                                    lastVisibleItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mList.isEmpty()) {
                    return;
                }

                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {

                    try {
                        // The calculator takes a count, not an end position: first 2 and last 4
                        // give 4 - 2 + 1 = 3 visible items.
                        mVideoVisibilityCalculator.onScroll(
                                mItemsPositionGetter,
                                firstVisibleItem,
                                lastVisibleItem - firstVisibleItem + 1,
                                mScrollState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Lets the calculator map list positions to child views of this RecyclerView. It needs
        // mLayoutManager, which initViews has already set.
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLayoutManager, binding.recyclerView);

        // Registered here and unregistered in onDestroyView, so booking events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        mUIHandle = new UIHandle(this);

        return binding.getRoot();
    }

    /**
     * Forwards scroll events to the scroll listener and updates the home tab icon.
     */

    protected void addScrollAutoPlayVideo() {
        // Runs after each full refresh but installs the listener only on the first call for this
        // view.
        if (binding.recyclerView != null && !mScrollAutoPlayAdded) {
            mScrollAutoPlayAdded = true;
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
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
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                    // The parent fragment must implement IChangeHomeTabIconListener, or this cast
                    // throws. The parent is told only when the beyond-one-screen state flips. With
                    // a 1920 px screen, an offset growing from 1900 to 2000 px sends
                    // changeHomeTabIcon(false) once and stores true; later scrolling further down
                    // sends nothing.
                    if (isScrollGoBeyond(binding.recyclerView) != isEnableScrollToTop) {
                        ((IChangeHomeTabIconListener) getParentFragment()).changeHomeTabIcon(isScrollGoBeyond(binding.recyclerView) ? false : true);
                        isEnableScrollToTop = isScrollGoBeyond(binding.recyclerView);
                    }

                    // Positive dy moves toward later items and negative dy toward earlier ones. A
                    // zero dy, as in a pure layout pass, notifies the listener of nothing.
                    if (dy > 0) { // scroll down
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrollDown(recyclerView);
                        }
                    } else if (dy < 0) {// scroll up
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onScrollUp(recyclerView);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Pending calculation messages are dropped before the handler is nulled, so none run
        // against the destroyed view.
        mUIHandle.removeCallbacksAndMessages(null);
        mUIHandle = null;
        // Lets the next view created for this fragment register its own forwarding listener.
        mScrollAutoPlayAdded = false;

        super.onDestroyView();
    }

    private void initViews() {
        mLoadingStatusView = binding.statusView;

        //设置列表间隔
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                // Every card gets 16 dp on both sides and 13 dp below. Only adapter position 0
                // gets a 9 dp top gap, so the cards between have no doubled spacing.
                int padding = DisplayUtils.dip2px(requireContext(), 16);
                outRect.left = padding;
                outRect.right = padding;
                //首项上边距
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DisplayUtils.dip2px(requireContext(), 9);
                } else {
                    outRect.top = 0;
                }
                //底部间隔
                outRect.bottom = DisplayUtils.dip2px(requireContext(), 13);
            }
        });
        // Must exist before mItemsPositionGetter is created in onCreateView and before any scroll
        // callback reads visible positions.
        mLayoutManager = new OffsetLinearLayoutManager(getActivity(), binding.recyclerView);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        binding.recyclerView.setAdapter(mHomeLiveAdapter);

        binding.smartRefreshLayout.setEnableOverScrollDrag(true);
        //回弹阻尼效果
        binding.smartRefreshLayout.setEnableOverScrollBounce(true);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a network connection a toast is shown and the footer indicator is closed
                // at once, so it does not keep spinning.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    binding.smartRefreshLayout.finishLoadMore();
                } else {
                    // Results come back through onGetMoreLiveData, or through onNoMoreLive or
                    // onError when no page is appended.
                    mHomeLivePresenter.getNextLiveList(false, false, "7349");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    binding.smartRefreshLayout.finishRefresh();
                } else {
                    // The list is made visible again before reloading. Results arrive through
                    // onGetLiveData or one of the empty or error callbacks.
                    binding.smartRefreshLayout.setVisibility(View.VISIBLE);
                    refresh(false);
                }
            }
        });
    }

    private void refresh(boolean isShowLoading) {
        // isShowLoading is passed straight through as the presenter's first argument: onCreateView
        // passes true and pull-to-refresh passes false.
        mHomeLivePresenter.getRefreshLiveList(isShowLoading, true, "7349");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the active item when the page returns, forcing a change even if the same item
        // stays visible.
        calcListVideoIfNeed(true);
    }

    private void calcListVideoIfNeed(boolean isForceItemChaged) {
        // Skips the work when there are no items or the fragment is not resumed, so nothing is
        // selected while hidden or before data arrives.
        if (mList.isEmpty() || !isResumed()) {
            return;
        }
        // The 300 ms delay lets the RecyclerView lay out new or restored items before visible
        // positions are read. The -1 check inside is repeated because the layout may still hold
        // nothing.
        binding.recyclerView.postDelayed(new Runnable() {  // 延时300ms
            @Override
            public void run() {
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {
                    try {
                        mVideoVisibilityCalculator.onScrollStateIdle(
                                mItemsPositionGetter,
                                firstVisibleItem,
                                lastVisibleItem, isForceItemChaged);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void onScrollToTop() {
        if (binding.recyclerView != null) {
            // Jumps without animation and clears the flag at once. The parent's tab icon is not
            // notified here.
            binding.recyclerView.scrollToPosition(0);
            isEnableScrollToTop = false;
        }
    }


    public boolean onIsEnableScrollToTop() {
        // Reports false when there is no RecyclerView, whatever the stored flag says.
        if (binding.recyclerView != null) {
            return isEnableScrollToTop;
        } else {
            return false;
        }
    }

    /**
     * scroll more than screen height ?
     */
    private boolean isScrollGoBeyond(RecyclerView recyclerView) {
        // Compares the pixel offset scrolled so far with the screen height. For example, an offset
        // of 2000 on a 1920 px screen returns true.
        return recyclerView.computeVerticalScrollOffset() > DisplayUtils.getScreenHeight(getActivity());
    }

    /**
     * When logged in, a free broadcast is booked directly and a paid one opens its detail page.
     * When not logged in, a previous login on this device leads to phone login. Otherwise one-key
     * login starts only if the host activity is a OneKeyLoginActivity, and in any other case
     * nothing happens.
     */
    private final OnLiveBookListener mLiveBookListener = (holder, liveData) -> {
        if (ServiceFactory.getAccountService().isLogin()) {
            if (liveData.isFree()) {
                // 登录后点击预约.
                onSubscribeClick(liveData);
            } else {    //收费直播间，进入直播详情页面
                AppRouter.startGoodsLiveDetailActivity(holder.getContext(), liveData.id);
            }
        } else {
            //曾登录过则走手机号登录，否则在OneKeyLoginActivity中拉起一键登录
            if (AccountPrefUtils.isLogged(getContext())) {
                AppRouter.startAccountPhoneLogin(holder.getContext());
            } else {
                if (getActivity() instanceof OneKeyLoginActivity) {
                    ((OneKeyLoginActivity) getActivity()).oneKeyLogin();
                }
            }
        }
    };

    private void onSubscribeClick(GoodsLiveDetailBean mLiveDetailModel) {
        // A null model shows a toast and returns before any bean is built.
        if (mLiveDetailModel == null) {
            ToastUtil.showMessage(getActivity().getApplicationContext(), "当前直播详情信息为空！");
            return;
        }
        SubscribeBean subscribeBean = new SubscribeBean();

        //直播时间
        subscribeBean.startTime = mLiveDetailModel.startTime;
        subscribeBean.endTime = mLiveDetailModel.endTime;

        subscribeBean.liveId = mLiveDetailModel.id;
        subscribeBean.isSubscribe = mLiveDetailModel.isSubscribe();
        subscribeBean.topId = mLiveDetailModel.topId;
        subscribeBean.sid = mLiveDetailModel.sid;

        //老师信息
        subscribeBean.teacherId = mLiveDetailModel.teacherId;
        subscribeBean.teacherName = mLiveDetailModel.teacherName;
        //课程名
        subscribeBean.cname = mLiveDetailModel.cname;

        //最后一课时
        subscribeBean.lastLessonId = mLiveDetailModel.lessonId;

        //直播间课程所属二级分类
        subscribeBean.secondCategoryId = mLiveDetailModel.secondCategoryId;
        // A missing second-category name is looked up from the app service and written back into
        // the card model, so later clicks reuse it. An id of 0 or less is left without a name.
        if (TextUtils.isEmpty(mLiveDetailModel.secondCategoryName) && mLiveDetailModel.secondCategoryId > 0) {
            mLiveDetailModel.secondCategoryName = ServiceFactory.getAppService().getCategoryName(mLiveDetailModel.secondCategoryId);
        }
        subscribeBean.secondCategoryName = mLiveDetailModel.secondCategoryName;

        //直播间课程分类
        subscribeBean.categoryId = mLiveDetailModel.categoryId;
        subscribeBean.categoryName = mLiveDetailModel.categoryName;

        //记录用户操作路径
        subscribeBean.belongPage = title();

        //视频数据
        //直播间讲座
        subscribeBean.lessonName = mLiveDetailModel.getTitle();
        subscribeBean.isFree = mLiveDetailModel.isFree();
        subscribeBean.isSummit = mLiveDetailModel.isSummit();
        subscribeBean.liveLessonId = mLiveDetailModel.liveLessonId;
        subscribeBean.liveLessonName = mLiveDetailModel.liveLessonName;
        subscribeBean.roomId = mLiveDetailModel.classId;

        subscribeBean.seatNum = mLiveDetailModel.getBelongSeatNum();

        subscribeBean.liveProductId = mLiveDetailModel.liveProductId;

        subscribeBean.setGoodsId(mLiveDetailModel.goodsId);


        // Strategy fields are set only when the manager returns a strategy for these arguments;
        // otherwise they keep the bean's defaults.
        StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(1, 2);
        if (strategyBean != null) {
            subscribeBean.setStrategyBelongExam(strategyBean.getStrategyBelongExam());
            subscribeBean.setStrategyId(strategyBean.getId());
            subscribeBean.setStrategyName(strategyBean.getName());
            subscribeBean.setStrategySortNum(strategyBean.getStrategySortNum());
        }
        // The helper is built once with the first bean and later only receives the new bean, so it
        // keeps the activity, context and subscription it was created with.
        if (mOnLiveSubscribeClickImpl == null) {
            mOnLiveSubscribeClickImpl = new OnLiveSubscribeClickImpl(getActivity(), getActivity().getApplicationContext(), subscribeBean, mCompositeSubscription);
            mOnLiveSubscribeClickImpl.setShareSource(3);
        } else {
            mOnLiveSubscribeClickImpl.setSubscribeBean(subscribeBean);
        }
        mOnLiveSubscribeClickImpl.onLiveStatusImplClick();
    }

    /**
     * 接收预约成功事件
     */
    public void onEvent(LogicMessage msg) {
        YLog.info(this, "receive msg info " + msg.type.toString());
        if (msg.type == LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            // The event carries the booked live id under "liveId". An id of 0 or less is ignored.
            int mSubscribeId = (Integer) msg.get("liveId");
            if (mSubscribeId > 0) {
                List<LiveVideoItem> items = mHomeLiveAdapter.getDatas();
                // Marks only the first card with that id as subscribed and redraws the whole list.
                // For example, liveId 42 sets isSubscribe = 1 on the card whose model id is 42,
                // then stops.
                for (final LiveVideoItem item : items) {

                    LiveCardDataModel liveCardDataModel = item.getLiveCardDataModel();
                    if (liveCardDataModel == null) {
                        continue;
                    }
                    GoodsLiveDetailBean model = liveCardDataModel.getData();
                    if (model == null) {
                        continue;
                    }
                    if (model.id == mSubscribeId) {
                        model.isSubscribe = 1;
                        mHomeLiveAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 刷新数据返回
     */

    @Override
    public void onGetLiveData(List<LiveCardDataModel> list, boolean isNoMore) {
        setFinishRefresh();
        // The list is replaced in place rather than swapped, so the calculator keeps reading the
        // same instance.
        mList.clear();
        for (LiveCardDataModel item : list) {
            // Each card gets its own LiveVideoItem. All of them share the booking listener, the
            // player manager, a Glide request manager for the activity and the handler.
            mList.add(new LiveVideoItem(0, mLiveBookListener, mVideoPlayerManager, Glide.with(requireActivity()), item, mUIHandle));
        }

        mHomeLiveAdapter.setLiveVideoItems(mList);
        mHomeLiveAdapter.notifyDataSetChanged();

        // When the first page is also the last, load-more is switched off and the refresh is
        // closed in the no-more state.
        if (isNoMore) {
            binding.smartRefreshLayout.setNoMoreData(true);
            binding.smartRefreshLayout.finishRefreshWithNoMoreData();
        }
        // After a full refresh the stored beyond-screen state is cleared, and the parent receives
        // changeHomeTabIcon(true), which matches the first-time state.
        if (isEnableScrollToTop) {
            isEnableScrollToTop = false;
            ((IChangeHomeTabIconListener) getParentFragment()).changeHomeTabIcon(isEnableScrollToTop ? false : true);
        }

        // The scroll listener is registered only once per view.
        addScrollAutoPlayVideo(); // initialization, monitor scroll operation
    }

    @Override
    public void onGetMoreLiveData(List<LiveCardDataModel> list) {
        // Appends to mList itself; the adapter is not given the list again, only notified of the
        // change.
        for (LiveCardDataModel item : list) {
            mList.add(new LiveVideoItem(0, mLiveBookListener, mVideoPlayerManager, Glide.with(requireActivity()), item, mUIHandle));
        }
        mHomeLiveAdapter.notifyDataSetChanged();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onNoLive() {
        // Shows the empty view in the status view and also closes any running refresh.
        binding.statusView.showEmptyView(R.mipmap.ic_empty_live, "暂时没有直播安排");
        setFinishRefresh();
    }

    @Override
    public void onNoMoreLive(boolean isRefresh) {
        setFinishRefresh();
        binding.smartRefreshLayout.setNoMoreData(true);
        // Picks which indicator to close in the no-more state: the pull-down refresh when
        // isRefresh is true, otherwise the load-more footer.
        if (isRefresh) {
            binding.smartRefreshLayout.finishRefreshWithNoMoreData();
        } else {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Closes both indicators, because an error can end either a refresh or a load-more.
        setFinishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    protected void setFinishRefresh() {
        // Checked because this can run from presenter callbacks whose binding may lack the refresh
        // layout.
        if (binding.smartRefreshLayout != null) {
            binding.smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Picks the single active (auto-playing) item among the visible list items.
     */
    private final ListItemsVisibilityCalculator mVideoVisibilityCalculator =
            new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), mList);

    /**
     * Set in onCreateView after the layout manager exists. The scroll callbacks and
     * calcListVideoIfNeed pass it to the calculator.
     */
    private ItemsPositionGetter mItemsPositionGetter;

    /**
     * Only one video can be played at a time.
     */
    private final VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {

        // Left empty: a change of the playing item needs no handling in this fragment.
        public void onPlayerItemChanged(MetaData metaData) {

        }
    });

    /**
     * Last RecyclerView scroll state, starting at 0, which is SCROLL_STATE_IDLE.
     */
    private int mScrollState = 0;


    @Override
    public void onStop() {
        super.onStop();
        // Resets the shared player when the fragment stops, so no preview keeps playing
        // off-screen. onResume later recomputes the active item.
        mVideoPlayerManager.resetMediaPlayer();
    }

    @Override
    protected String title() {
        // Also stored as belongPage on each booking bean built in onSubscribeClick.
        return "直播频道页";
    }
}
