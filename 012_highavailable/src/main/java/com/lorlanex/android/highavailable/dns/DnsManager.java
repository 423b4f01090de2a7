/*
 * Resolves a host to addresses by checking CacheAddress first. It calls the pluggable Dns backend,
 * which is HuanqiuDns unless setDns replaces it, only when the caller forces it or DirtyHost has
 * flagged the host. Backend results are filtered against DirtyAddress and the remaining addresses
 * are cached, so later calls are served from the cache.
 */
package com.lorlanex.android.highavailable.dns;

import android.text.TextUtils;

import com.lorlanex.android.highavailable.log.HALog;

import java.util.ArrayList;
import java.util.List;

public class DnsManager {

    private static final String TAG = "DnsManager";
    private static Dns mDns = new HuanqiuDns();

    public static void setDns(Dns dns) {
        mDns = dns;
    }

    public static List<String> getAllByName(String host) {
        return getAllByName(host, false);
    }

    /**
     * Without force, a clean and uncached host gets the empty list from CacheAddress and no lookup
     * is made. If the backend returns only dirty addresses, that same now-empty backend list comes
     * back and nothing is cached; a null backend result is returned as null.
     */
    public static List<String> getAllByName(String host, boolean force) {
        List<String> addresses = CacheAddress.getAllByName(host);
        if(addresses != null && addresses.size() > 0) {
            return addresses;
        }

        if(force || DirtyHost.isDirtyHost(host)) {
            addresses = mDns.getAllByName(host);

            String addressesStr = "";
            if(addresses != null) {
                addressesStr = TextUtils.join(",", addresses);
            }
            HALog.i(TAG, "got address from httpdns " + host + ", " + addressesStr);

            if(addresses != null) {
                List<String> dirtyList = new ArrayList<>();
                for (String address : addresses) {
                    if (DirtyAddress.isDirtyAddress(host, address)) {
                        dirtyList.add(address);
                    }
                }
                addresses.removeAll(dirtyList);
                if (addresses.size() > 0) {
                    CacheAddress.addAddress(host, addresses);
                    return addresses;
                }
            }
        }
        return addresses;
    }

    public static String getByName(String host) {
        List<String> addresses = getAllByName(host);
        if(addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }
        return null;
    }
}
