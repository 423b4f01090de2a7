/*
 * Keeps a process-wide in-memory map from host name to resolved addresses, shared through static
 * methods. DnsManager reads it before any lookup and fills it with filtered results, and
 * HuanqiuDns replaces a host's entry whenever a faster address is measured. One lock guards only
 * the map; each host's Addresses object is fetched under the lock, then changed or read after the
 * lock is released.
 */
package com.lorlanex.android.highavailable.dns;

import android.text.TextUtils;

import com.lorlanex.android.highavailable.log.HALog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheAddress {

    private static final String TAG = "CacheAddress";
    private static final Object mMapLock = new Object();
    private static Map<String, Addresses> mCacheAddress = new HashMap<>();

    /**
     * Calls with an empty host or no addresses do nothing, so an entry is created only when there
     * is something to put in it.
     */
    public static void addAddress(String host, Collection<? extends String> address) {
        if(TextUtils.isEmpty(host) || address == null || address.size() == 0) {
            return;
        }

        HALog.i(TAG, "add cache " + host + ", " + TextUtils.join(",", address.toArray()));
        Addresses addresses;
        synchronized (mMapLock) {
            addresses= mCacheAddress.get(host);
            if(addresses == null){
                addresses = new Addresses();
                mCacheAddress.put(host, addresses);
            }
        }
        addresses .addAll(address);
    }

    public static void removeAddress(String host, String address) {
        if(TextUtils.isEmpty(host) || TextUtils.isEmpty(address)) {
            return;
        }

        HALog.i(TAG, "remove cache " + host + ", " + address);
        Addresses addresses;
        synchronized (mMapLock) {
            addresses = mCacheAddress.get(host);
        }
        if (addresses != null) {
            addresses.remove(address);
        }
    }

    /**
     * For an unknown host the result is a new empty list rather than null, which is what
     * DnsManager tests with size() before going to the network.
     */
    public static List<String> getAllByName(String host) {
        Addresses addresses;
        synchronized (mMapLock) {
            addresses = mCacheAddress.get(host);
        }
        if(addresses != null) {
            return addresses.getAll();
        }
        return new ArrayList<>();
    }

    public static String getByName(String host) {
        List<String> addresses = getAllByName(host);
        if(addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }
        return null;
    }

    public static void clear(String host) {
        synchronized (mMapLock) {
            mCacheAddress.remove(host);
        }
    }

    public static void clearAll() {
        synchronized (mMapLock) {
            mCacheAddress.clear();
        }
    }
}
