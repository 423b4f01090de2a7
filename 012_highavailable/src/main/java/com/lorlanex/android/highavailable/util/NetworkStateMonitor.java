/*
 * Forwards system connectivity changes to a single Listener. On Lollipop and later, start
 * registers a ConnectivityManager.NetworkCallback: from Nougat on it uses the default-network
 * callback, and before that it requests a default-built network. cancel unregisters the callback.
 * Both methods are synchronized and keyed on mCallback, so repeated start calls register only once
 * and cancel without a prior start does nothing. The listener can be swapped at any time without
 * taking the lock.
 */
package com.lorlanex.android.highavailable.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

public class NetworkStateMonitor {
    /**
     * Typed as Object rather than NetworkCallback, which only exists from API 21; it is non-null
     * while a callback is registered.
     */
    private Object mCallback = null;
    /**
     * volatile so the callback threads see the latest listener without synchronizing.
     */
    private volatile Listener mListener = null;

    public interface Listener {
        void onLost();

        void onAvailable();

    }

    public synchronized void start(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    mCallback == null) {
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onLost(Network network) {
                        // Copying to a local means a concurrent setListener(null) between the
                        // check and the call cannot cause a NullPointerException.
                        Listener listener = mListener;
                        if (listener != null) {
                            listener.onLost();
                        }
                    }

                    @Override
                    public void onAvailable(Network network) {
                        Listener listener = mListener;
                        if (listener != null) {
                            listener.onAvailable();
                        }
                    }
                };
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context
                                .CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(callback);
                } else {
                    // Before Nougat there is no default-network callback, so a request built with
                    // default NetworkRequest settings is registered instead.
                    connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), callback);
                }
                // Set only after registration succeeds, so an exception leaves the monitor
                // unstarted and a later start can try again.
                mCallback = callback;
            }
        } catch (Exception e) {
            // Any registration failure is printed and swallowed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public synchronized void cancel(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    mCallback != null) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context
                                .CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback)
                        mCallback);
                // Cleared so that start can register a new callback later.
                mCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

}
