/*
 * Records hosts reported as failing so that DnsManager sends their lookups to the Dns backend
 * instead of the cache-only path. The map is used as a set, with the host as both key and value,
 * and every access goes through one static lock.
 */
package com.lorlanex.android.highavailable.dns;

import android.text.TextUtils;

import com.lorlanex.android.highavailable.HighAvailable;
import com.lorlanex.android.highavailable.log.HALog;
import com.lorlanex.android.highavailable.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class DirtyHost {

    private static final String TAG = "DirtyHost";
    private static final Object mMapLock = new Object();
    private static Map<String, String> mDirtyHost = new HashMap<>();

    /**
     * Reports made while the device has no network are dropped, so failures while offline do not
     * mark the host.
     */
    public static void reportDirtyHost(String host) {
        if(!NetworkUtils.isNetworkConnected(HighAvailable.getAppContext())) {
            HALog.d(TAG, "network is not connected, ignore add dirty host " + host);
            return;
        }
        HALog.w(TAG, "add dirty host " + host);
        synchronized (mMapLock) {
            mDirtyHost.put(host, host);
        }
    }

    public static void removeDirtyHost(String host) {
        HALog.w(TAG, "remove dirty host " + host);
        synchronized (mMapLock) {
            mDirtyHost.remove(host);
        }
    }

    public static boolean isDirtyHost(String host) {
        if(TextUtils.isEmpty(host)) {
            return false;
        }
        synchronized (mMapLock) {
            return mDirtyHost.containsKey(host);
        }
    }

    public static void clearAll() {
        synchronized (mMapLock) {
            mDirtyHost.clear();
        }
    }
}
