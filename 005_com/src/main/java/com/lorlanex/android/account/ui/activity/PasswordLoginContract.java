/*
 * Pairs the password-login presenter, which takes a user identifier and password, with the view
 * callbacks it drives: showing and dismissing the progress dialog, then reporting success or
 * failure with the response or error.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.BasePresenter;
import com.lorlanex.android.platform.BaseView;

/**
 * @Description 密码登录
 */
public interface PasswordLoginContract {

    interface Presenter extends BasePresenter {
        void login(String uInfo, String password);
    }

    interface View extends BaseView<Presenter> {

        void onLoginSuccess(UserResponseRes userResponseRes);

        void onLoginFailure(UserResponseRes responseRes, Throwable throwable);

        void onShowProgressDialog();

        void onDismissProgressDialog();

    }
}
