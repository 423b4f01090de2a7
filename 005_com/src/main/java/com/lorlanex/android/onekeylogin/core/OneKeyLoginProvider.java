package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;

/**
 * One one-key login run against a carrier: init, optional UI, listener, then startLogin.
 */
public interface OneKeyLoginProvider<R, UI> {
    void init(Activity activity, String intentExamId);

    void setUI(UI ui);

    void setOnOneKeyLoginListener(OnOneKeyLoginProviderListener<R> listener);

    void startLogin(Activity activity);
}
