/*
 * Builds the exam channel home tab for one second category. It fetches a per-category strategy
 * list first, then starts the section requests and merges their responses into one HomeCourseBean.
 * load stores the strategies in the shared StrategyManager, and each section request then reads
 * its strategy id and top value back from there, so the strategy call must finish before any
 * section call is built. packageHomeCourseBean turns the raw responses into ordered section pairs
 * and, for network data, a cache bean that load writes to SimpleDiskLruCache. On a non-refresh
 * load the disk copy is emitted before the network result.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import androidx.core.util.Pair;

import com.edu24.data.server.IServerApi;
import com.edu24.data.server.discover.entity.ArticleInfo;
import com.edu24.data.server.discover.response.VideoArticleListRes;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.entity.NewBanner;
import com.edu24.data.server.impl.IDiscoverjApi;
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
import com.lorlanex.android.examchannel.loader.MallVideoDataManager;
import com.lorlanex.android.examchannel.model.ChannelIconModel;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.HomeMallVideo;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Extends the V2 home model with a discover API for the video section and a strategy-driven load;
 * the J API, server API, disk cache and wechat sale stream come from the parent.
 */
public class HomeTabModelImplV3 extends HomeTabModelImplV2 {

    private static final String TAG = "HomeTabModelImplV3";

    /**
     * Discover API queried by load for the video list; the parent constructor does not receive it,
     * so it is kept here.
     */
    private final IDiscoverjApi mDiscoverjApi;

    /**
     * Hands the shared APIs, cache and category to the parent and keeps the discover API for the
     * video request.
     */
    public HomeTabModelImplV3(IServerApi serverApi, SimpleDiskLruCache simpleDiskLruCache, IOtherjApi jApi, IDiscoverjApi discoverjApi, int secondCategoryId) {
        super(serverApi, simpleDiskLruCache, jApi, secondCategoryId);
        mDiscoverjApi = discoverjApi;
    }

    /**
     * Returns a stream that fetches the home strategy and then switches to the section loading
     * built inside flatMap. With isRefresh false it emits the cached bean, if any, then the
     * network bean, and fails with NoSuchElementException if neither appears. With isRefresh true
     * it emits only the network bean, or completes empty if packaging or saving throws. The
     * secondCategoryId argument, not the constructor value, picks strategies, requests and cache
     * keys.
     */
    @Override
    public Observable<HomeCourseBean> load(String token, int secondCategoryId, boolean isRefresh, int terminalType, String terminalPage) {
        // 这里需要先获取一下 首页策略
        Observable<StrategyRes> strategyObservable = getJApi().getHomeStrategy(token, secondCategoryId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends StrategyRes>>() {
                    // A failed strategy call becomes an empty StrategyRes, so the chain still goes
                    // on to the section requests instead of failing.
                    @Override
                    public Observable<? extends StrategyRes> call(Throwable throwable) {
                        return Observable.just(new StrategyRes());
                    }
                });

        // 加载网络数据
        Observable<HomeCourseBean> disNet = strategyObservable.flatMap(new Func1<StrategyRes, Observable<HomeCourseBean>>() {
            @Override
            public Observable<HomeCourseBean> call(StrategyRes strategyRes) {
                // Strategies are keyed by strategy type, so if two entries share a type the later
                // one wins. The map is handed to StrategyManager only when it has at least one
                // entry, so an empty or failed response leaves whatever StrategyManager already
                // holds untouched.
                if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
                    Map<Integer, StrategyBean> strategyMap = new HashMap<>();
                    for (StrategyBean bean : strategyRes.getData()) {
                        strategyMap.put(bean.getStrategyType(), bean);
                    }
                    if (!strategyMap.isEmpty()) {
                        StrategyManager.getInstance().setStrategyMap(secondCategoryId, strategyMap);
                    }
                }

                // Strategy type 4 feeds the banner request. For every section below, a missing
                // strategy sends a null strategy id and a top value of 1. For example, a map
                // holding only type 2 gives the banner call (null, 1) and the live call that
                // entry's id and top.
                StrategyBean strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 4);

                // 轮播图
                Observable<NewBannerRes> bannerResObservable = getJApi().getBannerList("7", 1, secondCategoryId,
                        strategyBean == null ? null : strategyBean.getId(), strategyBean == null ? 1 : strategyBean.getStrategyTop())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerRes>>() {
                            @Override
                            public Observable<? extends NewBannerRes> call(Throwable throwable) {
                                // Banner failures are reported and logged, then replaced by an
                                // empty NewBannerRes, so zip still receives a value for this slot;
                                // the other sections follow the same pattern.
                                ErrorReport.report(new Exception("get banner error", throwable));
                                YLog.error(this, "get banner error!", throwable);
                                return Observable.just(new NewBannerRes());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // Strategy type 5 feeds the category and icon grid request.
                strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 5);
                // 应用分类模块
                Observable<CategoryAndIconListRes> appCategoryResObservable = getJApi().getCategoryAndIconList(secondCategoryId,
                        strategyBean == null ? null : strategyBean.getId(), strategyBean == null ? 1 : strategyBean.getStrategyTop())
                        .onErrorResumeNext(new Func1<Throwable, Observable<CategoryAndIconListRes>>() {
                            @Override
                            public Observable<CategoryAndIconListRes> call(Throwable throwable) {
                                YLog.error(this, "get app category error!", throwable);
                                ErrorReport.report(new Exception("get app category error!", throwable));
                                return Observable.just(new CategoryAndIconListRes());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // 微信公众号
                Observable<ISaleBean> wechatSaleResObservable = getWechatSaleResObservable(secondCategoryId, terminalType, terminalPage)
                        .subscribeOn(Schedulers.io());

                // The ad request takes fixed arguments and no strategy, so only the category
                // changes between calls.
                Observable<HomeAdRes> homeAdResObservable = getServerApi().getHomeAd(2, 1, 0, 0, 0, 4, secondCategoryId)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeAdRes>>() {
                            @Override
                            public Observable<? extends HomeAdRes> call(Throwable throwable) {
                                ErrorReport.report(new Exception("get home ad error!", throwable));
                                YLog.error(this, "get home ad error!", throwable);
                                return Observable.just(new HomeAdRes());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // Strategy type 2 feeds the live card request.
                strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 2);
                // 直播卡片
                Observable<HomeLiveListRes> homeLiveListResObservable = getJApi().getHomeLiveList(token, secondCategoryId, 0, 6, strategyBean == null ? null : strategyBean.getId(), strategyBean == null ? 1 : strategyBean.getStrategyTop())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeLiveListRes>>() {
                            @Override
                            public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
                                ErrorReport.report(new Exception("get home live list error!", throwable));
                                YLog.error(this, "get home live list error!", throwable);
                                return Observable.just(new HomeLiveListRes());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // Strategy type 8 feeds the video list request. This raw stream has no fallback of
                // its own; its errors are caught after the mapping below.
                strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 8);
                // 动态主页 视频列表
                Observable<VideoArticleListRes> videoArticleListResObservable = mDiscoverjApi.getVideoParadiseList(token, null, null, 0, 6, 2, secondCategoryId, null, 1,
                        strategyBean == null ? null : strategyBean.getId(), strategyBean == null ? 1 : strategyBean.getStrategyTop());
                Observable<List<HomeMallVideo>> homeMallVideoObservable = videoArticleListResObservable
                        .flatMap(new Func1<VideoArticleListRes, Observable<List<HomeMallVideo>>>() {
                            @Override
                            public Observable<List<HomeMallVideo>> call(VideoArticleListRes videoArticleListRes) {
                                List<HomeMallVideo> list = new ArrayList<>(1);
                                // Only a successful response with a non-empty record list is used.
                                // The records are pushed to MallVideoDataManager first, then each
                                // becomes one HomeMallVideo in the same order, using its scene 2
                                // cover image. Any other case yields an empty list, which
                                // packageHomeCourseBean leaves out because it requires a size
                                // above zero.
                                if (videoArticleListRes.isSuccessful() && videoArticleListRes.getData() != null && videoArticleListRes.getData().getRecords() != null && videoArticleListRes.getData().getRecords().size() > 0) {
                                    MallVideoDataManager.INSTANCE.updateVideoList(secondCategoryId, videoArticleListRes.getData().getRecords(), true);
                                    HomeMallVideo video = null;
                                    for (ArticleInfo record : videoArticleListRes.getData().getRecords()) {
                                        video = new HomeMallVideo(record.id, record.getCoverImageByScene(2), record.title, record.viewCount, "");
                                        list.add(video);
                                    }
                                }
                                return Observable.just(list);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<List<HomeMallVideo>>>() {
                            // Video errors, including ones thrown by the mapping above, become an
                            // empty list without being reported, so the video section is simply
                            // absent.
                            @Override
                            public Observable<List<HomeMallVideo>> call(Throwable throwable) {
                                return Observable.just(new ArrayList<HomeMallVideo>());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // Strategy type 1 is read here but only used by the goods group id request below;
                // the trial list call takes no strategy.
                strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 1);
                // 新人试听
                Observable<GoodsGroupRes> trialGoodsGroupResObservable = getJApi().getHomeTrialGoodsGroupList(token, secondCategoryId, 0, 3)
                        .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                            @Override
                            public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                                // Fills each trial group's second category name through the app
                                // service lookup; an unsuccessful response or null data passes
                                // through unchanged.
                                if (goodsGroupRes.isSuccessful() && goodsGroupRes.data != null) {
                                    for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                        bean.setSecondCategoryName(ServiceFactory.getAppService().getCategoryName(bean.getSecondCategory()));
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

                Observable<GoodsGroupIdListRes> goodsGroupIdListResObservable = getJApi().getGoodsGroupIdListV2(token, secondCategoryId, 1,
                        strategyBean == null ? null : strategyBean.getId(),
                        strategyBean == null ? 1 : strategyBean.getStrategyTop())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupIdListRes>>() {
                            @Override
                            public Observable<? extends GoodsGroupIdListRes> call(Throwable throwable) {
                                ErrorReport.report(new Exception("get intention goods error!", throwable));
                                YLog.error(this, "get intention goods error!", throwable);
                                return Observable.just(new GoodsGroupIdListRes());
                            }
                        })
                        .subscribeOn(Schedulers.io());

                // Strategy type 3 feeds the hot package recommendation request.
                strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 3);
                // 火热套餐
                Observable<RecommendListRes> recommendGoodsGroupResObservable = getJApi().getHomeRecommendList(token, secondCategoryId,
                        strategyBean == null ? null : strategyBean.getId(),
                        strategyBean == null ? 1 : strategyBean.getStrategyTop())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends RecommendListRes>>() {
                            @Override
                            public Observable<? extends RecommendListRes> call(Throwable throwable) {
                                ErrorReport.report(new Exception("get home hot goods error!", throwable));
                                YLog.error(this, "get home hot goods error!", throwable);
                                return Observable.just(new RecommendListRes());
                            }
                        }).subscribeOn(Schedulers.io());

                // 先加载缓存
                Observable<HomeCourseBean> cache = Observable.<HomeCourseBean>create(subscriber -> {
                    // The cache stream is lazy: it reads disk only when subscribed, and with
                    // concat that happens before the network stream is subscribed.
                    try {
                        // Page data and live data sit under two keys per category. Only the page
                        // key is checked, and a missing page key makes this stream complete
                        // without emitting anything.
                        if (getSimpleDiskLruCache().contains("key_home_course_" + secondCategoryId)) {
                            Gson gson = new Gson();
                            String json = getSimpleDiskLruCache().getString("key_home_course_" + secondCategoryId);
                            HomeCourseCacheBean homeCourseCacheBean = gson.fromJson(json, HomeCourseCacheBean.class);
                            String liveJson = getSimpleDiskLruCache().getString("key_home_course_live_" + secondCategoryId);
                            HomeLiveListRes homeLiveListRes = gson.fromJson(liveJson, HomeLiveListRes.class);
                            HomeCourseBean homeCourseBean;
                            // The separately stored live response is put back into the cache bean.
                            // Everything then goes through the same packaging as network data, but
                            // with cache false, so no new cache bean is built.
                            if (homeCourseCacheBean != null) {
                                homeCourseCacheBean.setHomeLiveListRes(homeLiveListRes);
                                Log.d(TAG, "load: from cache");
                                homeCourseBean = packageHomeCourseBean(homeCourseCacheBean.getNewBannerRes(), homeCourseCacheBean.getAppCategoryRes(),
                                        homeCourseCacheBean.getISaleBean(), homeCourseCacheBean.getHomeAdRes(),
                                        homeCourseCacheBean.getHomeLiveListRes(), homeCourseCacheBean.getTrialGoodsGroupRes(),
                                        homeCourseCacheBean.getGoodsGroupIdListRes(), homeCourseCacheBean.getRecommendListRes(),
                                        null, homeCourseCacheBean.getMallVideoList(), false);
                                homeCourseBean.setCache(true);
                            } else {
                                // If the page JSON deserializes to null, an empty bean flagged as
                                // cached is still emitted, which also keeps switchIfEmpty below
                                // from firing even if the network yields nothing.
                                homeCourseBean = new HomeCourseBean();
                                homeCourseBean.setCache(true);
                            }
                            subscriber.onNext(homeCourseBean);
                        }
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseBean>>() {
                    @Override
                    public Observable<? extends HomeCourseBean> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get mode from cache error!", throwable));
                        YLog.error(this, "get mode from cache error!", throwable);
                        // A broken cache read is reported and treated as no cache, so concat still
                        // moves on to the network stream.
                        return Observable.empty();
                    }
                });

                // zip waits for one value from each of the nine streams and combines them into a
                // single bean. The streams built above answer errors with a fallback value, so one
                // failed section does not stop the others from showing.
                Observable<HomeCourseBean> net = Observable.zip(bannerResObservable, appCategoryResObservable,
                        wechatSaleResObservable,
                        homeAdResObservable,
                        homeLiveListResObservable,
                        trialGoodsGroupResObservable, goodsGroupIdListResObservable,
                        recommendGoodsGroupResObservable, homeMallVideoObservable,
                        (newBannerRes, appCategoryRes, giftPackageRes, homeAdRes, homeLiveListRes, trailGoodsGroupRes, goodsGroupIdListRes, recommendGoodsGroupRes, homeMallVideoList) -> {
                            // Packaging with cache true also builds the cache bean that doOnNext
                            // saves.
                            return packageHomeCourseBean(newBannerRes, appCategoryRes, giftPackageRes, homeAdRes, homeLiveListRes, trailGoodsGroupRes, goodsGroupIdListRes, recommendGoodsGroupRes, null, homeMallVideoList, true);
                        })
                        .doOnNext(homeCourseBean -> {
                            Log.d(TAG, "load: save cache");
                            // Saving happens before the bean reaches subscribers, and only when
                            // the cache bean reports enableCache. The live response goes under its
                            // own key, which the cache stream reads back. The cache bean is then
                            // cleared, so subscribers only see the display pairs.
                            if (homeCourseBean.getCacheBean().enableCache()) {
                                // 缓存页面数据
                                getSimpleDiskLruCache().set("key_home_course_" + secondCategoryId, cacheToJson(homeCourseBean.getCacheBean()));
                                // 直播数据单独缓存
                                getSimpleDiskLruCache().set("key_home_course_live_" + secondCategoryId, cacheToJson(homeCourseBean.getCacheBean().getHomeLiveListRes()));
                            }
                            homeCourseBean.setCacheBean(null);
                        })
                        .onErrorResumeNext(throwable -> Observable.<HomeCourseBean>empty());

                Observable<HomeCourseBean> discoverModelObservable = net;
                // A refresh skips the disk cache. Otherwise the cache comes first, then the
                // network. If both emit nothing, for example no page key plus a network error
                // swallowed by the fallback, subscribers get NoSuchElementException instead of a
                // silent completion.
                if (!isRefresh) {
                    discoverModelObservable = Observable.concat(cache, net).switchIfEmpty(
                            Observable.create(subscriber -> subscriber.onError(new NoSuchElementException())));
                }

                return discoverModelObservable;
            }
        });

        return disNet;
    }

    /**
     * Turns the section responses into (section type, list) pairs on a new HomeCourseBean. Pairs
     * are added in this order: banner 1, ad 2, category grid 3, video 14, live 4, wechat sale 5,
     * trial 6, goods group ids 7, gift 8, hot title 9 and hot cards 10. Unusable or empty
     * responses are skipped, but the gift pair is always added. With cache true it also records
     * the usable raw responses in a HomeCourseCacheBean for load to persist; the cache read path
     * passes false.
     */
    @NotNull
    protected HomeCourseBean packageHomeCourseBean(NewBannerRes newBannerRes,
                                                   CategoryAndIconListRes appCategoryRes,
                                                   ISaleBean iSaleBean,
                                                   HomeAdRes homeAdRes,
                                                   HomeLiveListRes homeLiveListRes,
                                                   GoodsGroupRes trailGoodsGroupRes,
                                                   GoodsGroupIdListRes goodsGroupIdListRes,
                                                   RecommendListRes recommendGoodsGroupRes,
                                                   GiftModel giftPackageRes,
                                                   List<HomeMallVideo> homeMallVideoList,
                                                   boolean cache) {
        // The cache bean exists only when cache is true, and every getCacheBean call below is
        // guarded by the same flag.
        HomeCourseBean model = new HomeCourseBean();
        if (cache) {
            model.setCacheBean(new HomeCourseCacheBean());
        }
        // 轮播图
        if (newBannerRes != null && newBannerRes.isSuccessful()
                && newBannerRes.data != null && newBannerRes.data.size() > 0) {

            // The cache copy is taken before the padding below, because that padding changes
            // newBannerRes.data in place. A later cache read therefore gets the plain list and
            // pads it once again.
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
            // The list is padded with its last item at the front and its first item at the end.
            // For example, [A, B, C] becomes [C, A, B, C, A], and [A, B] becomes [B, A, B, A]. A
            // single banner is left as is.
            if (size > 1) {
                NewBanner first = newBannerRes.data.get(0);
                NewBanner last = newBannerRes.data.get(size - 1);
                newBannerRes.data.add(first);
                newBannerRes.data.add(0, last);
            }
            lists.add(newBannerRes.data);
            model.addPair(new Pair<>(1, lists));
        }

        // 广告条
        if (homeAdRes != null && homeAdRes.isSuccessful()
                && homeAdRes.data != null && homeAdRes.data.size() > 0) {
            // 只加载 adBannerType 为 1 的广告
            for (NewBanner newBanner : homeAdRes.data) {
                // Only adBannerType 1 ads are shown, each in its own type 2 pair, so three such
                // ads make three pairs. The whole response, other ad types included, is what goes
                // into the cache.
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

        // 应用分类模块
        if (appCategoryRes != null && appCategoryRes.isSuccessful()
                && appCategoryRes.getData() != null
                && ((appCategoryRes.getData().getIconList() != null && appCategoryRes.getData().getIconList().size() > 0)
                || (appCategoryRes.getData().getCateList() != null && appCategoryRes.getData().getCateList().size() > 0)
        )) {
            // Category entries (kind 1) come before icon entries (kind 2) in one shared list,
            // which is the only element of the type 3 pair. Either source list may be missing or
            // empty as long as the other has entries.
            List<List<ChannelIconModel>> lists = new ArrayList<>(1);
            List<ChannelIconModel> channelIconModelList = new ArrayList<>();
            ChannelIconModel iconModel = null;

            List<CategoryAndIconListRes.DataBean.CateListBean> cateList = appCategoryRes.getData().getCateList();
            if (cateList != null && cateList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateList) {
                    // isAll is true only when the server value is exactly 1.
                    iconModel = new ChannelIconModel(1,
                            cateListBean.getSecondCategory(),
                            cateListBean.getIsAll() == 1,
                            cateListBean.getTitle(), cateListBean.getBigImage(), cateListBean.getTag());
                    channelIconModelList.add(iconModel);
                }
            }

            List<CategoryAndIconListRes.DataBean.IconListBean> iconList = appCategoryRes.getData().getIconList();
            if (iconList != null && iconList.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconListBean : iconList) {
                    iconModel = new ChannelIconModel(2, iconListBean.getUrl(),
                            iconListBean.getTitle(), iconListBean.getPic(), iconListBean.getTag());
                    channelIconModelList.add(iconModel);
                }
            }

            lists.add(channelIconModelList);
            model.addPair(new Pair<>(3, lists));
            if (cache) {
                model.getCacheBean().setAppCategoryRes(appCategoryRes);
            }
        }

        // 动态主页 视频列表
        if (homeMallVideoList != null && homeMallVideoList.size() > 0) {
            // The same video list object is both shown, as the only element of the type 14 pair,
            // and stored in the cache bean.
            List<List<HomeMallVideo>> videoListList = new ArrayList<>(1);
            videoListList.add(homeMallVideoList);
            model.addPair(new Pair<>(14, videoListList));
            if (cache) {
                model.getCacheBean().setMallVideoList(homeMallVideoList);
            }
        }

        // 直播列表
        final boolean hasLiveGoods = homeLiveListRes != null && homeLiveListRes.isSuccessful()
                && homeLiveListRes.data != null && homeLiveListRes.data.size() > 0;
        if (hasLiveGoods) {
            // The server's live list is used as is. The response goes into the cache bean so load
            // can save it under the separate live key.
            List<List<GoodsLiveDetailBean>> lists = new ArrayList<>(1);
            lists.add(homeLiveListRes.data);
            model.addPair(new Pair<>(4, lists));
            if (cache) {
                model.getCacheBean().setHomeLiveListRes(homeLiveListRes);
            }
        }

        // 微信公众号礼包
        if (iSaleBean != null) {
            // The wechat sale bean only needs to be non-null to be shown, and it is not recorded
            // in the cache bean here.
            ArrayList<ISaleBean> lists = new ArrayList<ISaleBean>();
            lists.add(iSaleBean);
            model.addPair(new Pair<>(5, lists));
        }

        // 新人试听
        if (trailGoodsGroupRes != null && trailGoodsGroupRes.isSuccessful() && trailGoodsGroupRes.getData() != null) {
            // A successful trial response with non-null data is cached even when its list is
            // empty, but a pair is added only when the list has entries.
            if (trailGoodsGroupRes.getData() != null && trailGoodsGroupRes.getData().size() > 0) {
                model.addPair(new Pair<>(6, trailGoodsGroupRes.getData()));
            }

            if (cache) {
                model.getCacheBean().setTrialGoodsGroupRes(trailGoodsGroupRes);
            }
        }

        // 推荐商品组
        if (goodsGroupIdListRes != null && goodsGroupIdListRes.isSuccessful() && goodsGroupIdListRes.getData() != null) {
            // Same rule as the trial section: cache on success with non-null data, show only a
            // non-empty list.
            if (goodsGroupIdListRes.getData() != null && goodsGroupIdListRes.getData().size() > 0) {
                model.addPair(new Pair<>(7, goodsGroupIdListRes.getData()));
            }

            if (cache) {
                model.getCacheBean().setGoodsGroupIdListRes(goodsGroupIdListRes);
            }
        }

        // 豪礼组
        ArrayList<GiftModel> lists = new ArrayList<>();
        // The gift section is added on every call, with a new default GiftModel as its only item,
        // whatever the other responses hold.
        lists.add(new GiftModel());
        model.addPair(new Pair<>(8, lists));

        // 火热套餐
        if (recommendGoodsGroupRes != null && recommendGoodsGroupRes.isSuccessful()
                && recommendGoodsGroupRes.getData() != null && recommendGoodsGroupRes.getData().size() > 0) {
            // 标题
            List<Integer> titleList = new ArrayList<>();
            // The title pair carries only the value 1 and is added only together with the card
            // pair that follows.
            titleList.add(1);
            model.addPair(new Pair<>(9, titleList));

            // 数据
            List<RecommendCardDataModel> recommendCardDataModelList = new ArrayList<>(recommendGoodsGroupRes.getData().size());
            RecommendCardDataModel recommendCardDataModel = null;
            // Each card copies only id, type and name from the server entry, keeping server order.
            for (RecommendListRes.DataBean datum : recommendGoodsGroupRes.getData()) {
                recommendCardDataModel = new RecommendCardDataModel();
                recommendCardDataModel.setId(datum.getId());
                recommendCardDataModel.setType(datum.getType());
                recommendCardDataModel.setName(datum.getName());
                recommendCardDataModelList.add(recommendCardDataModel);
            }
            model.addPair(new Pair<>(10, recommendCardDataModelList));

            // The raw recommendation response, not the converted cards, is cached, so a cache read
            // rebuilds the cards through this same loop.
            if (cache) {
                model.getCacheBean().setRecommendListRes(recommendGoodsGroupRes);
            }
        }
        return model;
    }
}
