/*
 * Pairs a presenter that requests a verification code for a phone, uid and opt with a view that
 * shows progress and receives either success or a failure throwable.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.platform.BasePresenter;
import com.lorlanex.android.platform.BaseView;

/**
 * 获取验证码
 */
public interface GetVerifyCodeContract {

    interface Presenter extends BasePresenter {

        void getVerifyCode(String phone, long uid, String opt);
    }

    interface View extends BaseView<Presenter> {

        void onGetVerifyCodeSuccess();

        void onGetVerifyCodeFailure(Throwable e);

        void onShowProgressDialog();

        void onDismissProgressDialog();
    }
}
