package com.lorlanex.android.highavailable.connection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * For an https connection made to an IP address found by HTTP DNS: checks the server certificate
 * against the original host name instead of the IP in the URL.
 */
public class MyHostnameVerifier implements HostnameVerifier {

    private final String mHost;

    public MyHostnameVerifier(String host) {
        mHost = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(mHost, session);
    }
}
