package com.lorlanex.android.highavailable.dns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The cached addresses of one host, in order, without duplicates; safe across threads. */
public class Addresses {

    private final List<String> mAddresses = new ArrayList<>();

    public synchronized void addAll(Collection<? extends String> addresses) {
        for (String address : addresses) {
            if (address != null && !mAddresses.contains(address)) {
                mAddresses.add(address);
            }
        }
    }

    public synchronized void remove(String address) {
        mAddresses.remove(address);
    }

    /** A copy, so callers may change it. */
    public synchronized List<String> getAll() {
        return new ArrayList<>(mAddresses);
    }
}
