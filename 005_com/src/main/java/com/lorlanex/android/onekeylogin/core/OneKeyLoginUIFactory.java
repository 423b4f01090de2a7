package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;

/** Builds the carrier auth page's UI, showing the user and privacy protocol links. */
public interface OneKeyLoginUIFactory<UI> {
    UI createUI(Activity activity, String userProtocolUrl, String privateProtocolUrl);
}
