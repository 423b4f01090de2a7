/*
 * Drives HAWebViewClientHandler.shouldInterceptRequest against a loopback redirector and the base
 * class's stub server. A request to a host that is not marked dirty is left to the WebView (null).
 * Once the host is marked dirty, POSTs still pass through but a GET is fetched by the handler
 * itself. The test resolves the host through the stub's /host2allip lookup, follows a 302 to the
 * stub's /ha/check, and returns that final JSON answer as the WebResourceResponse.
 */
package com.lorlanex.android.highavailable.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.lorlanex.android.highavailable.HaServerTestBase;
import com.lorlanex.android.highavailable.dns.DirtyHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HAWebViewClientHandlerTest extends HaServerTestBase {

    @Test
    public void getForDirtyHostIsRefetchedThroughHttpDnsFollowingRedirects() throws Exception {
        // a loopback redirector: /go answers 302 to the stub's check URL on the same dirty host
        HttpServer redirector = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // The 302 points to the same dirty host name on the stub server's port, so following it
        // needs a second resolution of m.example.test.
        redirector.createContext("/go", ex -> {
            ex.getResponseHeaders().set("Location", "http://m.example.test:" + server.port() + "/ha/check");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        redirector.start();
        try {
            HAWebViewClientHandler handler = new HAWebViewClientHandler();
            String url = "http://m.example.test:" + redirector.getAddress().getPort() + "/go";
            assertNull(handler.shouldInterceptRequest(null, request(url, "GET"))); // clean host: WebView loads it

            DirtyHost.reportDirtyHost("m.example.test");
            // Only GETs are refetched; a POST to a dirty host still returns null.
            assertNull(handler.shouldInterceptRequest(null, request(url, "POST")));
            WebResourceResponse response = handler.shouldInterceptRequest(null, request(url, "GET"));
            // Mime type, status and body come from the end of the redirect chain, not from the
            // 302.
            assertEquals("application/json", response.getMimeType());
            assertEquals(200, response.getStatusCode());
            String body = new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"status\":\"ok\""));
            // One lookup serves both hops on the same host.
            assertEquals(1, server.requests("/host2allip").size());
        } finally {
            // Stops the redirector even when an assertion fails, so its port is not left bound.
            redirector.stop(0);
        }
    }

    /**
     * Builds a minimal main-frame request with no headers and no gesture, where only the URL and
     * the method vary.
     */
    private static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
