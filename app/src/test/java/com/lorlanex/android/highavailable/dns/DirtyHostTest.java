/*
 * Checks which WebView load errors make the high-availability web client handler mark a host
 * dirty. Errors go straight into the handler's onReceivedError through hand-built request and
 * error objects. A file-not-found error leaves the host clean, and a host-lookup error marks it
 * dirty until it is removed. With no active network, a connect error marks nothing.
 */
package com.lorlanex.android.highavailable.dns;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.lorlanex.android.highavailable.webview.HAWebViewClientHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DirtyHostTest {

    private final HAWebViewClientHandler handler = new HAWebViewClientHandler();

    @Test
    public void networkErrorsMarkHostDirtyUntilRemoved() {
        // Starts from an empty dirty-host set, since this class does not extend the server base
        // that clears it.
        DirtyHost.clearAll();
        // A file-not-found error leaves the host unmarked.
        error("https://a.example.test/page", WebViewClient.ERROR_FILE_NOT_FOUND);
        assertFalse(DirtyHost.isDirtyHost("a.example.test"));
        error("https://a.example.test/page", WebViewClient.ERROR_HOST_LOOKUP);
        assertTrue(DirtyHost.isDirtyHost("a.example.test"));
        DirtyHost.removeDirtyHost("a.example.test");
        assertFalse(DirtyHost.isDirtyHost("a.example.test"));

        // without a connected network a failure says nothing about the host
        Context ctx = RuntimeEnvironment.getApplication();
        // Removing the active network info makes the device appear offline.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        error("https://b.example.test/", WebViewClient.ERROR_CONNECT);
        assertFalse(DirtyHost.isDirtyHost("b.example.test"));
    }

    /**
     * Builds a main-frame GET request for the URL with no headers and passes it to the handler
     * with a null WebView and an error carrying the given code.
     */
    private void error(String url, int code) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        handler.onReceivedError(null, request, new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error"; }
        });
    }
}
