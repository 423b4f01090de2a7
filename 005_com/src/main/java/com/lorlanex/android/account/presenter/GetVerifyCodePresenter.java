/*
 * Requests a verification code through IUserApi.smsVerify and reports the outcome to a
 * GetVerifyCodeContract.View. The constructor registers itself with that view through
 * setPresenter, so the view must already exist. The network call runs on the io scheduler, while
 * the progress dialog and all view callbacks run on the Android main thread. Each callback first
 * checks isActive, so an inactive view is not touched.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.HqException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 获取验证码
 */
public class GetVerifyCodePresenter implements GetVerifyCodeContract.Presenter{

    private final IUserApi mUserApi;
    private final GetVerifyCodeContract.View mView;

    public GetVerifyCodePresenter(IUserApi userApi,
                            GetVerifyCodeContract.View view) {
        mUserApi = userApi;
        mView = view;

        // Hands this presenter to the view during construction, before any request can start.
        mView.setPresenter(this);
    }

    @Override
    public void getVerifyCode(String phone, long uid, String opt) {
        // The later subscribeOn(mainThread) makes doOnSubscribe run on the main thread, while the
        // earlier io one still moves the smsVerify work to io.
        mUserApi.smsVerify(phone, uid, opt)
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
                            mView.onGetVerifyCodeFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (mView.isActive()) {
                            mView.onDismissProgressDialog();
                            // A delivered response may still report failure; its message is
                            // wrapped in HqException so the view has one failure path.
                            if (userResponseRes.isSuccessful()) {
                                mView.onGetVerifyCodeSuccess();
                            } else {
                                mView.onGetVerifyCodeFailure(new HqException(userResponseRes.getMessage()));
                            }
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
