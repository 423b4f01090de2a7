/*
 * Declares the view callbacks and presenter calls for the reset-password flow, each layered on the
 * shared verify-code contract so one presenter can also send codes.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.response.UserResponseRes;

public interface ResetPasswordContract {

    interface View extends GetVerifyCodeContract.View {

        void onCheckUserExistSuccess(UserResponseRes responseRes);

        void onCheckUserExistFailure(Throwable throwable);

        void onResetPasswordSuccess(UserResponseRes responseRes);

        void onResetPasswordFailure(Throwable throwable);
    }

    interface Presenter extends GetVerifyCodeContract.Presenter {

        void checkUserExist(String userInfo);

        /**
         * Takes the uid from the existence check, not a phone number.
         */
        void resetPassword(long userId, String smsCode, String password);
    }
}
