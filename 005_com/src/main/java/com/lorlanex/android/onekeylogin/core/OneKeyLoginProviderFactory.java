package com.lorlanex.android.onekeylogin.core;

/** Makes a new provider for each one-key login run. */
public interface OneKeyLoginProviderFactory<R, UI> {
    OneKeyLoginProvider<R, UI> create();
}
