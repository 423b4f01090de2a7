/*
 * Gives Glide a connectivity monitor whose start, stop and destroy callbacks do nothing. The
 * listener passed to build is therefore never told about network changes, and Glide does not
 * restart requests when the connection comes back.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;

public class GlideNoConnectivityMonitorFactory extends DefaultConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
