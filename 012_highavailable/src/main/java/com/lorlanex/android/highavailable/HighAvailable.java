package com.lorlanex.android.highavailable;

import android.content.Context;

import com.lorlanex.android.highavailable.dns.CacheAddress;
import com.lorlanex.android.highavailable.dns.DirtyHost;
import com.lorlanex.android.highavailable.dns.DirtyAddress;
import com.lorlanex.android.highavailable.log.HALog;
import com.lorlanex.android.highavailable.util.NetworkStateMonitor;

/**
 * Entry of the high-availability module: the application calls init once at start. It keeps the
 * application context and whether HTTP DNS is on, and forgets cached addresses and dirty hosts
 * whenever the default network changes (they were measured on the old network).
 */
public final class HighAvailable {

    private static final String TAG = "HighAvailable";
    private static Context sAppContext;
    private static boolean sHttpDnsEnable;
    private static NetworkStateMonitor sMonitor;

    private HighAvailable() {
    }

    public static synchronized void init(Context context, boolean httpDnsEnable) {
        if (sMonitor != null) {
            // init again: watch the network through the new context only
            sMonitor.cancel(sAppContext);
            sMonitor = null;
        }
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sHttpDnsEnable = httpDnsEnable;
        sMonitor = new NetworkStateMonitor();
        sMonitor.setListener(new NetworkStateMonitor.Listener() {
            @Override
            public void onLost() {
                HALog.i(TAG, "network lost");
            }

            @Override
            public void onAvailable() {
                HALog.i(TAG, "network available, clear cached addresses and dirty hosts");
                CacheAddress.clearAll();
                DirtyHost.clearAll();
                DirtyAddress.clearAll();
            }
        });
        sMonitor.start(sAppContext);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isHttpDnsEnable() {
        return sHttpDnsEnable;
    }

    public static void setHttpDnsEnable(boolean enable) {
        sHttpDnsEnable = enable;
    }
}
