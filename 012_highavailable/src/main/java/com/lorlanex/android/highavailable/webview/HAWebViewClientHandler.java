/*
 * Gives a WebViewClient two hooks for routing page loads around failing hosts. Network-type load
 * errors pass the failing host to DirtyHost.reportDirtyHost. Later GET requests over http or https
 * to a host that DirtyHost.isDirtyHost flags are fetched here through HAHttpUrlConnection, with
 * redirects followed by hand, and returned to the WebView as a WebResourceResponse. Interception
 * happens only while HighAvailable.isHttpDnsEnable() is true, and returning null at any step lets
 * the WebView load the resource normally.
 */
package com.lorlanex.android.highavailable.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlanex.android.highavailable.HighAvailable;
import com.lorlanex.android.highavailable.connection.HAHttpUrlConnection;
import com.lorlanex.android.highavailable.dns.DirtyHost;
import com.lorlanex.android.highavailable.log.HALog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HAWebViewClientHandler {

    private static final String TAG = "HAWebViewClientHandler";

    /**
     * The SDK checks in the two overloads split the work by version, so below API 23 only this
     * overload reports and from API 23 on only the WebResourceRequest one does.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String
            failingUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onReceiveError(errorCode, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onReceiveError(error.getErrorCode(), request.getUrl().toString());
        }
    }

    private void onReceiveError(int errorCode, String failingUrl) {
        HALog.i(TAG, "onReceivedError " + errorCode + ", " + failingUrl);
        try {
            // Only host lookup, connect, timeout and I/O failures count against the host; other
            // codes, such as authentication or bad URL errors, are ignored.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_IO) {
                // new URL throws for an unparsable failing URL, and the catch below only logs it.
                URL url = new URL(failingUrl);
                DirtyHost.reportDirtyHost(url.getHost());
            }
        } catch (Exception e) {
            HALog.w(TAG, "onReceivedError with unknown exception  " + e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // WebResourceRequest does not exist before Lollipop; null here means the WebView loads the
        // request itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }

        HALog.d(TAG, "shouldInterceptRequest " + request.getMethod() + ", " + request.getUrl());
        if (!HighAvailable.isHttpDnsEnable()) {
            return null;
        }

        String method = request.getMethod();
        // Only GET is replayed, because WebResourceRequest does not expose a request body.
        if (!method.equalsIgnoreCase("get")) {
            return null;
        }

        String scheme = request.getUrl().getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }

        String host = request.getUrl().getHost();
        // Hosts that DirtyHost does not flag stay on the normal WebView path.
        if (!DirtyHost.isDirtyHost(host)) {
            return null;
        }

        Map<String, String> requestHeaders = request.getRequestHeaders();
        String url = request.getUrl().toString();
        // The original request headers are resent, and a null referrer marks the first hop.
        URLConnection conn = recursiveRequest(url, requestHeaders, null);
        if (conn == null) {
            return null;
        }

        try {
            String contentType = conn.getContentType();
            String mime = getMime(contentType);
            String charset = getCharset(contentType);

            // The cast holds because recursiveRequest only returns the HAHttpUrlConnection it
            // created.
            HttpURLConnection urlConnection = (HttpURLConnection) conn;

            int statusCode = urlConnection.getResponseCode();
            String response = urlConnection.getResponseMessage();
            Map<String, List<String>> headers = urlConnection.getHeaderFields();
            Set<String> headKeys = headers.keySet();

            // Without a MIME type no response is built, so the connection is dropped and the
            // WebView loads the resource normally.
            if (TextUtils.isEmpty(mime)) {
                urlConnection.disconnect();
                return null;
            }

            // The connection is left open on success because the WebView reads the body from its
            // input stream.
            WebResourceResponse webResourceResponse = new WebResourceResponse(mime, charset, urlConnection.getInputStream());
            webResourceResponse.setStatusCodeAndReasonPhrase(statusCode, response);

            Map<String, String> responseHeader = new HashMap<>();

            // getHeaderField returns a single value per key, so each header contributes one value
            // to the map.
            for (String key : headKeys) {
                responseHeader.put(key, urlConnection.getHeaderField(key));
            }
            webResourceResponse.setResponseHeaders(responseHeader);
            return webResourceResponse;

        } catch (IOException e) {
            e.printStackTrace();
            ((HttpURLConnection) conn).disconnect();
            return null;
        }

    }

    private String getMime(String contentType) {
        if (contentType == null) {
            return null;
        }
        // For example, "text/html; charset=utf-8" gives "text/html"; an empty string gives an
        // empty MIME, which the caller rejects.
        String parts[] = contentType.split(";");
        return parts[0];
    }

    private String getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // Case-insensitive match on the 8-character prefix; for example, charset="GBK"
                // yields GBK once quotes are stripped, and a missing or empty value falls back to
                // UTF-8.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    String value = part.substring(8).replace("\"", "").trim();
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                }
            }
        }
        return "UTF-8";
    }

    private boolean needRedirect(int code) {
        // True for 3xx codes, 300 through 399.
        return code >= HttpURLConnection.HTTP_MULT_CHOICE
                && code < HttpURLConnection.HTTP_BAD_REQUEST;
    }

    private boolean containCookie(Map<String, String> headFields) {
        Set<String> fields = headFields.keySet();
        // Exact, case-sensitive key match, so a header spelled "cookie" is not found.
        return fields.contains("Cookie");
    }

    private URLConnection recursiveRequest(String urlStr, Map<String, String> headFields,
                                             String reffer) {
        HALog.d(TAG, "recursiveRequest " + urlStr);

        try {
            HttpURLConnection conn = new HAHttpUrlConnection(urlStr);
            // Fifty-second connect and read timeouts apply to each hop.
            conn.setConnectTimeout(50000);
            conn.setReadTimeout(50000);
            // Redirects are followed by hand, so each hop goes through HAHttpUrlConnection again
            // and is checked for cookies.
            conn.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> entry : headFields.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            int code = conn.getResponseCode();
            if (needRedirect(code)) {
                // A request that carries cookies is not followed through a redirect; null hands it
                // back to the WebView.
                if (containCookie(headFields)) {
                    conn.disconnect();
                    return null;
                }
                // The lookup is tried in two casings in case the connection's header lookup is
                // case-sensitive.
                String location = conn.getHeaderField("Location");
                if (location == null) {
                    location = conn.getHeaderField("location");
                }
                conn.disconnect();

                if (location == null) {
                    return null;
                }

                if (!(location.startsWith("http://") || location.startsWith
                        ("https://"))) {
                    //某些时候会省略host，只返回后面的path，所以需要补全url
                    URL originUrl = new URL(urlStr);
                    location = new URL(originUrl, location).toString();
                }
                // Each hop recurses with the same headers, and the chain ends only at a non-3xx
                // response, a missing Location or an exception.
                return recursiveRequest(location, headFields, urlStr);
            } else {
                return conn;
            }

        } catch (MalformedURLException e) {
            HALog.w(TAG, "MalformedURLException " + e.getMessage());
        } catch (IOException e) {
            HALog.w(TAG, "IOException " + e.getMessage());
        } catch (Exception e) {
            HALog.w(TAG, "Unknown Exception " + e.getMessage());
        }
        // Every failure is logged and turned into null, which sends the request back to the
        // WebView.
        return null;
    }

}
