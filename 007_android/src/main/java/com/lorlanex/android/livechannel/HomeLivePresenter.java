/*
 * Loads pages of live-channel cards and hands them to the view. A strategy of type 6 is read from
 * StrategyManager's group 0. If none is cached, the home strategy list is fetched first and the
 * matching entry is cached. The live tab list is then requested for the current page. The results
 * are mapped to LiveCardDataModel and delivered on the main thread. The fields page and
 * startPosition are shared by all requests: a refresh resets them, load-more advances them before
 * the request, and a failed load-more moves them back.
 */
package com.lorlanex.android.livechannel;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.edu24.data.server.mall.response.StrategyRes;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.livechannel.model.LiveCardDataModel;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeLivePresenter<V extends HomeLiveContract.IHomeLiveMvpView> extends BaseMvpPresenter<V> implements HomeLiveContract.IHomeLivePresenter<V> {

    protected List<GoodsLiveDetailBean> dataList = new ArrayList<>();
    /**
     * Item offset of the requested page; load-more sets it to the old page times PAGE_SIZE.
     */
    private int startPosition = 0;
    /**
     * One-based page number that is sent with each live tab list request.
     */
    private int page = 1;
    /**
     * Number of items asked for per page, and the threshold below which a page is treated as the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void getNextLiveList(boolean isShowLoading, boolean isRefresh, String intentIdString) {
        // The page is advanced before the request is sent, so from page 1 this gives startPosition
        // 20 and page 2. The caller's flags are ignored here: load-more always runs without the
        // loading view and not as a refresh.
        startPosition = page * PAGE_SIZE;
        page ++;
        getLiveData(false, false, intentIdString);
    }

    @Override
    public void getRefreshLiveList(boolean isShowLoading, boolean isRefresh, String intentIdString) {
        // Resetting to page 1 makes the request fetch the first page again, whatever was loaded
        // before.
        page = 1;
        startPosition = 0;
        getLiveData(isShowLoading, true, intentIdString);
    }

    public void getLiveData(boolean isShowLoading, boolean isRefresh, String intentIdString) {
        String token = ServiceFactory.getAccountService().getHqToken();
        StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(0, 6);
        Observable<RecommendListRes> recommendListResObservable = null;
        if (strategyBean == null) {
            // With no cached strategy, the first strategy of type 6 in the response is used. The
            // live list request waits until that strategy is known.
            recommendListResObservable = DataApiFactory.getInstance().getOtherjApi().getHomeStrategy(token, 0).flatMap(new Func1<StrategyRes, Observable<RecommendListRes>>() {
                @Override
                public Observable<RecommendListRes> call(StrategyRes strategyRes) {
                    if (strategyRes.isSuccessful()) {
                        for (StrategyBean strategyBean : strategyRes.getData()) {
                            if (strategyBean.getStrategyType() == 6) {
                                // 缓存一下策略
                                Map<Integer, StrategyBean> strategyBeanMap = new HashMap<>();
                                strategyBeanMap.put(6, strategyBean);
                                StrategyManager.getInstance().setStrategyMap(0, strategyBeanMap);

                                // The page field is read when this function runs, not when the
                                // chain was built.
                                return DataApiFactory.getInstance().getOtherjApi().getLiveTabList(ServiceFactory.getAccountService().getHqToken(), page, PAGE_SIZE, strategyBean.getId(), strategyBean.getStrategyTop());
                            }
                        }
                    }
                    // Reached when the response failed or held no type-6 strategy, so the
                    // subscriber's onError handles it like any other failure.
                    return Observable.error(new HqException("live channel strategy not found"));
                }
            });
        } else {
            recommendListResObservable = DataApiFactory.getInstance().getOtherjApi().getLiveTabList(ServiceFactory.getAccountService().getHqToken(), page, PAGE_SIZE, strategyBean.getId(),strategyBean.getStrategyTop());
        }
        // Each server entry is copied into a card model (id, name, type, live product id). Empty
        // data gives an empty list rather than an error, while an unsuccessful response becomes an
        // HqException carrying the server message.
        getCompositeSubscription().add(recommendListResObservable.flatMap(new Func1<RecommendListRes, Observable<List<LiveCardDataModel>>>() {
                    @Override
                    public Observable<List<LiveCardDataModel>> call(RecommendListRes recommendListRes) {
                        List<LiveCardDataModel> list = new ArrayList<>(0);
                        if (recommendListRes.isSuccessful()) {
                            if (!recommendListRes.getData().isEmpty()) {
                                for (RecommendListRes.DataBean dataBean : recommendListRes.getData()) {
                                    LiveCardDataModel liveCardDataModel = new LiveCardDataModel();
                                        liveCardDataModel.setId(dataBean.getId());
                                        liveCardDataModel.setName(dataBean.getName());
                                        liveCardDataModel.setType(dataBean.getType());
                                        liveCardDataModel.setLiveProductId(dataBean.getLiveProductId());
                                        list.add(liveCardDataModel);
                                }
                            }
                            return Observable.just(list);
                        } else {
                            return Observable.error(new HqException(recommendListRes.getMessage()));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // Because the later subscribeOn uses the main thread, this callback
                            // runs there and may touch the view. The network work stays on the io
                            // scheduler.
                            @Override
                            public void call() {
                                if (isShowLoading) {
                                    getMvpView().showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<LiveCardDataModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                YLog.error(this, e);
                                // A failed load-more steps back one page so that the next
                                // load-more asks for the same page again. For example, page 2
                                // fails, page returns to 1 and startPosition becomes 0. Refreshes
                                // do not roll back.
                                if (!isRefresh && page > 1) {
                                    // 加载更多失败时回退页码，以便重试同一页
                                    page--;
                                    startPosition = (page - 1) * PAGE_SIZE;
                                }
                                // View callbacks are skipped once the view is no longer active,
                                // but the page rollback above still happens.
                                if (isActive()) {
                                    getMvpView().hideLoadingView();
                                    getMvpView().onError(e);
                                }
                            }

                            @Override
                            public void onNext(List<LiveCardDataModel> recommendListRes) {
                                if (isActive()) {
                                    getMvpView().hideLoadingView();
                                    if (isRefresh) {
                                        if (recommendListRes.isEmpty()) {
                                            getMvpView().onNoLive();
                                        }else {
                                            // For example, a first page of 12 items is under 20,
                                            // so the view is told there is nothing more to load.
                                            boolean noMore = recommendListRes.size() < PAGE_SIZE;
                                            getMvpView().onGetLiveData(recommendListRes, noMore);
                                        }
                                    } else {
                                        if (recommendListRes.isEmpty()) {
                                            getMvpView().onNoMoreLive(false);
                                        } else {
                                            // A short page is appended first and then flagged as
                                            // the end, so its items are not lost.
                                            getMvpView().onGetMoreLiveData(recommendListRes);
                                            if (recommendListRes.size() < PAGE_SIZE) {
                                                // 无更多
                                                getMvpView().onNoMoreLive(false);
                                            }
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void updateLiveSubscribeState(long liveId, int isSubscribe) {

    }
}
