/*
 * Builds the data for a home tab screen by starting eight server requests, zipping their results
 * with RxJava 1 and turning them into a HomeCourseBean made of keyed sections. When not
 * refreshing, load first emits a bean rebuilt from a per-intention JSON entry in
 * SimpleDiskLruCache and then the fresh network bean; when refreshing it emits only the network
 * bean. packageHomeCourseBean is the converter for both paths: with its cache flag set it also
 * fills a HomeCourseCacheBean, which the network path serializes with Gson and writes back under
 * the same key. Each request falls back to an empty or null item on error, so one failing request
 * drops only its own section.
 */
package com.lorlanex.android.examchannel;

import android.util.Log;

import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.edu24.data.server.IServerApi;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.entity.NewBanner;
import com.edu24.data.server.impl.IOtherjApi;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.response.CategoryAndIconListRes;
import com.edu24.data.server.response.ActivityRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.edu24.data.server.response.HomeAdRes;
import com.edu24.data.server.response.HomeLiveListRes;
import com.edu24.data.server.response.NewBannerRes;
import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.response.WechatSaleEntranceRes;
import com.google.gson.Gson;
import com.lorlanex.android.examchannel.model.ChannelIconModel;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.GiftModelManager;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.exception.ErrorReport;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements IHomeTabModel over two server APIs and a disk cache; all fields are final, so
 * concurrent load calls share only the disk cache entries.
 */
public class HomeTabModelImpl implements IHomeTabModel {
    private static final String TAG = "HomeTabModelImpl";

    private final IServerApi mServerApi;
    private final IOtherjApi mJApi;
    /**
     * Shared by the cache reader and the network writer in load; entries are keyed
     * "key_home_course_" plus the intention id, so intention 12 reads and writes
     * "key_home_course_12".
     */
    private final SimpleDiskLruCache mSimpleDiskLruCache;

    /**
     * Stores the three collaborators without checks; getWechatSaleResObservable returns a single
     * null item when jApi is null.
     */
    public HomeTabModelImpl(IServerApi serverApi,
                            SimpleDiskLruCache simpleDiskLruCache,
                            IOtherjApi jApi) {
        mServerApi = serverApi;
        mSimpleDiskLruCache = simpleDiskLruCache;
        mJApi = jApi;
    }

    /**
     * With isRefresh true the result is the network observable alone. Otherwise cache and network
     * are concatenated, so a subscriber may receive two beans, the first marked as cache. If
     * neither emits, the subscriber gets NoSuchElementException.
     */
    @Override
    public Observable<HomeCourseBean> load(String token,
                                           int intentionId,
                                           boolean isRefresh,
                                           int appTerminal,
                                           String appTernimalString) {

        // Each request below reports and logs its error, then resumes with a fresh empty response
        // object. The zip further down therefore still receives one item per source, and
        // packageHomeCourseBean skips that section when its success and data checks fail.
        final Observable<NewBannerRes> bannerResObservable = mServerApi
                .getBannerList("7", 1, intentionId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerRes>>() {
                    @Override
                    public Observable<? extends NewBannerRes> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get banner error", throwable));
                        YLog.error(this, "get banner error!", throwable);
                        return Observable.just(new NewBannerRes());
                    }
                });
        final Observable<CategoryAndIconListRes> appCategoryResObservable = mJApi
                .getCategoryAndIconList(intentionId, null, 1)
                .onErrorResumeNext(new Func1<Throwable, Observable<CategoryAndIconListRes>>() {
                    @Override
                    public Observable<CategoryAndIconListRes> call(Throwable throwable) {
                        YLog.error(this, "get app category error!", throwable);
                        ErrorReport.report(new Exception("get app category error!", throwable));
                        return Observable.just(new CategoryAndIconListRes());
                    }
                });
        // Resolves to the sale entrance bean or to a single null item and never errors; see
        // getWechatSaleResObservable.
        final Observable<ISaleBean> wechatSaleResObservable = getWechatSaleResObservable(intentionId, appTerminal, appTernimalString);

        final Observable<HomeAdRes> homeAdResObservable = mServerApi
                .getHomeAd(2, 1, 0, 0, 0, 4, intentionId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeAdRes>>() {
                    @Override
                    public Observable<? extends HomeAdRes> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get home ad error!", throwable));
                        YLog.error(this, "get home ad error!", throwable);
                        return Observable.just(new HomeAdRes());
                    }
                });
        final Observable<HomeLiveListRes> homeLiveListResObservable = mServerApi
                .getHomeLiveList(token, intentionId, 0, 6)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeLiveListRes>>() {
                    @Override
                    public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get home live list error!", throwable));
                        YLog.error(this, "get home live list error!", throwable);
                        return Observable.just(new HomeLiveListRes());
                    }
                });
        // The three goods requests share one shape. When the response succeeded and has data, the
        // map step fills each item's second category name from the app service's category lookup.
        // Because map runs before onErrorResumeNext, a failing lookup also turns into an empty
        // GoodsGroupRes.
        final Observable<GoodsGroupRes> trialGoodsGroupResObservable = mJApi
                .getHomeTrialGoodsGroupList(token, intentionId, 0, 3)
                .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                    @Override
                    public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                        if (goodsGroupRes.isSuccessful()
                                && goodsGroupRes.data != null) {
                            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                bean.setSecondCategoryName(ServiceFactory.getAppService().
                                        getCategoryName(bean.getSecondCategory()));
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

        // Same request as the recommend one below except for its last argument, 2 here and 3
        // there; its result becomes the section with key 7.
        final Observable<GoodsGroupRes> excellentGoodsGroupResObservable = mJApi
                .getRecommendListBySecondCategory(token, intentionId, 2)
                .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                    @Override
                    public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                        if (goodsGroupRes.isSuccessful()
                                && goodsGroupRes.data != null) {
                            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                bean.setSecondCategoryName(ServiceFactory.getAppService().
                                        getCategoryName(bean.getSecondCategory()));
                            }
                        }
                        return goodsGroupRes;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get home hot goods error!", throwable));
                        YLog.error(this, "get home hot goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // Its result feeds keys 9 and 10 in packageHomeCourseBean.
        final Observable<GoodsGroupRes> recommendGoodsGroupResObservable = mJApi
                .getRecommendListBySecondCategory(token, intentionId, 3)
                .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                    @Override
                    public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                        if (goodsGroupRes.isSuccessful()
                                && goodsGroupRes.data != null) {
                            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                bean.setSecondCategoryName(ServiceFactory.getAppService().
                                        getCategoryName(bean.getSecondCategory()));
                            }
                        }
                        return goodsGroupRes;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        ErrorReport.report(new Exception("get home hot goods error!", throwable));
                        YLog.error(this, "get home hot goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // If the key is absent, the cache reader completes with no item, and concat moves on to
        // the network. If the key is present, the JSON is parsed and rebuilt through
        // packageHomeCourseBean with no gift model and the cache flag off, so no cache bean is
        // attached and nothing is written back.
        final Observable<HomeCourseBean> cache = Observable.create(new Observable.OnSubscribe<HomeCourseBean>() {
            @Override public void call(Subscriber<? super HomeCourseBean> subscriber) {
                try {
                    if (mSimpleDiskLruCache.contains("key_home_course_" + intentionId)) {
                        Gson gson = new Gson();
                        String cacheJson = mSimpleDiskLruCache.getString("key_home_course_" + intentionId);
                        HomeCourseCacheBean cacheBean = gson.fromJson(cacheJson, HomeCourseCacheBean.class);
                        HomeCourseBean bean;
                        // A null parse result still yields an item: an empty bean marked as cache,
                        // so the subscriber gets a cache emission with no sections.
                        if (cacheBean != null) {
                            Log.d(TAG, "load: from cache");
                            bean = packageHomeCourseBean(
                                    cacheBean.getNewBannerRes(),
                                    cacheBean.getAppCategoryRes(),
                                    cacheBean.getISaleBean(),
                                    cacheBean.getHomeAdRes(),
                                    cacheBean.getHomeLiveListRes(),
                                    cacheBean.getTrialGoodsGroupRes(),
                                    cacheBean.getExcellentGoodsGroupRes(),
                                    cacheBean.getRecommendGoodsGroupRes(), null, false);
                            bean.setCache(true);
                        } else {
                            bean = new HomeCourseBean();
                            bean.setCache(true);
                        }

                        subscriber.onNext(bean);
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseBean>>() {
            @Override
            public Observable<? extends HomeCourseBean> call(Throwable throwable) {
                ErrorReport.report(new Exception("get mode from cache error!", throwable));
                YLog.error(this, "get mode from cache error!", throwable);
                return Observable.empty();
            }
        });

        // Zip waits for one item from all eight sources, then builds the model with the current
        // gift model from GiftModelManager and the cache flag on. Every source resumes on error,
        // so this stream can fail only if the combining lambda or the cache write throws.
        final Observable<HomeCourseBean> net = Observable.zip(bannerResObservable, appCategoryResObservable, wechatSaleResObservable, homeAdResObservable, homeLiveListResObservable, trialGoodsGroupResObservable, excellentGoodsGroupResObservable, recommendGoodsGroupResObservable,
                (newBannerRes, appCategoryRes, iSaleBean, homeAdRes, homeLiveListRes, trialGoodsGroupRes, excellentGoodsGroupRes, recommendGoodsGroupRes)
                        -> packageHomeCourseBean(newBannerRes, appCategoryRes, iSaleBean, homeAdRes, homeLiveListRes,
                        trialGoodsGroupRes, excellentGoodsGroupRes, recommendGoodsGroupRes, GiftModelManager.getInstance()
                                .getGiftModel(),
                        true)).doOnNext(new Action1<HomeCourseBean>() {
            @Override
            public void call(HomeCourseBean model) {
                // Writes the filled cache bean as JSON when enableCache() allows it, then detaches
                // it from the model, so subscribers receive the bean without the cache copy.
                Log.d(TAG, "load: save cache");
                if (model.getCacheBean().enableCache()) {
                    mSimpleDiskLruCache.set("key_home_course_" + intentionId, cacheToJson(model.getCacheBean()));
                }
                model.setCacheBean(null);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeCourseBean>>() {
            @Override
            public Observable<? extends HomeCourseBean> call(Throwable throwable) {
                return Observable.empty();
            }
        });

        Observable<HomeCourseBean> discoverModelObservable;
        // Refresh skips the disk read entirely. Example: on a non-refresh load with no cache entry
        // and a failed build, cache and net are both empty, and switchIfEmpty turns that into
        // NoSuchElementException. With a valid entry the subscriber gets the cached bean and then
        // the fresh one.
        if (isRefresh) {
            discoverModelObservable = net;
        } else {
            discoverModelObservable = Observable.concat(cache, net)
                    .switchIfEmpty(Observable.create(new Observable.OnSubscribe<HomeCourseBean>() {
                        @Override public void call(Subscriber<? super HomeCourseBean> subscriber) {
                            subscriber.onError(new NoSuchElementException());
                        }
                    }));
        }

        return discoverModelObservable;
    }

    /**
     * Uses a new Gson per call. The cache reader parses this output back with
     * HomeCourseCacheBean.class, so both sides depend on that type's fields.
     */
    private String cacheToJson(HomeCourseCacheBean bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    /**
     * Sections are added in this key order: 1 banners, 2 ads, 3 category icons, 4 live list, 5
     * sale entrance, 7 excellent goods, 8 gift, 6 trial goods, then 9 and 10 for recommend. Each
     * section is added only when its response succeeded and has data. With cache true, a
     * HomeCourseCacheBean is attached and receives the banner, ad, category, excellent, trial and
     * recommend responses; live, sale and gift are never set on it.
     */
    @NotNull private HomeCourseBean packageHomeCourseBean(NewBannerRes newBannerRes,
                                                      CategoryAndIconListRes appCategoryRes,
                                                      ISaleBean iSaleBean,
                                                      HomeAdRes homeAdRes,
                                                      HomeLiveListRes homeLiveListRes,
                                                      GoodsGroupRes trialGoodsGroupRes,
                                                      GoodsGroupRes excellentGoodsGroupRes,
                                                      GoodsGroupRes recommendGoodsGroupRes,
                                                      GiftModel giftModel, boolean cache) {
        HomeCourseBean model = new HomeCourseBean();

        if (cache) {
            model.setCacheBean(new HomeCourseCacheBean());
        }

        if (newBannerRes != null && newBannerRes.isSuccessful() &&
                newBannerRes.data != null && newBannerRes.data.size() > 0) {
            // The cache copy is taken before the padding below changes newBannerRes.data in place.
            // The stored list is therefore unpadded, and rebuilding from the cache pads it exactly
            // once.
            if (cache) {
                NewBannerRes res = new NewBannerRes();
                res.mStatus = newBannerRes.mStatus;
                List<NewBanner> data = new ArrayList<>(newBannerRes.data.size());
                data.addAll(newBannerRes.data);
                res.data = data;
                model.getCacheBean().setNewBannerRes(res);
            }

            List<List<NewBanner>> info = new ArrayList<>(1);
            int count = newBannerRes.data.size();
            // Pads the list in place, putting the last banner in front and the first at the end:
            // banners A, B, C become C, A, B, C, A. A single banner is left as it is.
            if (count > 1) {
                NewBanner first = newBannerRes.data.get(0);
                NewBanner last = newBannerRes.data.get(count - 1);

                newBannerRes.data.add(first);
                newBannerRes.data.add(0, last);
            }
            info.add(newBannerRes.data);
            model.addPair(new Pair<>(1, info));
        }

        if (homeAdRes != null && homeAdRes.isSuccessful()
                && homeAdRes.data != null && homeAdRes.data.size() > 0) {
            // Adds one key-2 section per ad whose adBannerType is 1; four ads of which two have
            // type 1 give two separate pairs. The whole response is cached even when no ad
            // matches.
            for (NewBanner newBanner : homeAdRes.data) {
                if (newBanner.adBannerType == 1) {
                    List<NewBanner> info = new ArrayList<>(1);
                    info.add(newBanner);
                    model.addPair(new Pair<>(2, info));
                }
            }

            if (cache) {
                model.getCacheBean().setHomeAdRes(homeAdRes);
            }
        }

        // The section is built when at least one of the category list and the icon list is
        // non-empty.
        if (appCategoryRes != null && appCategoryRes.isSuccessful()
                && appCategoryRes.getData() != null
                && ((appCategoryRes.getData().getIconList() != null && appCategoryRes.getData().getIconList().size() > 0)
                    || (appCategoryRes.getData().getCateList() != null && appCategoryRes.getData().getCateList().size() > 0))) {
            List<List<ChannelIconModel>> info = new ArrayList<>(1);
            List<ChannelIconModel> infoList = new ArrayList<>();
            ChannelIconModel iconModel = null;

            // Category entries come first as type 1 models, then icon entries as type 2, all in
            // one inner list. Three categories and two icons give five models, with the categories
            // at positions 0 to 2.
            List<CategoryAndIconListRes.DataBean.CateListBean> cateListBeans = appCategoryRes.getData().getCateList();
            if (cateListBeans != null && cateListBeans.size() > 0) {
                for (CategoryAndIconListRes.DataBean.CateListBean cateListBean : cateListBeans) {
                    iconModel = new ChannelIconModel(1,
                            cateListBean.getSecondCategory(),
                            cateListBean.getIsAll() == 1,
                            cateListBean.getTitle(),
                            cateListBean.getBigImage(),
                            cateListBean.getTag());
                    infoList.add(iconModel);
                }
            }
            List<CategoryAndIconListRes.DataBean.IconListBean> iconListBeans = appCategoryRes.getData().getIconList();
            if (iconListBeans != null && iconListBeans.size() > 0) {
                for (CategoryAndIconListRes.DataBean.IconListBean iconListBean : iconListBeans) {
                    iconModel = new ChannelIconModel(2,
                            iconListBean.getUrl(),
                            iconListBean.getTitle(),
                            iconListBean.getPic(),
                            iconListBean.getTag());
                    infoList.add(iconModel);
                }
            }
            info.add(infoList);
            model.addPair(new Pair<>(3, info));

            if (cache) {
                model.getCacheBean().setAppCategoryRes(appCategoryRes);
            }
        }

        // The live list goes into the model only; unlike most sections it is not set on the cache
        // bean.
        boolean haveLiveGoods = homeLiveListRes != null && homeLiveListRes.isSuccessful()
                && homeLiveListRes.data != null && homeLiveListRes.data.size() > 0;
        if (haveLiveGoods) {
            List<List<GoodsLiveDetailBean>> info = new ArrayList<>(1);
            info.add(homeLiveListRes.data);
            model.addPair(new Pair<>(4, info));
        }

        // A null sale item, which any failure in getWechatSaleResObservable produces, simply
        // leaves out key 5.
        if (iSaleBean != null) {
            ArrayList<ISaleBean> info = new ArrayList<>();
            info.add(iSaleBean);
            model.addPair(new Pair<>(5, info));
        }

        if (excellentGoodsGroupRes != null && excellentGoodsGroupRes.isSuccessful()
                && excellentGoodsGroupRes.data != null && excellentGoodsGroupRes.data.size() > 0) {
            model.addPair(new Pair<>(7, excellentGoodsGroupRes.data));

            if (cache) {
                model.getCacheBean().setExcellentGoodsGroupRes(excellentGoodsGroupRes);
            }
        }

        // The gift section needs at least two coupons. A gift model with one coupon, or the null
        // passed on the cache path, adds nothing.
        if (giftModel != null && giftModel.getCoupons() != null && giftModel.getCoupons().size() >= 2) {
            ArrayList<GiftModel> info = new ArrayList<>();
            info.add(giftModel);
            model.addPair(new Pair<>(8, info));
        }

        if (trialGoodsGroupRes != null && trialGoodsGroupRes.isSuccessful()
                && trialGoodsGroupRes.data != null && trialGoodsGroupRes.data.size() > 0) {
            model.addPair(new Pair<>(6, trialGoodsGroupRes.data));

            if (cache) {
                model.getCacheBean().setTrialGoodsGroupRes(trialGoodsGroupRes);
            }
        }

        if (recommendGoodsGroupRes != null && recommendGoodsGroupRes.isSuccessful()
                && recommendGoodsGroupRes.data != null && recommendGoodsGroupRes.data.size() > 0) {
            // Recommend goods produce two pairs: key 9 with the single value 1, then key 10 with
            // the goods list.
            List<Integer> titleInfo = new ArrayList<>();
            titleInfo.add(1);
            model.addPair(new Pair<>(9, titleInfo));
            model.addPair(new Pair<>(10, recommendGoodsGroupRes.data));

            if (cache) {
                model.getCacheBean().setRecommendGoodsGroupRes(recommendGoodsGroupRes);
            }
        }
        return model;
    }

    /**
     * Pages hot goods by from and rows and fills category names the same way load does. Unlike
     * load's requests it has no error fallback, so failures reach the subscriber.
     */
    @Override
    public Observable<GoodsGroupRes> getHotGoods(int intentionId, int from, int rows) {
        return mServerApi
                .getHomeHotGoods(intentionId, from, rows, "terminal_app_android")
                .map(new Func1<GoodsGroupRes, GoodsGroupRes>() {
                    @Override
                    public GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
                        if (goodsGroupRes.isSuccessful()
                                && goodsGroupRes.data != null) {
                            for (GoodsGroupListBean bean : goodsGroupRes.data) {
                                bean.setSecondCategoryName(ServiceFactory.getAppService().
                                        getCategoryName(bean.getSecondCategory()));
                            }
                        }
                        return goodsGroupRes;
                    }
                });
    }

    /**
     * Has no body; calling it changes neither the model nor the cache.
     */
    @Override
    public void updateLiveSubscribeState(long liveId, int isSubscribe) {
        // do nothing
    }

    @Override
    public Observable<ActivityRes> getEventAd() {
        return mServerApi.getActivity();
    }

    /**
     * Calls load with isRefresh true, so it only fetches from the network and, through the network
     * path, rewrites the disk entry; it never reads the cache.
     */
    @WorkerThread
    @Override public Observable<HomeCourseBean> cache(String token, int intentionId, int appTerminal, String appTernimalString) {
        return load(token, intentionId, true, appTerminal, appTernimalString);
    }

    /**
     * Without mJApi it emits a single null. Otherwise subscribing runs the Retrofit call
     * synchronously with execute(), which blocks the subscribing thread. It uses the account
     * service's token rather than a caller-supplied one and passes appTernimalString twice.
     */
    @NotNull
    protected Observable<ISaleBean> getWechatSaleResObservable(int intentionId, int appTerminal, String appTernimalString) {
        if (mJApi == null) {
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<ISaleBean>() {
            @Override public void call(Subscriber<? super ISaleBean> subscriber) {
                String token = ServiceFactory.getAccountService().getHqToken();
                int type = 4;
                int position = 2;
                try {
                    Call<WechatSaleEntranceRes> entranceCall = mJApi.
                            showQrEntranceSyn(token, type, appTernimalString, position, appTerminal,
                                    appTernimalString, intentionId);
                    Response<WechatSaleEntranceRes> execute = entranceCall.execute();
                    WechatSaleEntranceRes entranceRes = execute.body();
                    // Emits the micro-marketing bean, tagged with the terminal page, only when
                    // both the outer response and its data report success. Otherwise the status
                    // code and message become an HqException.
                    if (entranceRes.isSuccessful() && entranceRes.getData() != null
                            && entranceRes.getData().isSuccessful()) {
                        CrmSaleCodeBean microMarketingWechat = entranceRes.getData().getMicroMarketingWechat();
                        microMarketingWechat.setTerminalPage(appTernimalString);
                        subscriber.onNext(microMarketingWechat);
                    } else {
                        subscriber.onError(new HqException(entranceRes.getStatusCode(), entranceRes.getMessage()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ISaleBean>>() {
            @Override public Observable<? extends ISaleBean> call(Throwable throwable) {
                return Observable.just(null);
            }
        });
    }

    /**
     * These accessors return the collaborators passed to the constructor.
     */
    public IServerApi getServerApi() {
        return mServerApi;
    }

    public IOtherjApi getJApi() {
        return mJApi;
    }

    public SimpleDiskLruCache getSimpleDiskLruCache() {
        return mSimpleDiskLruCache;
    }
}
