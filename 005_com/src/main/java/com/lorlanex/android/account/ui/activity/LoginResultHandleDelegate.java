/*
 * Finishes a login once the server replies. On success it saves the user, device token and
 * logged-in flag, then either completes at once or first shows a server-supplied message dialog.
 * The reply is kept in a field so the dialog's click callbacks can complete the login later, but
 * only if the account service then reports a logged-in user. Completion notifies the account
 * service, sends a login event, opens phone binding for unverified mobiles and can finish the
 * activity with RESULT_OK. Build an instance with a factory method and call init before handling
 * results.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.MsgInfoDialogWrapper;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.EventUtils;
import com.lorlanex.android.account.util.UserInfoUtils;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginResultHandleDelegate {
    private Activity mActivity;
    private MsgInfoDialogWrapper mMsgInfoDialogWrapper;
    private UserResponseRes mUserResponseRes;

    private boolean mNeedFinish;
    /**
     * Sent with the login event for registration logins; it stays 0 when the two-argument create
     * is used.
     */
    private int mLoginType;

    /**
     * Has no members and is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
    }

    public static LoginResultHandleDelegate create(Activity activity, boolean needFinish) {
        LoginResultHandleDelegate loginResultHandleDelegate = new LoginResultHandleDelegate();
        loginResultHandleDelegate.mActivity = activity;
        loginResultHandleDelegate.mNeedFinish = needFinish;
        return loginResultHandleDelegate;
    }

    public static LoginResultHandleDelegate create(Activity activity, boolean needFinish, int loginType) {
        LoginResultHandleDelegate loginResultHandleDelegate = new LoginResultHandleDelegate();
        loginResultHandleDelegate.mActivity = activity;
        loginResultHandleDelegate.mNeedFinish = needFinish;
        loginResultHandleDelegate.mLoginType = loginType;
        return loginResultHandleDelegate;
    }

    /**
     * Must run before any result arrives. The failure paths use the wrapper without a null check,
     * and on a success with msginfo nothing further happens when the wrapper is absent.
     */
    public void init() {
        mMsgInfoDialogWrapper = new MsgInfoDialogWrapper(mActivity);
        mMsgInfoDialogWrapper.setDialogWrapperClickListener(new MsgInfoDialogWrapper.DialogWrapperClickListener() {
            @Override
            public void onDialogClickWithUrl(String url) {
                IAccountService accountService = ServiceFactory.getAccountService();
                if (!TextUtils.isEmpty(url)) {
                    ServiceFactory.getAppService().redirect(mActivity, url);
                } else {
                    if (accountService.isLogin()) {
                        handleLoginSuccess(mUserResponseRes);
                    } else {
                        ToastUtil.showMessage(mActivity.getApplicationContext(), R.string.account_login_unknown_exception);
                    }
                }
            }

            @Override
            public void onDefaultDialogHandler() {
                IAccountService accountService = ServiceFactory.getAccountService();
                if (accountService.isLogin()) {
                    handleLoginSuccess(mUserResponseRes);
                } else {
                    ToastUtil.showMessage(mActivity.getApplicationContext(), R.string.account_login_unknown_exception);
                }
            }
        });
    }

    public void onHandleLoginResult(UserResponseRes responseRes) {
        // Passes an empty sec, which is stored on the saved user.
        onHandleLoginResult(responseRes, "");
    }

    public void onHandleLoginResult(UserResponseRes responseRes, String sec) {
        mUserResponseRes = responseRes;
        // A successful reply without data falls to the else branch and is handled like a failure.
        if (responseRes.isSuccessful() && responseRes.data != null) {
            User user = UserInfoUtils.userResponseDataToUser(responseRes.data);
            user.setSec(sec);
            StatAgent.login(user.getId());
            UserStore.getInstance().saveUser(mActivity, user);
            AccountPrefUtils.setDevToken(mActivity, responseRes.data.devToken);
            AccountPrefUtils.setLogged(mActivity);

            MsgInfo msgInfo = responseRes.data.msginfo;
            if (msgInfo == null) {
                handleLoginSuccess(responseRes);
            } else {
                if (mMsgInfoDialogWrapper != null) {
                    mMsgInfoDialogWrapper.analyzeMsgInfo(msgInfo);
                }
            }
        } else {
            if (responseRes.data != null && responseRes.data.msginfo != null) {
                mMsgInfoDialogWrapper.analyzeMsgInfo(responseRes.data.msginfo);
            } else {
                ToastUtil.showMessage(mActivity, responseRes.getMessage());
            }
        }
    }

    public void onHandleLoginFailure(@NonNull UserResponseRes userResponseRes) {
        if (userResponseRes.data != null && userResponseRes.data.msginfo != null) {
            mMsgInfoDialogWrapper.analyzeMsgInfo(userResponseRes.data.msginfo);
        } else {
            ToastUtil.showMessage(mActivity, userResponseRes.getMessage());
        }
    }

    /**
     * With a null reply only the service notification and the optional finish take place.
     */
    private void handleLoginSuccess(UserResponseRes responseRes) {
        ServiceFactory.getAccountService().notifyLoginSuccess();
        if (responseRes != null) {
            if (responseRes.data != null && responseRes.data.loginReg) {
                // 通过注册流程登录时发送事件，附带登录类型
                EventUtils.sendLoginSuccess("loginReg", mLoginType);
            } else {
                EventUtils.sendLoginSuccess();
            }
            // An unverified mobile opens the phone-binding screen before the current activity may
            // finish.
            if(!responseRes.isMobileVerified()){
                BindPhoneNumActivity.showActivity(mActivity);
            }
        }

        // Finishing depends only on the factory flag, not on the reply.
        if (mNeedFinish) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }
}
