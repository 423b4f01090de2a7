/*
 * Runs the account requests of the phone-binding screen (bind phone, SMS login, third-party
 * binding and SMS code check) and reports each outcome to the view. Every method follows one
 * pattern: the API observable runs on the IO scheduler, a progress dialog is shown on
 * subscription, and results are delivered on the main thread. Callbacks reach the view only while
 * it reports isActive, so an inactive screen gets neither results nor dialog dismissal. Sending
 * verify codes is inherited from GetVerifyCodePresenter, which receives the same API and view.
 */
package com.lorlanex.android.account.ui.activity;

import android.text.TextUtils;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.presenter.GetVerifyCodePresenter;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.RegisterResult;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BindPhoneNumPresenter extends GetVerifyCodePresenter implements
        BindPhoneNumContract.Presenter {

    private final IUserApi mUserApi;
    private final BindPhoneNumContract.View mView;

    /**
     * Registers itself with the view so the view can call back into this presenter; both arguments
     * are also passed to the superclass.
     */
    public BindPhoneNumPresenter(IUserApi userApi, BindPhoneNumContract.View view) {
        super(userApi, view);
        mUserApi = userApi;
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * Both lifecycle hooks are empty; nothing is prepared ahead of the individual requests.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void bindPhone(long userId, String phoneNum, String smsCode, String hqToken) {
        // The first subscribeOn places the network call on an IO thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe action above it run on the main thread,
        // where the dialog can be shown. observeOn then moves onNext and onError back to the main
        // thread for view updates.
        mUserApi.bindPhone(userId, phoneNum, smsCode, hqToken)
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
                    // Nothing happens on completion; the dialog is dismissed in onNext or onError
                    // instead.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onBindPhoneFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes responseRes) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            // A reply can arrive without a transport error and still be
                            // unsuccessful; that case becomes an HqException with the server's
                            // code and message, so the view handles it like any other failure.
                            if (responseRes.isSuccessful()) {
                                mView.onBindPhoneSuccess(responseRes);

                            } else {
                                mView.onBindPhoneFailure(new HqException(responseRes.rCode, responseRes.rMsg));
                            }
                        }
                    }
                });
    }

    @Override
    public void login(String phoneNum, String smsCode, String examIds, boolean loginReg) {
        // Same threading and dialog handling as bindPhone.
        mUserApi.login(phoneNum, smsCode, examIds, loginReg)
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
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onLoginFailure(e);
                        }
                    }

                    // Every reply is forwarded as a success without checking isSuccessful, so the
                    // view must inspect the response itself.
                    @Override
                    public void onNext(UserResponseRes responseRes) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onLoginSuccess(responseRes);
                        }
                    }
                });
    }

    @Override
    public void bindThirdUser(String token, long uid, List<ThirdOpenIdBean> thirdOpenIds, ThirdAddInfoBean thirdAddInfo, String intentExamId) {
        mUserApi.bindThirdUser(token, uid, thirdOpenIds, thirdAddInfo, intentExamId)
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
                .subscribe(new Subscriber<ThirdUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onBindThirdUserFailure(e);
                        }
                    }

                    @Override
                    public void onNext(ThirdUserResponse thirdUserResponse) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            // Unsuccessful replies become an HqException built only from the
                            // response's message, with no code.
                            if (thirdUserResponse.isSuccessful()) {
                                mView.onBindThirdUserSuccess(thirdUserResponse);
                            } else {
                                mView.onBindThirdUserFailure(new HqException(thirdUserResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void authSmsCode(long userId, String smsCode) {
        // Threading matches bindPhone, but here onNext leaves the progress dialog open.
        mUserApi.authSmsCode(userId, smsCode)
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
                    // On normal completion the dialog is closed here through ProgressDialogUtil
                    // instead of the view, and without the isActive check.
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            mView.onAuthSmsCodeFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (mView.isActive()) {
                            if (userResponseRes.isSuccessful()) {
                                mView.onAuthSmsCodeSuccess(userResponseRes);
                            } else {
                                // By operator precedence the code is appended only to the server
                                // message. An empty rMsg yields RegisterResult's text for rCode
                                // alone, while rMsg "expired" with rCode 7 yields "expired:7".
                                mView.onAuthSmsCodeFailure(new HqException(TextUtils.isEmpty(userResponseRes.rMsg) ?
                                        RegisterResult.getMessage(userResponseRes.rCode) : userResponseRes.rMsg
                                        + ":" + userResponseRes.rCode));
                            }

                        }
                    }
                });
    }
}
