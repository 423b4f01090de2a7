package com.lorlanex.android.highavailable.dns;

import com.lorlanex.android.highavailable.log.HALog;

import java.util.HashSet;
import java.util.Set;

/**
 * Addresses of a host that failed when connected to (reported by HAHttpUrlConnection). DnsManager
 * drops them from HTTP DNS answers.
 */
public class DirtyAddress {

    private static final String TAG = "DirtyAddress";
    private static final Set<String> sDirty = new HashSet<>();

    public static void reportDirtyAddress(String host, String address) {
        HALog.w(TAG, "add dirty address " + host + ", " + address);
        synchronized (sDirty) {
            sDirty.add(host + "/" + address);
        }
        CacheAddress.removeAddress(host, address);
    }

    public static boolean isDirtyAddress(String host, String address) {
        synchronized (sDirty) {
            return sDirty.contains(host + "/" + address);
        }
    }

    public static void clearAll() {
        synchronized (sDirty) {
            sDirty.clear();
        }
    }
}
