package com.lorlanex.android.account.ui.activity;

/**
 * A screen that can start the one-key (carrier) login itself, falling back to the phone login
 * where the carrier cannot do it.
 */
public interface OneKeyLoginActivity {
    void oneKeyLogin();
}
