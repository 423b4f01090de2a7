/*
 * Builds the exam channel home page for one second-level category by first loading operating
 * strategies, then starting eight section requests and merging their responses into one
 * HomeCourseBean made of numbered Pair sections. The strategy response is stored per category in
 * the StrategyManager singleton, and each strategy-driven request reads its strategy id and top
 * value back from it before it is built. Every section request built in this file turns an error
 * into an empty response, so one failing section does not stop the zip that waits for all eight. A
 * network result is saved as JSON under two category keys, one for the whole model and one for the
 * live list alone, and a non-refresh load emits the cached model before the network one.
 * updateLiveSubscribeState rewrites only the live list entry, which load reads back over the live
 * list stored in the model entry.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import androidx.core.util.Pair;

import com.edu24.data.server.IServerApi;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.entity.NewBanner;
import com.edu24.data.server.impl.IOtherjApi;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.bean.StrategyBean;
import com.edu24.data.server.mall.response.CategoryAndIconListRes;
import com.edu24.data.server.mall.response.GoodsGroupIdListRes;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.edu24.data.server.mall.response.StrategyRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.edu24.data.server.response.HomeAdRes;
import com.edu24.data.server.response.HomeLiveListRes;
import com.edu24.data.server.response.NewBannerRes;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.model.ChannelIconModel;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.exception.ErrorReport;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 从服务端获取首页数据
 */
public class HomeTabModelImplV2 extends HomeTabModelImpl {

    private static final String TAG = "HomeTabModelImplV2";

    /**
     * Disk cache key prefix for the whole home model JSON; the category id is appended, so
     * category 12 gives key_home_course_12.
     */
    public static final String CACHE_KEY_PREFIX_MODEL = "key_home_course_";
    /**
     * Prefix for the live list entry kept apart from the model; for category 12 the two keys are
     * key_home_course_12 and key_home_course_live_12, distinct because the id comes after the
     * whole prefix.
     */
    public static final String CACHE_KEY_PREFIX_LIVE = "key_home_course_live_";

    /**
     * Used only by updateLiveSubscribeState to build the live cache key, while load uses its own
     * parameter, so the two must name the same category for a subscribe change to reach the entry
     * that load reads.
     */
    private final int secondCategoryId;

    public HomeTabModelImplV2(IServerApi serverApi,
                              SimpleDiskLruCache simpleDiskLruCache,
                              IOtherjApi jApi,
                              int secondCategoryId) {
        super(serverApi, simpleDiskLruCache, jApi);
        this.secondCategoryId = secondCategoryId;
    }

    /**
     * The section requests are only built inside flatMap after the strategy response has arrived,
     * so every strategy lookup below sees the map stored from that response.
     */
    @Override
    public Observable<HomeCourseBean> load(String token,
                                           int secondCategoryId,
                                           boolean isRefresh,
                                           int terminalType,
                                           String terminalPage) {
        // 先获取运营策略，并且初始化本地运营策略管理器
        return getJApi().getHomeStrategy(token, secondCategoryId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends StrategyRes>>() {
                    @Override
                    public Observable<? extends StrategyRes> call(Throwable throwable) {
                        // A failed strategy request becomes an empty StrategyRes so the page still
                        // loads; if that response carries no data, nothing is stored and the
                        // lookups below use whatever the manager already holds for this category,
                        // or get null.
                        return Observable.just(new StrategyRes());
                    }
                })
                .flatMap(new Func1<StrategyRes, Observable<HomeCourseBean>>() {
                    @Override
                    public Observable<HomeCourseBean> call(StrategyRes strategyRes) {

                        if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
                            Map<Integer, StrategyBean> strategyMap = new HashMap<>();
                            for (StrategyBean bean : strategyRes.getData()) {
                                // Entries are keyed by strategy type; when two beans share a type,
                                // the later one in the list replaces the earlier.
                                strategyMap.put(bean.getStrategyType(), bean);
                            }
                            // setStrategyMap is not called for an empty list, so whatever the
                            // manager held for this category stays in use.
                            if (!strategyMap.isEmpty()) {
                                StrategyManager.getInstance().setStrategyMap(secondCategoryId, strategyMap);
                            }
                        }

                        // 顶部banner
                        StrategyBean strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 4);
                        // When no strategy of the requested type is held, the request gets a null
                        // id and a top value of 1; every strategy-driven request below uses the
                        // same fallback.
                        Observable<NewBannerRes> bannerResObservable = getJApi()
                                .getBannerList(
                                        "7",
                                        1,
                                        secondCategoryId,
                                        strategy == null ? null : strategy.getId(),
                                        strategy == null ? 1 : strategy.getStrategyTop())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerRes>>() {
                                    @Override
                                    public Observable<? extends NewBannerRes> call(Throwable throwable) {
                                        // The error is reported and logged, then replaced by an
                                        // empty NewBannerRes, so the zip still gets one item from
                                        // this source and packaging leaves the banner section out.
                                        ErrorReport.report(new Exception("get banner error", throwable));
                                        YLog.error(this, "get banner error!", throwable);
                                        return Observable.just(new NewBannerRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // appCategory
                        strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 5);
                        // The strategy arguments are read now, while the observable is built, so
                        // reassigning the strategy variable for the next section does not change
                        // this request.
                        Observable<CategoryAndIconListRes> appCategoryResObservable = getJApi()
                                .getCategoryAndIconList(secondCategoryId,
                                        strategy == null ? null : strategy.getId(),
                                        strategy == null ? 1 : strategy.getStrategyTop())
                                .onErrorResumeNext(new Func1<Throwable, Observable<CategoryAndIconListRes>>() {
                                    @Override
                                    public Observable<CategoryAndIconListRes> call(Throwable throwable) {
                                        YLog.error(this, "get app category error!", throwable);
                                        ErrorReport.report(new Exception("get app category error!", throwable));
                                        return Observable.just(new CategoryAndIconListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // 企业微信入口
                        Observable<ISaleBean> wechatSaleResObservable = getWechatSaleResObservable(secondCategoryId, terminalType, terminalPage)
                                .subscribeOn(Schedulers.io());

                        // 首页广告（红包入口，图片）
                        Observable<HomeAdRes> homeAdResObservable = getServerApi()
                                .getHomeAd(2, 1, 0, 0, 0, 4, secondCategoryId)
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeAdRes>>() {
                                    @Override
                                    public Observable<? extends HomeAdRes> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get home ad error!", throwable));
                                        YLog.error(this, "get home ad error!", throwable);
                                        return Observable.just(new HomeAdRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // 直播列表
                        strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 2);
                        // On failure an empty HomeLiveListRes is passed on, which leaves out the
                        // live section and also keeps the live list out of the cache bean.
                        Observable<HomeLiveListRes> homeLiveListResObservable = getJApi()
                                .getHomeLiveList(
                                        token,
                                        secondCategoryId,
                                        0,
                                        6,
                                        strategy == null ? null : strategy.getId(),
                                        strategy == null ? 1 : strategy.getStrategyTop())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeLiveListRes>>() {
                                    @Override
                                    public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get home live list error!", throwable));
                                        YLog.error(this, "get home live list error!", throwable);
                                        return Observable.just(new HomeLiveListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // 意向试听 && 推荐商品
                        strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 1);
                        // The strategy looked up just above is not passed to the trial request; it
                        // is held for the goods id list request that follows.
                        Observable<GoodsGroupRes> trialGoodsGroupResObservable = getJApi()
                                .getHomeTrialGoodsGroupList(
                                        token,
                                        secondCategoryId,
                                        0,
                                        3)
                                .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                                    @Override
                                    public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                                        // Each trial goods group gets its category name from the
                                        // app service by its own second category id; this runs
                                        // before the error fallback, so an exception here also
                                        // ends in an empty GoodsGroupRes.
                                        if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                                            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                                bean.setSecondCategoryName(ServiceFactory.getAppService()
                                                        .getCategoryName(bean.getSecondCategory()));
                                            }
                                        }
                                        return goodsGroupRes;
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get intention goods error!", throwable));
                                        YLog.error(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupRes());
                                    }
                                });

                        Observable<GoodsGroupIdListRes> goodsGroupIdListResObservable = getJApi().getGoodsGroupIdListV2(token,
                                secondCategoryId,
                                1,
                                strategy == null ? null : strategy.getId(),
                                strategy == null ? 1 : strategy.getStrategyTop())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupIdListRes>>() {
                                    @Override
                                    public Observable<? extends GoodsGroupIdListRes> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get intention goods error!", throwable));
                                        YLog.error(this, "get intention goods error!", throwable);
                                        return Observable.just(new GoodsGroupIdListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());

                        // 推荐列表
                        strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 3);
                        Observable<RecommendListRes> recommendGoodsGroupResObservable = getJApi()
                                .getHomeRecommendList(
                                        token,
                                        secondCategoryId,
                                        strategy == null ? null : strategy.getId(),
                                        strategy == null ? 1 : strategy.getStrategyTop())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RecommendListRes>>() {
                                    @Override
                                    public Observable<? extends RecommendListRes> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get home hot goods error!", throwable));
                                        YLog.error(this, "get home hot goods error!", throwable);
                                        return Observable.just(new RecommendListRes());
                                    }
                                })
                                .subscribeOn(Schedulers.io());
                        // Reads the last saved model from disk. When the model key is missing
                        // nothing is emitted and the observable just completes; any exception
                        // while reading or parsing goes to onError and is turned into an empty
                        // observable below, so a broken entry does not stop the network load.
                        Observable<HomeCourseBean> cache = Observable.create(new Observable.OnSubscribe<HomeCourseBean>() {
                            @Override
                            public void call(Subscriber<? super HomeCourseBean> subscriber) {
                                try {
                                    if (getSimpleDiskLruCache().contains(CACHE_KEY_PREFIX_MODEL + secondCategoryId)) {
                                        Gson gson = new Gson();
                                        String json = getSimpleDiskLruCache().getString(CACHE_KEY_PREFIX_MODEL + secondCategoryId);
                                        HomeCourseCacheBean cacheBean = gson.fromJson(json, HomeCourseCacheBean.class);
                                        // The live list is read from its own key and set over the
                                        // one inside the model JSON, because
                                        // updateLiveSubscribeState rewrites only this key.
                                        String liveJson = getSimpleDiskLruCache().getString(CACHE_KEY_PREFIX_LIVE + secondCategoryId);
                                        HomeLiveListRes homeLiveListRes = gson.fromJson(liveJson, HomeLiveListRes.class);
                                        cacheBean.setHomeLiveListRes(homeLiveListRes);
                                        HomeCourseBean homeCourseBean;
                                        if (cacheBean != null) {
                                            Log.d(TAG, "load: from cache");
                                            // Cached responses go through the same packaging as
                                            // network ones, with cache false so no new cache bean
                                            // is built; the wechat entry is read from the cache
                                            // bean, though packageHomeCourseBean never stores it
                                            // there.
                                            homeCourseBean = packageHomeCourseBean(cacheBean.getNewBannerRes(),
                                                    cacheBean.getAppCategoryRes(),
                                                    cacheBean.getISaleBean(),
                                                    cacheBean.getHomeAdRes(),
                                                    cacheBean.getHomeLiveListRes(),
                                                    cacheBean.getTrialGoodsGroupRes(),
                                                    cacheBean.getGoodsGroupIdListRes(),
                                                    cacheBean.getRecommendListRes(), null, false);
                                            // Marked as cache so the consumer can tell this first
                                            // item apart from the network item that may follow.
                                            homeCourseBean.setCache(true);
                                        } else {
                                            homeCourseBean = new HomeCourseBean();
                                            homeCourseBean.setCache(true);
                                        }
                                        subscriber.onNext(homeCourseBean);
                                    }
                                    // onCompleted is sent whether or not an item was emitted,
                                    // which lets concat go on to the network observable.
                                    subscriber.onCompleted();
                                } catch (Exception ex) {
                                    subscriber.onError(ex);
                                }
                            }
                        })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseBean>>() {
                                    // Cache failures are reported and then swallowed as an empty
                                    // result, so concat still reaches the network observable.
                                    @Override
                                    public Observable<? extends HomeCourseBean> call(Throwable throwable) {
                                        ErrorReport.report(new Exception("get mode from cache error!", throwable));
                                        YLog.error(this, "get mode from cache error!", throwable);
                                        return Observable.empty();
                                    }
                                });

                        // zip emits one HomeCourseBean only after each of the eight sources has
                        // emitted; packaging with cache true fills a cache bean alongside the
                        // model.
                        Observable<HomeCourseBean> net =
                                Observable.zip(bannerResObservable,
                                        appCategoryResObservable,
                                        wechatSaleResObservable,
                                        homeAdResObservable,
                                        homeLiveListResObservable,
                                        trialGoodsGroupResObservable,
                                        goodsGroupIdListResObservable,
                                        recommendGoodsGroupResObservable,
                                        (newBannerRes, appCategoryRes, wechatSaleRes, homeAdRes, homeLiveListRes,
                                         trialGoodsGroupRes, goodsGroupIdListRes, recommendGoodsGroupRes) ->
                                                packageHomeCourseBean(newBannerRes,
                                                        appCategoryRes,
                                                        wechatSaleRes,
                                                        homeAdRes,
                                                        homeLiveListRes,
                                                        trialGoodsGroupRes,
                                                        goodsGroupIdListRes,
                                                        recommendGoodsGroupRes, null, true))
                                        .doOnNext(model -> {
                                            Log.d(TAG, "load: save cache");
                                            // Both entries are written only when the cache bean
                                            // reports enableCache, and a null live list is saved
                                            // as an empty string; afterwards the cache bean is
                                            // cleared so it does not travel on with the emitted
                                            // model.
                                            if (model.getCacheBean().enableCache()) {
                                                // 缓存首页数据到本地
                                                getSimpleDiskLruCache().set(CACHE_KEY_PREFIX_MODEL + secondCategoryId, cacheToJson(model.getCacheBean()));
                                                getSimpleDiskLruCache().set(CACHE_KEY_PREFIX_LIVE + secondCategoryId, cacheToJson(model.getCacheBean().getHomeLiveListRes()));
                                            }
                                            // 不需要再保存在内存中
                                            model.setCacheBean(null);
                                        })
                                        .onErrorResumeNext(throwable -> Observable.empty());

                        // A refresh uses only the network: no cached item is emitted, and a
                        // network failure ends in completion with no item rather than an error.
                        Observable<HomeCourseBean> discoverModelObservable = net;

                        if (!isRefresh) {
                            // concat subscribes to net only after cache completes, so a cached
                            // model comes first and the network model second. If neither emits,
                            // for example with no cache entry and a failed network load,
                            // switchIfEmpty turns that into NoSuchElementException so the caller
                            // gets an error.
                            discoverModelObservable = Observable.concat(cache, net)
                                    .switchIfEmpty(Observable.create(subscriber -> subscriber.onError(new NoSuchElementException())));
                        }
                        return discoverModelObservable;
                    }
                });
    }

    /**
     * A null bean becomes an empty string, not a JSON null, and that string is still written to
     * the cache.
     */
    protected String cacheToJson(HomeCourseCacheBean cacheBean) {
        if (cacheBean == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(cacheBean);
    }

    /**
     * Same rule for the live list: when packaging found no live data the cache bean holds no list,
     * so the live key is set to an empty string.
     */
    protected String cacheToJson(HomeLiveListRes cacheBean) {
        if (cacheBean == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(cacheBean);
    }

    //用于生成首页的数据 cache参数标志是否生成缓存数据，以下开放给子类使用
    @NotNull
    protected HomeCourseBean packageHomeCourseBean(NewBannerRes newBannerRes,
                                                   CategoryAndIconListRes appCategoryRes,
                                                   ISaleBean iSaleBean,
                                                   HomeAdRes homeAdRes,
                                                   HomeLiveListRes homeLiveListRes,
                                                   GoodsGroupRes trailGoodsGroupRes,
                                                   GoodsGroupIdListRes goodsGroupIdListRes,
                                                   RecommendListRes recommendGoodsGroupRes,
                                                   GiftModel giftModel,
                                                   boolean cache) {
        // Adds sections as Pairs keyed 1 to 10 in a fixed order: banner, red packet ad, channel
        // icons, live list, wechat entry, trial goods, goods ids, gift, then a title marker and
        // recommend cards. A section is left out when its response is null, unsuccessful or empty,
        // except the gift section, which is always added. When cache is true, the responses that
        // pass their checks are also kept in a new HomeCourseCacheBean.
        HomeCourseBean model = new HomeCourseBean();
        if (cache) {
            model.setCacheBean(new HomeCourseCacheBean());
        }

        //免费广告 1
        if (newBannerRes != null && newBannerRes.isSuccessful()
                && newBannerRes.data != null && newBannerRes.data.size() > 0) {
            // The cached copy takes a new list before the padding below changes newBannerRes.data;
            // storing the same list would save the padded banners, and a load from that cache
            // would pad them again.
            if (cache) {
                NewBannerRes res = new NewBannerRes();
                res.mStatus = newBannerRes.mStatus;
                List<NewBanner> data = new ArrayList<>(newBannerRes.data.size());
                data.addAll(newBannerRes.data);
                res.data = data;
                model.getCacheBean().setNewBannerRes(res);
            }
            List<List<NewBanner>> lists = new ArrayList<>(1);
            int size = newBannerRes.data.size();
            // With more than one banner, the last item is put in front and the first at the end,
            // so [A, B, C] becomes [C, A, B, C, A]; a single banner is left as is.
            if (size > 1) {
                NewBanner first = newBannerRes.data.get(0);
                NewBanner last = newBannerRes.data.get(size - 1);
                newBannerRes.data.add(first);
                newBannerRes.data.add(0, last);
            }
            lists.add(newBannerRes.data);
            model.addPair(new Pair<>(1, lists));
        }

        //红包广告 2
        if (homeAdRes != null && homeAdRes.isSuccessful() && homeAdRes.data != null && homeAdRes.data.size() > 0) {
            // One key 2 section is added per ad whose adBannerType is 1, so the model may hold
            // several key 2 pairs or none; the whole response is cached even when none match.
            for (NewBanner newBanner : homeAdRes.data) {
                if (newBanner.adBannerType == 1) {
                    List<NewBanner> lists = new ArrayList<>(1);
                    lists.add(newBanner);
                    model.addPair(new Pair<>(2, lists));
                }
            }
            if (cache) {
                model.getCacheBean().setHomeAdRes(homeAdRes);
            }
        }

        //应用频道数据 3
        if (appCategoryRes != null && appCategoryRes.isSuccessful()
                && appCategoryRes.getData() != null && ((appCategoryRes.getData().getIconList() != null && appCategoryRes.getData().getIconList().size() > 0)
                || (appCategoryRes.getData().getCateList() != null && appCategoryRes.getData().getCateList().size() > 0))) {

            // Category entries go into the list before icon entries, tagged 1 and 2 in the first
            // constructor argument; the section is built when either list has items.
            List<List<ChannelIconModel>> lists = new ArrayList<>(1);
            List<ChannelIconModel> channelIconModelList = new ArrayList<>();
            ChannelIconModel iconModel;
            List<CategoryAndIconListRes.DataBean.CateListBean> cateList = appCategoryRes.getData().getCateList();
            if (cateList != null && cateList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateList) {
                    // isAll is true only when the server value is exactly 1.
                    iconModel = new ChannelIconModel(1,
                            cateListBean.getSecondCategory(),
                            cateListBean.getIsAll() == 1,
                            cateListBean.getTitle(),
                            cateListBean.getBigImage(),
                            cateListBean.getTag());
                    channelIconModelList.add(iconModel);
                }
            }
            List<CategoryAndIconListRes.DataBean.IconListBean> iconList = appCategoryRes.getData().getIconList();
            if (iconList != null && iconList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconListBean : iconList) {
                    iconModel = new ChannelIconModel(2,
                            iconListBean.getUrl(),
                            iconListBean.getTitle(),
                            iconListBean.getPic(),
                            iconListBean.getTag());
                    channelIconModelList.add(iconModel);
                }
            }
            lists.add(channelIconModelList);
            model.addPair(new Pair<>(3, lists));
            if (cache) {
                model.getCacheBean().setAppCategoryRes(appCategoryRes);
            }
        }


        //直播列表 4
        boolean hasLiveGoods = homeLiveListRes != null && homeLiveListRes.isSuccessful()
                && homeLiveListRes.data != null && homeLiveListRes.data.size() > 0;
        // The live section holds the response list itself, not a copy.
        if (hasLiveGoods) {
            List<List<GoodsLiveDetailBean>> lists = new ArrayList<>(1);
            lists.add(homeLiveListRes.data);
            model.addPair(new Pair<>(4, lists));

            if (cache) {
                model.getCacheBean().setHomeLiveListRes(homeLiveListRes);
            }
        }

        // 公众号入口
        if (iSaleBean != null) {
            // The wechat entry is added whenever the bean is non-null, with no success check, and
            // it is not put into the cache bean.
            ArrayList<ISaleBean> lists = new ArrayList<>();
            lists.add(iSaleBean);
            model.addPair(new Pair(5, lists));
        }

        // 【意向试听】数据
        if (trailGoodsGroupRes != null && trailGoodsGroupRes.isSuccessful() && trailGoodsGroupRes.getData() != null) {
            // The response is cached once it is successful with a non-null list, so an empty trial
            // list is still saved even though no section is shown.
            if (trailGoodsGroupRes.getData() != null && trailGoodsGroupRes.getData().size() > 0) {
                model.addPair(new Pair(6, trailGoodsGroupRes.getData()));
            }

            if (cache) {
                model.getCacheBean().setTrialGoodsGroupRes(trailGoodsGroupRes);
            }
        }

        // Same rule for goods ids: cached even when the list is empty, shown only when it has
        // items.
        if (goodsGroupIdListRes != null && goodsGroupIdListRes.isSuccessful() && goodsGroupIdListRes.getData() != null) {
            if (goodsGroupIdListRes.getData() != null && goodsGroupIdListRes.getData().size() > 0) {
                model.addPair(new Pair(7,
                        goodsGroupIdListRes.getData()));
            }
            if (cache) {
                model.getCacheBean().setGoodsGroupIdListRes(goodsGroupIdListRes);
            }
        }


        // 领券中心
        ArrayList<GiftModel> lists = new ArrayList<>();
        // The gift section always holds one default GiftModel, so even a model built only from
        // failed responses has this section.
        lists.add(new GiftModel());
        model.addPair(new Pair<>(8, lists));

        //猜你喜欢 || 必备专区
        if (recommendGoodsGroupRes != null && recommendGoodsGroupRes.isSuccessful() && recommendGoodsGroupRes.getData() != null
                && recommendGoodsGroupRes.getData().size() > 0) {
            // Key 9 holds a single-element list and is added only together with key 10, just
            // before the cards.
            List<Integer> titleList = new ArrayList<>();
            titleList.add(1); //TODO 这里的值 随便给的
            model.addPair(new Pair<>(9, titleList));

            // Each card copies only id, type and name from a recommend item, keeping server order.
            List<RecommendCardDataModel> RecommendCardDataModelList = new ArrayList<>(recommendGoodsGroupRes.getData().size());
            RecommendCardDataModel recommendCardDataModel = null;
            for (RecommendListRes.DataBean datum : recommendGoodsGroupRes.getData()) {
                recommendCardDataModel = new RecommendCardDataModel();
                recommendCardDataModel.setId(datum.getId());
                recommendCardDataModel.setType(datum.getType());
                recommendCardDataModel.setName(datum.getName());

                RecommendCardDataModelList.add(recommendCardDataModel);
            }
            model.addPair(new Pair<>(10, RecommendCardDataModelList));
            if (cache) {
                model.getCacheBean().setRecommendListRes(recommendGoodsGroupRes);
            }
        }
        return model;
    }

    /**
     * Edits the saved live list so a page loaded from cache shows the new subscribe state; the
     * model entry on disk is not changed, but load reads the live key over it.
     */
    @Override
    public void updateLiveSubscribeState(long liveId, int isSubscribe) {
        // Nothing happens when the live key is missing, for example before any network load has
        // saved this category.
        if (getSimpleDiskLruCache().contains(CACHE_KEY_PREFIX_LIVE + secondCategoryId)) {
            Gson gson = new Gson();
            String liveJson = getSimpleDiskLruCache().getString(CACHE_KEY_PREFIX_LIVE + secondCategoryId);
            HomeLiveListRes homeLiveListRes = gson.fromJson(liveJson, HomeLiveListRes.class);
            boolean cache = false;
            // 无直播时缓存为空串，解析结果为null
            if (homeLiveListRes != null && homeLiveListRes.data != null && homeLiveListRes.data.size() > 0) {
                for (GoodsLiveDetailBean liveDetailBean : homeLiveListRes.data) {
                    // Only the first live with the given id is changed; the loop stops there.
                    if (liveDetailBean.id == liveId) {
                        liveDetailBean.isSubscribe = isSubscribe;
                        cache = true;
                        break;
                    }
                }
                // The entry is rewritten only when a live matched, so an unknown liveId leaves the
                // disk as it was.
                if (cache) {
                    getSimpleDiskLruCache().set(CACHE_KEY_PREFIX_LIVE + secondCategoryId, cacheToJson(homeLiveListRes));
                }
            }
        }
    }
}
