/*
 * Presenter for the reset-password screen that adds a user-existence check and the reset call to
 * the inherited code request. Both calls follow the same pipeline: the network request subscribes
 * on an I/O thread, a progress dialog is shown on the main thread at subscription, and results are
 * delivered on the main thread. There the dialog is dismissed and the outcome routed to a success
 * or failure callback. Each callback is skipped while the view reports it is not active.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.GetVerifyCodePresenter;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.HqException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends GetVerifyCodePresenter implements ResetPasswordContract.Presenter {

    private final IUserApi mUserApi;

    private final ResetPasswordContract.View mView;

    public ResetPasswordPresenter(IUserApi userApi, ResetPasswordContract.View view) {
        super(userApi, view);
        mUserApi = userApi;
        mView = view;
        // Registers itself with the view; the reset activity's implementation ignores the call.
        view.setPresenter(this);
    }

    @Override
    public void checkUserExist(String userInfo) {
        // The first subscribeOn decides where the request runs; the later main-thread subscribeOn
        // only moves the doOnSubscribe above it, so the dialog is shown from the main thread.
        mUserApi.isUserExist(userInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView.isActive()) {
                            mView.onShowProgressDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // An error also dismisses the dialog before reporting, so while the view
                        // is active the dialog closes on both outcomes.
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onCheckUserExistFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes responseRes) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            // A response that arrives but is not successful becomes an HqException
                            // with the server's message, so the view treats it like any other
                            // failure and can show that text.
                            if (responseRes.isSuccessful()) {
                                mView.onCheckUserExistSuccess(responseRes);
                            } else {
                                mView.onCheckUserExistFailure(new HqException(responseRes.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void resetPassword(long userId, String smsCode, String password) {
        // Same thread layout and dialog handling as checkUserExist, reporting through the reset
        // callbacks instead.
        mUserApi.resetPassword(userId, smsCode, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView.isActive()) {
                            mView.onShowProgressDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onResetPasswordFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes responseRes) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            if (responseRes.isSuccessful()) {
                                mView.onResetPasswordSuccess(responseRes);
                            } else {
                                mView.onResetPasswordFailure(new HqException(responseRes.getMessage()));
                            }
                        }
                    }
                });
    }

}
