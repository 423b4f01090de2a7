package com.lorlanex.android.account.ui.activity;

/**
 * A screen that can start the one-key login itself; login prompts use it for a user who has
 * never logged in on this device.
 */
public interface OneKeyLoginActivity {

    void oneKeyLogin();
}
