/*
 * Declares the login call and its callbacks for the SMS-code entry screen, built on the shared
 * verify-code contract so the same view also handles code requests.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.response.UserResponseRes;

/**
 * 验证码输入
 */
public interface VerifyCodeInputContract {

    interface View extends GetVerifyCodeContract.View {
        void onLoginSuccess(UserResponseRes responseRes);
        void onLoginFailure(Throwable throwable);
    }

    interface Presenter extends GetVerifyCodeContract.Presenter {
        void login(String phoneNumber, String verifyCode, String intentIds);
    }
}
