/*
 * Extends the dictionary presenter with fetching and updating a user's info through IUserApi. Both
 * requests follow the same shape. The call runs on the io scheduler, and showLoading runs on the
 * main thread at subscription. The result comes back on the main thread, and hideLoading runs
 * before either callback. Every view access is guarded by isActive. Each subscription joins the
 * presenter's composite subscription. Unlike the dictionary load, loading UI here is always shown.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.HqException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserInfoPresenter<V extends UserInfoContract.View> extends UserDictPresenter<V>
        implements UserInfoContract.Presenter<V> {

    /**
     * Fetches info for userId with the given token and queryType; the view gets either the
     * response's data or a throwable.
     */
    @Override
    public void getUserInfo(String token, long userId, int queryType) {
        IUserApi userApi = AccountRepoFactory.getInstance().getUserApi();
        getCompositeSubscription().add(
                userApi.getUserInfo(token, userId, queryType)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserInfoBeanResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().onGetUserInfoFailed(e);
                                }
                            }

                            @Override
                            public void onNext(UserInfoBeanResponse userInfoBeanResponse) {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    // Success needs both the successful flag and non-null data;
                                    // otherwise the server message becomes an HqException, so
                                    // onGetUserInfoSuccess never sees null.
                                    if (userInfoBeanResponse.isSuccessful() && userInfoBeanResponse.data != null) {
                                        getMvpView().onGetUserInfoSuccess(userInfoBeanResponse.data);
                                    } else {
                                        getMvpView().onGetUserInfoFailed(new HqException(userInfoBeanResponse.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Sends the new value and its type; both are final so the callback can pass them back to the
     * view unchanged, telling it which field changed to which value.
     */
    @Override
    public void updateUserInfo(long uid, String token, final String updateName, final UserInfoUpdateType updateType) {
        IUserApi userApi = AccountRepoFactory.getInstance().getUserApi();
        getCompositeSubscription().add(
                userApi.updateUserInfo(uid, token, updateName, updateType)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs on the main thread because of the later
                                // subscribeOn(mainThread), before the io work starts.
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserResponseRes>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport or parse errors arrive here and go to
                                // onUpDateUserInfoFailed as they are, without HqException
                                // wrapping.
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().onUpDateUserInfoFailed(e);
                                }
                            }

                            @Override
                            public void onNext(UserResponseRes userResponseRes) {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    // As with getUserInfo, a successful flag with null data is
                                    // reported as failure; on success the view gets the data plus
                                    // the original updateName and updateType.
                                    if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
                                        getMvpView().onUpDateUserInfoSuccess(userResponseRes.data, updateName, updateType);
                                    } else {
                                        getMvpView().onUpDateUserInfoFailed(new HqException(userResponseRes.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
