/*
 * Drives HqWebView under Robolectric by calling the WebViewClient and WebChromeClient it
 * installed, read back through the shadow, because no real page loads happen here. The first test
 * checks that loadData wraps the HTML fragment in a template with a viewport meta tag and a
 * packaged stylesheet. It then checks that each client hook reaches the callback set with
 * setCallBack in the order fired, that URL overriding follows the callback's answer, that an SSL
 * error cancels the handler, and that clearing the callback stops events. The second test checks
 * that a host-lookup error marks the host in DirtyHost and still reaches the callback.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import com.edu24ol.newclass.ui.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;
import java.io.InputStream;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HqWebViewTest {

    @Test
    public void loadsHtmlInsideTheMobileTemplateAndReportsEvents() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HqWebView web = new HqWebView(activity);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        web.loadData("<p>hi</p>", "text/html", "utf-8");
        // loadData is checked through the last loadDataWithBaseURL call, so the widget sends plain
        // HTML through that method with a null base URL.
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(web).getLastLoadDataWithBaseURL();
        assertNull(load.baseUrl);
        assertTrue(load.data.startsWith("<html><head><meta name=\"viewport\""));
        assertTrue(load.data.endsWith("<body><p>hi</p></body></html>"));
        assertTrue(load.data.contains("href=\"file:///android_asset/web/mobile.css\""));
        // Opening the asset proves the stylesheet the template links to is packaged; read()
        // returns -1 only for an empty stream, so it must also have content.
        try (InputStream css = activity.getAssets().open("web/mobile.css")) {
            assertTrue(css.read() >= 0);
        }

        List<String> events = new ArrayList<>();
        web.setCallBack(new HqWebView.DefaultWebViewEventCallBack() {
            @Override public void onWebPageStarted(WebView v, String url, Bitmap icon) { events.add("start " + url); }
            @Override public void onWebPageFinished(WebView v, String url) { events.add("finish " + url); }
            @Override public boolean onWebShouldOverrideUrlLoading(WebView v, String url) { return url.startsWith("app:"); }
            @Override public void onWebReceivedError(WebView v, int code, String d, String url) { events.add("error " + code); }
            @Override public void onWebProgressChanged(WebView v, int p) { events.add("progress " + p); }
            @Override public void onWebReceivedTitle(WebView v, String title) { events.add("title " + title); }
        });
        // Events are fired by hand in a fixed order, and the list must come back in exactly that
        // order, so each hook must forward to its matching callback method.
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, "https://a", null);
        shadow.getWebChromeClient().onProgressChanged(web, 60);
        shadow.getWebChromeClient().onReceivedTitle(web, "T");
        shadow.getWebViewClient().onReceivedError(web, -2, "down", "https://a");
        shadow.getWebViewClient().onPageFinished(web, "https://a");
        assertEquals(Arrays.asList("start https://a", "progress 60", "title T", "error -2", "finish https://a"), events);
        // The callback answers true only for URLs starting with app:, and the client must return
        // that answer unchanged.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "app://open"));
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://b"));

        // A one-element array lets the anonymous handler record the cancel call; the SslError
        // argument is null, so the test passes only if the client cancels without needing its
        // details.
        boolean[] cancelled = {false};
        shadow.getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, null);
        assertTrue(cancelled[0]);

        // After the callback is cleared, a further page-finished event must neither throw nor add
        // to the five recorded events.
        web.setCallBack(null);
        shadow.getWebViewClient().onPageFinished(web, "https://c");
        assertEquals(5, events.size());
    }

    @Test
    public void networkErrorsMarkTheHostForHttpDnsAndStillReachTheCallback() {
        HqWebView web = new HqWebView(Robolectric.buildActivity(HomeActivity.class).setup().get());
        List<Integer> errors = new ArrayList<>();
        web.setCallBack(new HqWebView.DefaultWebViewEventCallBack() {
            @Override public void onWebReceivedError(WebView v, int code, String d, String url) { errors.add(code); }
        });
        // DirtyHost keeps static state, so it is cleared first to stop an earlier marking from
        // making the later assertion pass.
        com.lorlanex.android.highavailable.dns.DirtyHost.clearAll();
        // A hand-built main-frame GET request, for the onReceivedError overload that takes a
        // WebResourceRequest and a WebResourceError.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://m.example.test/page"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "lookup"; }
        });
        // The marked host is the request URL's host alone, without scheme or path.
        assertTrue(com.lorlanex.android.highavailable.dns.DirtyHost.isDirtyHost("m.example.test"));
        assertEquals(Collections.singletonList(android.webkit.WebViewClient.ERROR_HOST_LOOKUP), errors);
    }
}
