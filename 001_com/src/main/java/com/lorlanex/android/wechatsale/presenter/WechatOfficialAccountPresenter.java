/*
 * Fetches official-account info through the IAdminApi given to the constructor and hands it to the
 * contract view, running the request on the RxJava io scheduler and the callback on the Android
 * main thread. Every outcome goes through the single onGetOfficialAccountInfoResult method: the
 * response data on success, and null on an error or an empty response, so the view must treat null
 * as failure.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.edu24.data.courseschedule.IAdminApi;
import com.edu24.data.server.wechatsale.response.WechatSaleRes;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WechatOfficialAccountPresenter extends BaseMvpPresenter<IWechatOfficialAccountContract.View> implements IWechatOfficialAccountContract.Presenter {

    private IAdminApi mIAdminApi;

    public WechatOfficialAccountPresenter(IAdminApi iAdminApi) {
        this.mIAdminApi = iAdminApi;
    }

    @Override
    public void getOfficialAccountInfo(String module, Object fromcategory, int goodsType, String usercl) {
        // The subscription is added to the base presenter's composite subscription, and the four
        // arguments pass to the API unchanged.
        getCompositeSubscription().add(mIAdminApi.getOfficialAccountInfo(module, fromcategory, goodsType, usercl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // isActive() gates the view call, so nothing is delivered while the
                        // presenter reports itself inactive.
                        if (isActive()) {
                            getMvpView().onGetOfficialAccountInfoResult(null);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        if (isActive()) {
                            if (wechatSaleRes != null && wechatSaleRes.getData() != null) {
                                getMvpView().onGetOfficialAccountInfoResult(wechatSaleRes.getData());
                            } else {
                                getMvpView().onGetOfficialAccountInfoResult(null);
                            }
                        }
                    }
                }));
    }
}
