/*
 * Declares the view and presenter contract for the phone-binding screen. Both sides extend the
 * verify-code contract, so the same pair also handles sending codes. Each presenter request is
 * answered on the view by a success or failure callback, where a failure carries either the
 * transport error or an exception built from the server reply.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;

import java.util.List;

/**
 * 绑定手机号界面
 */

public interface BindPhoneNumContract {

    interface View extends GetVerifyCodeContract.View {

        void onBindPhoneSuccess(UserResponseRes responseRes);

        void onBindPhoneFailure(Throwable e);

        void onLoginSuccess(UserResponseRes responseRes);

        void onLoginFailure(Throwable e);

        void onBindThirdUserSuccess(ThirdUserResponse thirdUserResponse);

        void onBindThirdUserFailure(Throwable e);

        void onAuthSmsCodeSuccess(UserResponseRes userResponseRes);

        void onAuthSmsCodeFailure(Throwable throwable);
    }

    interface Presenter extends GetVerifyCodeContract.Presenter {

        void bindPhone(long userId, String phoneNum, String smsCode, String hqToken);

        void login(String phoneNum, String smsCode, String examIds, boolean loginReg);

        /**
         * Links the listed third-party open ids to the account given by token and uid; the outcome
         * comes back through onBindThirdUserSuccess or onBindThirdUserFailure.
         */
        void bindThirdUser(String token,
                              long uid,
                              List<ThirdOpenIdBean> thirdOpenIds,
                              ThirdAddInfoBean thirdAddInfo,
                              String intentExamId);

        void authSmsCode(long userId, String smsCode);
    }
}
