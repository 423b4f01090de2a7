/*
 * Loads the user dictionary list through the IUserApi from the AccountRepoFactory singleton and
 * passes the result or error to the attached MvpView. The subscription is added to the composite
 * subscription from BaseMvpPresenter, tying it to that presenter's set of requests. Loading UI is
 * shown and hidden only when isShowLoadingDialog is true, and every view call is guarded by
 * isActive. Success and failure both receive the flag back.
 */
package com.lorlanex.android.account.presenter;

import android.util.Log;

import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserInfoDicListRes;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserDictPresenter<V extends UserDictContract.View> extends BaseMvpPresenter<V>
        implements UserDictContract.Presenter<V> {

    @Override
    public void getUserAgentDicList(int[] dicTypes, final boolean isShowLoadingDialog) {
        IUserApi userApi = AccountRepoFactory.getInstance().getUserApi();
        // The request is kept in the presenter's composite subscription. The io subscribeOn runs
        // the API call off the main thread, and the later mainThread one runs the doOnSubscribe
        // step there.
        getCompositeSubscription().add(
                userApi.getUserAgentDicList(dicTypes)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowLoadingDialog && isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserInfoDicListRes>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isActive()) {
                                    // hideLoading is called only when showLoading could have been
                                    // called, keeping the two paired.
                                    if (isShowLoadingDialog) {
                                        getMvpView().hideLoading();
                                    }
                                    getMvpView().onGetUserAgentDicListFailed(e, isShowLoadingDialog);
                                }
                            }

                            @Override
                            public void onNext(UserInfoDicListRes userInfoDicListRes) {
                                if (isActive()) {
                                    if (isShowLoadingDialog) {
                                        getMvpView().hideLoading();
                                    }
                                    // A successful flag with null data is still treated as
                                    // failure, so the success callback never receives null.
                                    if (userInfoDicListRes.isSuccessful() && userInfoDicListRes.getData() != null) {
                                        getMvpView().onGetUserAgentDicListSuccess(userInfoDicListRes.getData(), isShowLoadingDialog);
                                    } else {
                                        // The server message is logged before being wrapped in
                                        // HqException.
                                        Log.e("TAG", "UserInfoPresenter onNext:" + userInfoDicListRes.getMessage());
                                        getMvpView().onGetUserAgentDicListFailed(new HqException(userInfoDicListRes.getMessage()), isShowLoadingDialog);
                                    }
                                }
                            }
                        })
        );
    }

}
