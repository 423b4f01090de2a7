/*
 * Maps the active network to NO_NET, WIFI, MOBILE or OTHER.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The type of the connected network. */
public final class Network {

    public enum Type {
        NO_NET, WIFI, MOBILE, OTHER
    }

    private Network() {
    }

    public static Type getConnectedNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or one not connected all count as NO_NET.
        if (info == null || !info.isConnected()) {
            return Type.NO_NET;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Type.WIFI;
        }
        // Any other connected type, such as ethernet, is OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? Type.MOBILE : Type.OTHER;
    }
}
