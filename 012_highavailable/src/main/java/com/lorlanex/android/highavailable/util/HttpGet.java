/*
 * Performs a blocking HTTP GET and returns the whole response body as a string. A Builder fills in
 * the URL, query parameters and timeouts. connect then appends the encoded query string to the
 * URL, opens an HttpURLConnection, applies headers, timeouts and the GET method, and reads the
 * body only when the status is 200. Once opened, the connection is disconnected whether reading
 * succeeds or fails, and a non-200 status or I/O failure reaches the caller as an IOException.
 */
package com.lorlanex.android.highavailable.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpGet {

    private String mUrl;
    /**
     * Query parameters keyed by name; adding a repeated key through the Builder replaces the
     * earlier value, and HashMap iteration gives no fixed order in the query string.
     */
    private Map<String, String> mParams = new HashMap<>();
    private Map<String, String> mRequestProperty = new HashMap<>();
    /**
     * Timeouts in milliseconds, five seconds each by default; HttpURLConnection treats 0 as no
     * timeout.
     */
    private int mConnectTimeout = 5000;
    private int mReadTimeout = 5000;

    /**
     * Static factory named like the nested class, so callers can write
     * HttpGet.Builder().setUrl(...).create().
     */
    public static Builder Builder() {
        return new Builder();
    }

    public String connect() throws IOException {
        String urlStr = setupUrl();
        HttpURLConnection conn = null;
        String result;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            setupConnection(conn);
            result = readDataFromConnection(conn);
        } finally {
            // conn is still null if URL parsing or openConnection threw, so this guard keeps
            // cleanup from throwing a NullPointerException.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private String setupUrl() {
        String urlStr = mUrl;
        String paramsStr = convertParamsToString();
        if (!TextUtils.isEmpty(paramsStr)) {
            urlStr += "?" + paramsStr;
        }
        return urlStr;
    }

    private void setupConnection(HttpURLConnection conn) throws IOException {

        for (Map.Entry<String, String> entry : mRequestProperty.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

        conn.setReadTimeout(mReadTimeout);
        conn.setConnectTimeout(mConnectTimeout);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
    }

    private String readDataFromConnection(HttpURLConnection conn) throws
            IOException {

        // getResponseCode sends the request and blocks until the status line arrives; only 200 is
        // accepted, so other 2xx codes such as 204 also throw.
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP error code: " + responseCode);
        }

        InputStream inputStream = null;
        StringBuilder resultBuilder = new StringBuilder();
        try {
            inputStream = conn.getInputStream();
            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            Reader in = new InputStreamReader(inputStream);

            int read;
            char[] buff = new char[1024];
            // Reads in 1024-char chunks and appends only the count actually read, so a short final
            // chunk adds no stale characters from the buffer.
            while ((read = in.read(buff)) != -1) {
                resultBuilder.append(buff, 0, read);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return resultBuilder.toString();
    }


    private String convertParamsToString() {

        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // The separator goes before every pair except the first; for example, {a=1, b=x y}
            // yields a=1&b=x%20y, in whatever order the HashMap iterates.
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(Uri.encode(entry.getKey()));
            result.append("=");
            result.append(Uri.encode(entry.getValue()));
        }
        return result.toString();
    }


    public static class Builder {
        /**
         * Each Builder wraps one HttpGet instance, and create returns that same instance, so later
         * setter calls on the Builder still change it.
         */
        private HttpGet request = new HttpGet();

        public Builder setUrl(String url) {
            request.mUrl = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            request.mParams.put(key, value);
            return this;
        }

        public Builder setConnectTimeout(int val) {
            request.mConnectTimeout = val;
            return this;
        }

        public Builder setReadTimeout(int val) {
            request.mReadTimeout = val;
            return this;
        }

        public HttpGet create() {
            return request;
        }
    }

}
