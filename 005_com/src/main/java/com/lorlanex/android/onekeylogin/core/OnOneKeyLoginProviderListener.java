package com.lorlanex.android.onekeylogin.core;

/**
 * What a one-key login provider reports; T is the app's login result.
 */
public interface OnOneKeyLoginProviderListener<T> {
    void onSwitchLogin();

    void onCancel();

    void onFailure(String message);

    void onLoginSuccess(T result);

    void onLoginFailure(Throwable e);

    /** The carrier (or the device) cannot do a one-key login. */
    void onNoSupport();

    void onAuthPageOpen();

    void onAuthPageClose();
}
