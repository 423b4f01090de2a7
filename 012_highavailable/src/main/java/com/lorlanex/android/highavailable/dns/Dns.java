package com.lorlanex.android.highavailable.dns;

import java.util.List;

/** A resolver: the addresses of a host, or null when it has none. */
public interface Dns {

    List<String> getAllByName(String host);

    String getByName(String host);
}
