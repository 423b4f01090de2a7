package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;

/** Starts the one-key (carrier) login from a screen. */
public interface IOneKeyLogin {

    void start(Activity activity, String intentId, boolean needFinish, boolean showSwitchLogin);
}
