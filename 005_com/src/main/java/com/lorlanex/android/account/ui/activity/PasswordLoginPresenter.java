/*
 * Runs the login request through RxJava and reports to the view. The API call runs on the io
 * scheduler, the progress dialog is shown when the subscription starts on the main thread, and
 * results are delivered on the main thread. Each callback first checks isActive, so a finishing
 * screen receives nothing. A response counts as success only when it is successful and carries
 * data; otherwise it goes to onLoginFailure with an HqException built from its message.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.HqException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PasswordLoginPresenter implements PasswordLoginContract.Presenter {

    private final IUserApi mUserApi;
    private final PasswordLoginContract.View mView;

    public PasswordLoginPresenter(IUserApi userApi,
                                  PasswordLoginContract.View view) {
        mUserApi = userApi;
        mView = view;
        // Registers itself with the view during construction.
        mView.setPresenter(this);
    }

    @Override
    public void login(String uInfo, String password) {
        // The first subscribeOn decides where the API call runs. The later main-thread subscribeOn
        // decides where doOnSubscribe runs, so the dialog is shown on the UI thread.
        mUserApi.login(uInfo, password)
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
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors carry no response, so null is passed; the activity uses
                        // that to tell them apart from server failures.
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onLoginFailure(null, e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes responseRes) {
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.onDismissProgressDialog();
                        // A successful code with null data still counts as a failure.
                        if (responseRes.isSuccessful() && responseRes.data != null) {
                            mView.onLoginSuccess(responseRes);
                        } else {
                            mView.onLoginFailure(responseRes, new HqException(responseRes.getMessage()));
                        }
                    }

                });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


}
