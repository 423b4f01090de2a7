/*
 * Presenter for the home course tab: it takes a tab model and an API client and turns each request
 * into an RxJava subscription whose results reach the attached view. getDiscoverModel runs the
 * model load on the io scheduler and hands results to the view on the main thread. getFloatBanner,
 * getStrategy and updateLiveSubscribeState go through MvpUtils.subscribeWithoutLoading, each with
 * a success action and an error action. The request methods pass getCompositeSubscription() either
 * to add() or to subscribeWithoutLoading. getStrategy writes its result into the StrategyManager
 * singleton rather than to the view.
 */
package com.lorlanex.android.examchannel;

import com.edu24.data.server.impl.IOtherjApi;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.FloatWindowRes;
import com.edu24.data.server.mall.response.StrategyRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;
import com.lorlanex.android.platform.mvp.MvpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeCoursePresenter<V extends HomeCourseContract.HomeTabMvpView>
        extends BaseMvpPresenter<V>
        implements HomeCourseContract.HomeTabMvpPresenter<V> {

    private final IHomeTabModel mModel;
    private final IOtherjApi mApi;

    /**
     * mModel serves the discovery load and the live subscription update, and mApi serves the float
     * window and strategy requests.
     */
    public HomeCoursePresenter(IHomeTabModel model, IOtherjApi api) {
        mModel = model;
        mApi = api;
    }

    @Override
    public void getDiscoverModel(String passport, int categoryId, boolean hasData, int type, String page) {
        // Work runs on Schedulers.io() and callbacks land on the Android main thread, so the view
        // methods below run on the UI thread. Only onNext and onError reach the view.
        getCompositeSubscription().add(mModel.load(passport, categoryId, hasData, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeCourseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is called only while isActive() holds, and a result arriving
                        // otherwise is dropped. The same guard appears in onNext.
                        if (isActive()) {
                            getMvpView().onGetDiscoverModelFailure(e);
                        }
                    }

                    @Override
                    public void onNext(HomeCourseBean model) {
                        if (isActive()) {
                            getMvpView().onGetDiscoverModelSuccess(model);
                        }
                    }
                }));
    }

    @Override
    public void getHotGoods(int intentExamId, int pageIndex, int pageSize) {
        getCompositeSubscription().add(mModel.getHotGoods(intentExamId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {

                        }
                    }

                    @Override
                    public void onNext(GoodsGroupRes goodsGroupRes) {
                        if (isActive()) {

                        }
                    }
                }));
    }

    @Override
    public void updateIntentExam() {
    }

    @Override
    public void getFloatBanner(int secondCategoryId) {
        // secondCategoryId is passed along with the fixed arguments 1 and 8. The view hears only
        // responses that are successful and carry non-null data.
        MvpUtils.subscribeWithoutLoading(mApi.getFloatWindow(secondCategoryId, 1, 8), getCompositeSubscription(),
                getMvpView(), new Action1<FloatWindowRes>() {
                    @Override
                    public void call(FloatWindowRes floatWindowRes) {
                        if (floatWindowRes.isSuccessful() && null != floatWindowRes.getData()) {
                            getMvpView().onGetFloatBanner(floatWindowRes.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void updateLiveSubscribeState(long liveId, int isSubscribe) {
        // The model call is synchronous, so it is wrapped in an Observable that emits 1 and
        // completes once the call returns, and the emitted value is not used. liveId and
        // isSubscribe are captured by the anonymous class, which requires them to be effectively
        // final.
        MvpUtils.subscribeWithoutLoading(Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                mModel.updateLiveSubscribeState(liveId, isSubscribe);
                subscriber.onNext(1);
                subscriber.onCompleted();
            }
        }), getCompositeSubscription(), getMvpView(), new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void getStrategy(String passport, int secondCategoryId) {
        MvpUtils.subscribeWithoutLoading(mApi.getHomeStrategy(passport, secondCategoryId), getCompositeSubscription(),
                getMvpView(), new Action1<StrategyRes>() {
                    @Override
                    public void call(StrategyRes strategyRes) {
                        if (strategyRes.isSuccessful() && null != strategyRes.getData()) {
                            // Builds a map keyed by getStrategyType(). Because HashMap.put lets a
                            // later bean replace an earlier one of the same type, types [1, 2, 1]
                            // give two entries, with the third bean under key 1.
                            Map<Integer, StrategyBean> strategyMap = new HashMap<>();
                            for (StrategyBean strategyBean : strategyRes.getData()) {
                                strategyMap.put(strategyBean.getStrategyType(), strategyBean);
                            }
                            // An unsuccessful response, null data or an empty data list leaves
                            // StrategyManager not updated for secondCategoryId.
                            if (!strategyMap.isEmpty()) {
                                StrategyManager.getInstance().setStrategyMap(secondCategoryId, strategyMap);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
