package com.lorlanex.android.service.account;

import android.content.Context;

/**
 * The signed-in user, as other modules see it.
 */
public interface IAccountService {

    long getUid();

    boolean isLogin();

    String getHqToken();

    String getName();

    String getNickName();

    String getPhone();

    String getAvatarUrl();

    String getSecToken();

    String getSecInfo();

    boolean isMobileVerified();

    void logout(Context context);

    boolean canAutoLogin();

    /** Logs in again with what was stored at the last login. */
    void autoLogin(Context context);

    void registerLoginListener(LoginInterceptorListener listener);

    void unregisterLoginListener(LoginInterceptorListener listener);

    /** Tells the login listeners, newest first, that a login finished. */
    void notifyLoginSuccess();

    /** Tells the login listeners, newest first, that the user left the login screens. */
    void notifyLoginCancel();

    /** Waits for the end of a login that a page asked for. */
    interface LoginInterceptorListener {
        void onLoginSuccess();

        void onLoginCancel();
    }
}
