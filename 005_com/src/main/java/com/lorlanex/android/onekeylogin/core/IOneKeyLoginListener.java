package com.lorlanex.android.onekeylogin.core;

/**
 * What the caller of a one-key (carrier) login hears: the user switched to another login, cancelled,
 * the login failed or is not supported (onFailure), succeeded, and the carrier's auth page opened
 * or closed.
 */
public interface IOneKeyLoginListener {
    void onSwitchLogin();

    void onCancel();

    void onFailure(String message);

    void onLoginSuccess();

    void onLoginFailure(String message);

    void onAuthPageOpen();

    void onAuthPageClose();
}
