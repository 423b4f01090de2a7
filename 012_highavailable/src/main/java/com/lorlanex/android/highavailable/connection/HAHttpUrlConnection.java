/*
 * The constructor settles the route once and builds the inner connection mConn. Every override
 * then forwards to mConn, so callers must set the timeouts, method and headers before the response
 * is read, as with any HttpURLConnection. The response getters call connect first, so a connect
 * failure there goes through the same DirtyAddress report.
 */
package com.lorlanex.android.highavailable.connection;

import com.lorlanex.android.highavailable.HighAvailable;
import com.lorlanex.android.highavailable.dns.DirtyAddress;
import com.lorlanex.android.highavailable.dns.DnsManager;
import com.lorlanex.android.highavailable.log.HALog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * An HttpURLConnection whose host is resolved through DnsManager (HTTP DNS for dirty hosts) when
 * HTTP DNS is on. With an address, the request goes to that IP (same scheme, port and file) with a
 * Host header naming the original host; https checks the certificate for the original host. Without
 * one, the system resolves the host as usual. A failed connect to an HTTP DNS address reports it to
 * DirtyAddress.
 */
public class HAHttpUrlConnection extends HttpURLConnection {

    private static final String TAG = "HAHttpUrlConnection";

    /**
     * This inner connection does the real work; the superclass keeps only the connected and
     * doOutput flags.
     */
    private final HttpURLConnection mConn;
    /**
     * The host from the URL as given; it is sent as the Host header and is what certificates are
     * checked against.
     */
    private final String mHost;
    /**
     * The address from DnsManager that the request goes to, or null when the system resolves
     * mHost; only a non-null value makes failures get reported.
     */
    private final String mAddress;

    public HAHttpUrlConnection(String url) throws IOException {
        super(new URL(url));
        URL origin = getURL();
        mHost = origin.getHost();
        // DnsManager is asked only while HTTP DNS is on; a null answer falls back to the plain
        // path.
        String address = HighAvailable.isHttpDnsEnable() ? DnsManager.getByName(mHost) : null;
        // An answer equal to the host itself, ignoring case, would change nothing, so it also
        // takes the plain path.
        if (address != null && !address.equalsIgnoreCase(mHost)) {
            mAddress = address;
            URL target = new URL(origin.getProtocol(), address, origin.getPort(), origin.getFile());
            HALog.i(TAG, "connect " + url + " through " + address);
            mConn = (HttpURLConnection) target.openConnection();
            // A port of -1 means the URL named none, so Host is the bare name; otherwise the port
            // is appended, as in api.example.com:8443.
            mConn.setRequestProperty("Host", origin.getPort() < 0 ? mHost : mHost + ":" + origin.getPort());
            // The URL now names only the IP, so for https both the TLS name and the hostname check
            // must use mHost.
            if (mConn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) mConn).setHostnameVerifier(new MyHostnameVerifier(mHost));
                ((HttpsURLConnection) mConn).setSSLSocketFactory(new MySSLSocketFactory(mHost));
            }
        } else {
            mAddress = null;
            mConn = (HttpURLConnection) origin.openConnection();
        }
    }

    @Override
    public void connect() throws IOException {
        try {
            mConn.connect();
            // connected is the superclass flag, and it is set only after the inner connection
            // opens.
            connected = true;
        } catch (IOException e) {
            // Only an address that came from DnsManager is reported, so it can be dropped from
            // later answers; a failure on the plain path is just rethrown.
            if (mAddress != null) {
                DirtyAddress.reportDirtyAddress(mHost, mAddress);
            }
            throw e;
        }
    }

    @Override
    public int getResponseCode() throws IOException {
        // A second connect on an already open connection does nothing, so calling it here is
        // harmless.
        connect();
        return mConn.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        connect();
        return mConn.getResponseMessage();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        connect();
        return mConn.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return mConn.getErrorStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // This is forwarded without connect, so the inner connection opens itself here and a
        // failure reaches the caller without a DirtyAddress report.
        return mConn.getOutputStream();
    }

    @Override
    public String getHeaderField(String name) {
        return mConn.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return mConn.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return mConn.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return mConn.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return mConn.getContentType();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        mConn.setConnectTimeout(timeout);
    }

    @Override
    public void setReadTimeout(int timeout) {
        mConn.setReadTimeout(timeout);
    }

    @Override
    public void setDoOutput(boolean dooutput) {
        // doOutput is set on both connections because getDoOutput is not forwarded and reads the
        // superclass field.
        super.setDoOutput(dooutput);
        mConn.setDoOutput(dooutput);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        mConn.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        mConn.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        // A caller's own Host header replaces the one set in the constructor.
        mConn.setRequestProperty(key, value);
    }

    @Override
    public void disconnect() {
        mConn.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return mConn.usingProxy();
    }
}
