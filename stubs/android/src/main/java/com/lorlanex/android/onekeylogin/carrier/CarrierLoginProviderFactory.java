// Stand-in for the carrier's one-key login SDK (a sign-in service, not rebuilt), written for this
// project: there is no carrier here, so every run reports that one-key login is not supported.
package com.lorlanex.android.onekeylogin.carrier;

import android.app.Activity;

import com.lorlanex.android.onekeylogin.core.OnOneKeyLoginProviderListener;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginProvider;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginProviderFactory;

public class CarrierLoginProviderFactory<R, UI> implements OneKeyLoginProviderFactory<R, UI> {

    @Override
    public OneKeyLoginProvider<R, UI> create() {
        return new OneKeyLoginProvider<R, UI>() {
            private OnOneKeyLoginProviderListener<R> mListener;

            @Override
            public void init(Activity activity, String intentExamId) {
            }

            @Override
            public void setUI(UI ui) {
            }

            @Override
            public void setOnOneKeyLoginListener(OnOneKeyLoginProviderListener<R> listener) {
                mListener = listener;
            }

            @Override
            public void startLogin(Activity activity) {
                if (mListener != null) {
                    mListener.onNoSupport();
                }
            }
        };
    }
}
