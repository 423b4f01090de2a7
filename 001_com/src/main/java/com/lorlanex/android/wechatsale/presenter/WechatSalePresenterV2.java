/*
 * Loads WeChat sales data (entrance info and a QR code) for an MVP view. Each method runs its
 * request on the IO scheduler, switches back to the main thread and reports through
 * onGetWechatSaleSuccess or onGetWechatSaleFailed. The boolean first argument of those callbacks
 * is true only for the entrance-only request and false for every code request. Every subscription
 * is added to the presenter's composite subscription, and every view callback is guarded by
 * isActive(). Three methods use the injected API. handleWechatSale goes through DataApiFactory
 * instead, and getHomeWechatSaleCode also reads and writes a per-category cache in shared
 * preferences.
 */
package com.lorlanex.android.wechatsale.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.impl.IOtherjApi;
import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.response.CrmSaleCodeRes;
import com.edu24.data.server.wechatsale.response.WechatSaleEntranceRes;
import com.google.gson.Gson;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;
import com.lorlanex.android.platform.server.entity.Status;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WechatSalePresenterV2 extends BaseMvpPresenter<IWechatSaleMVPViewV2> implements IWechatSalePresenterV2 {

    /**
     * API client used by every request except handleWechatSale; it is set once in the constructor
     * and never reassigned.
     */
    private IOtherjApi mIOtherjApi;

    /**
     * Takes the API client that getWechatSaleEntrance, getWechatCode and getHomeWechatSaleCode
     * call.
     */
    public WechatSalePresenterV2(IOtherjApi iOtherjApi) {
        mIOtherjApi = iOtherjApi;
    }

    /**
     * Fetches only the entrance data and hands its micro-marketing WeChat bean to the view with
     * true as the flag. The server call takes secondCategory after terminalPage, not in this
     * method's parameter order, and its last argument is always null here.
     */
    @Override
    public void getWechatSaleEntrance(String token,
                                      int secondCategory,
                                      int resourceType,
                                      String resourceIds,
                                      int ruleType,
                                      int terminalType,
                                      String terminalPage) {
        getCompositeSubscription().add(
                mIOtherjApi.showQrEntrance(
                        token,
                        resourceType,
                        resourceIds,
                        ruleType,
                        terminalType,
                        terminalPage,
                        secondCategory,
                        null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<com.edu24.data.server.wechatsale.response.WechatSaleEntranceRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are logged before the isActive() check, so they are
                                // recorded even when the view no longer receives them.
                                YLog.error(this, e);
                                // When isActive() is false the result is dropped, so a late
                                // network answer never calls into the view.
                                if (isActive()) {
                                    getMvpView().onGetWechatSaleFailed(true, e);
                                }
                            }

                            @Override
                            public void onNext(com.edu24.data.server.wechatsale.response.WechatSaleEntranceRes response) {
                                if (isActive()) {
                                    // Success needs all three: a response, a successful status and
                                    // non-null data. Anything else reaches the view as an
                                    // HqException carrying the response message.
                                    if (response != null
                                            && response.isSuccessful()
                                            && response.getData() != null) {
                                        getMvpView().onGetWechatSaleSuccess(true,
                                                response.getData().getMicroMarketingWechat());
                                    } else {
                                        getMvpView().onGetWechatSaleFailed(
                                                true,
                                                new HqException(response.getMessage())
                                        );
                                    }
                                }
                            }
                        }));
    }

    /**
     * Requests the QR code alone. An orderId of 0 or less is sent as null, so orderId 0 omits the
     * order while 1024 is passed through.
     */
    @Override
    public void getWechatCode(String token,
                              int secondCategory,
                              int resourceType,
                              String resourceIds,
                              int ruleType,
                              int terminalType,
                              String terminalPage,
                              long orderId) {
        getCompositeSubscription().add(mIOtherjApi.getWechatQrcode(
                token,
                resourceType,
                resourceIds,
                ruleType,
                terminalType,
                terminalPage,
                secondCategory,
                orderId > 0 ? orderId : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CrmSaleCodeRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        if (isActive()) {
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                    }

                    @Override
                    public void onNext(CrmSaleCodeRes response) {
                        if (isActive()) {
                            if (response != null
                                    && response.isSuccessful()
                                    && response.getData() != null) {

                                // Copies the requesting terminalPage onto the bean so the view
                                // receives it together with the code.
                                response.getData().setTerminalPage(terminalPage);

                                getMvpView().onGetWechatSaleSuccess(
                                        false,
                                        response.getData()
                                );
                            } else {
                                getMvpView().onGetWechatSaleFailed(
                                        false,
                                        new HqException(response.getMessage())
                                );
                            }
                        }
                    }
                }));
    }

    /**
     * Chains two requests: the entrance call, then a blocking QR code call inside flatMap, and
     * emits one merged bean or null. Because subscribeOn(Schedulers.io()) covers the whole chain,
     * the synchronous execute() runs on an IO thread, not the main thread. Unlike getWechatCode it
     * passes orderId unchanged, including 0.
     */
    @Override
    public void handleWechatSale(String token,
                                 int secondCategory,
                                 int resourceType,
                                 String resourceIds,
                                 int ruleType,
                                 int terminalType,
                                 String terminalPage,
                                 long orderId) {

        getCompositeSubscription().add(
                DataApiFactory.getInstance().getOtherjApi().showQrEntrance(
                        token,
                        resourceType,
                        resourceIds,
                        ruleType,
                        terminalType,
                        terminalPage,
                        secondCategory,
                        orderId)
                        .flatMap(new Func1<WechatSaleEntranceRes, Observable<ISaleBean>>() {
                            @Override
                            public Observable<ISaleBean> call(WechatSaleEntranceRes wechatSaleEntranceRes) {
                                try {
                                    if (wechatSaleEntranceRes != null
                                            && wechatSaleEntranceRes.isSuccessful()
                                            && wechatSaleEntranceRes.getData().isSuccessful()) {
                                        CrmSaleCodeBean entranceWechatSale = wechatSaleEntranceRes.getData().getMicroMarketingWechat();
                                        // Synchronous call in which orderId goes in the last
                                        // position and the position before it is null, the reverse
                                        // of the order used in getHomeWechatSaleCode.
                                        CrmSaleCodeRes wechatSaleRes = DataApiFactory.getInstance()
                                                .getOtherjApi().getWechatQrcodeSyn(token,
                                                        resourceType,
                                                        resourceIds,
                                                        ruleType,
                                                        terminalType,
                                                        terminalPage,
                                                        secondCategory,
                                                        null,
                                                        orderId).execute().body();
                                        if (wechatSaleRes != null
                                                && wechatSaleRes.isSuccessful()
                                                && wechatSaleRes.getData() != null) {
                                            CrmSaleCodeBean crmSaleCodeBean = wechatSaleRes.getData();
                                            crmSaleCodeBean.setTerminalPage(terminalPage);
                                            // Merges the entrance description from the first
                                            // response into the code bean, so the view gets both
                                            // in one object.
                                            crmSaleCodeBean.setEntranceDescription(entranceWechatSale.getEntranceDescription());
                                            return Observable.just(crmSaleCodeBean);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception in either step is logged and swallowed here,
                                    // so it ends as the null result below instead of reaching
                                    // onError.
                                    YLog.error(this, e);
                                }

                                // Null is the single failure signal of this chain.
                                return Observable.just(null);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ISaleBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                YLog.error(this, e);
                                if (isActive()) {
                                    getMvpView().onGetWechatSaleFailed(false, e);
                                }
                            }

                            @Override
                            public void onNext(ISaleBean saleBean) {
                                if (isActive()) {
                                    if (saleBean != null) {
                                        getMvpView().onGetWechatSaleSuccess(false, saleBean);
                                    } else {
                                        // This failure carries no Throwable, so the view has to
                                        // accept a null error.
                                        getMvpView().onGetWechatSaleFailed(false, null);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Returns the home-page code for one second category, backed by a shared-preferences cache.
     * With an empty token and a cached bean it replays the cache and makes no request. Otherwise
     * it asks the server, passing the cached id, and stores the new bean.
     */
    @Override
    public void getHomeWechatSaleCode(String token, int secondCategory, int terminalType, final String terminalPage) {
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<CrmSaleCodeRes>() {
            @Override
            public void call(Subscriber<? super CrmSaleCodeRes> subscriber) {
                // One cache entry per category; for example, secondCategory 5 uses the key
                // home_wechat_code_5.
                String preferencesKey = "home_wechat_code_" + secondCategory;
                CrmSaleCodeBean crmSaleCodeBean = null;
                SharedPreferences sp = ServiceFactory.getAppPrefService().getCommonPreference();
                // Stays null when no preference store is available, which TextUtils.isEmpty treats
                // the same as an empty cache.
                String historyJson = null;
                if (sp != null) {
                    historyJson = sp.getString(preferencesKey, "");
                }

                long id = 0;
                if (!TextUtils.isEmpty(historyJson)) {
                    // A parse failure is printed and ignored, leaving the bean null and id 0, so
                    // the method falls through to a network request.
                    try {
                        crmSaleCodeBean = new Gson().fromJson(historyJson, CrmSaleCodeBean.class);
                        if (crmSaleCodeBean != null) {
                            id = crmSaleCodeBean.getId();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Empty-token path: wraps the cached bean in a response with a newly built Status.
                // The main-thread subscriber still checks isSuccessful(), so this shows as success
                // only if a default Status counts as successful.
                if (TextUtils.isEmpty(token) && crmSaleCodeBean != null) {
                    CrmSaleCodeRes crmSaleCodeRes = new CrmSaleCodeRes();
                    crmSaleCodeRes.mStatus = new Status();
                    crmSaleCodeRes.setData(crmSaleCodeBean);
                    subscriber.onNext(crmSaleCodeRes);
                } else {
                    // Fixed query for the home page: resource type 4, rule type 2, and the page
                    // name reused as the resource id.
                    int resourceType = 4;
                    String resourceIds = terminalPage;
                    int ruleType = 2;
                    try {
                        // The cached id is sent only when positive, otherwise null, so the first
                        // load for a category sends no id.
                        CrmSaleCodeRes crmSaleCodeRes = mIOtherjApi.getWechatQrcodeSyn(token, resourceType, resourceIds, ruleType, terminalType, terminalPage, secondCategory, id > 0 ? id : null, null).execute().body();
                        if (crmSaleCodeRes.isSuccessful()
                                && crmSaleCodeRes.getData() != null) {

                            CrmSaleCodeBean data = crmSaleCodeRes.getData();
                            data.setTerminalPage(terminalPage);
                            // Only successful results are written back, so a failed request leaves
                            // the previous cache entry in place.
                            if (sp != null) {
                                sp.edit().putString(preferencesKey, data.getJsonString()).apply();
                            }
                            subscriber.onNext(crmSaleCodeRes);
                        } else {
                            // A server-side failure becomes an HqException holding the server's
                            // status code and message.
                            subscriber.onError(new HqException(crmSaleCodeRes.getStatusCode(), crmSaleCodeRes.getMessage()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any thrown error, including one from execute(), is passed to onError and
                        // so reaches the view as a failure.
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CrmSaleCodeRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                    }

                    @Override
                    public void onNext(CrmSaleCodeRes crmSaleCodeRes) {
                        if (isActive()) {
                            // Re-checks success, which matters for the cached path because its
                            // Status was built locally, not by the server.
                            if (crmSaleCodeRes.isSuccessful()
                                    && crmSaleCodeRes.getData() != null) {
                                getMvpView().onGetWechatSaleSuccess(false, crmSaleCodeRes.getData());
                            } else {
                                getMvpView().onGetWechatSaleFailed(false, new HqException(crmSaleCodeRes.getStatusCode(), crmSaleCodeRes.getMessage()));
                            }
                        }
                    }
                }));
    }
}
