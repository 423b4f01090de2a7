package com.lorlanex.android.account.util;

import com.lorlanex.android.account.AccountEvent;
import com.lorlanex.android.platform.AppMessage;

import de.greenrobot.event.EventBus;

/**
 * Posts the account events (AccountEvent keys) on the EventBus as AppMessages.
 */
public final class EventUtils {

    private EventUtils() {
    }

    public static void sendLoginSuccess() {
        EventBus.getDefault().post(AppMessage.obtain(AccountEvent.ACCOUNT_LOGIN_SUCCESS, null));
    }

    /** A login success with one named value, e.g. ("loginReg", loginType) after a registration. */
    public static void sendLoginSuccess(String key, int value) {
        EventBus.getDefault().post(AppMessage.obtain(AccountEvent.ACCOUNT_LOGIN_SUCCESS, key).setObj2(value));
    }

    public static void sendAutoLoginSuccess() {
        EventBus.getDefault().post(AppMessage.obtain(AccountEvent.ACCOUNT_AUTO_LOGIN_SUCCESS, null));
    }

    public static void sendLogoutMessage() {
        EventBus.getDefault().post(AppMessage.obtain(AccountEvent.ACCOUNT_LOGOUT, null));
    }
}
