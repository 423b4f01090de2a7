/*
 * Wraps the platform WebView with fixed settings and two client objects that pass page events to
 * one optional OnWebViewEventCallBack. Each constructor adjusts the context, then init installs
 * the clients and settings. Requests try the callback first, then mHAHandler on API 21+, then the
 * platform default, and errors reach mHAHandler before the callback. loadData and
 * loadDataWithBaseURL wrap non-base64 content in a fixed mobile HTML shell, fixPage patches an
 * already loaded page through JavaScript, and destroy tears the view down and drops the callback.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorlanex.android.highavailable.webview.HAWebViewClientHandler;
import com.lorlanex.android.platform.widget.R;

public class HqWebView extends WebView {

    /**
     * Read only in init, so it must be set before a view is constructed.
     * setWebContentsDebuggingEnabled is static, so once enabled it holds for every WebView in the
     * process on API 19+.
     */
    public static boolean DEBUG = false;

    /**
     * The single listener for page events. It may be null at any time, so every forwarder checks
     * it, and destroy clears it.
     */
    private OnWebViewEventCallBack mCallBack;
    /** Marks hosts that fail on the network and re-fetches their pages through HTTP-DNS. */
    private final HAWebViewClientHandler mHAHandler = new HAWebViewClientHandler();

    /**
     * Every constructor passes the context through getFixedContext before super and runs init
     * afterwards, so views built in code and views inflated from XML get the same clients and
     * settings.
     */
    public HqWebView(Context context) {
        super(getFixedContext(context));
        init();
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }

    public HqWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HqWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 在 Android 5.0 ~ 5.1 上使用一个新的 Configuration 创建的 Context, 其余版本直接返回原 Context。
     *
     * @param context {@link WebView#getContext()}
     * @return {@link Context}
     */
    public static Context getFixedContext(Context context) {
        // Only API 21 and 22 take this branch, where the WebView is built on a context created
        // from an empty Configuration instead of the caller's. Every other level gets the context
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    /**
     * Runs once from each constructor. A later setWebViewClient or setWebChromeClient call by a
     * user of this class would replace these clients and cut off both mCallBack and mHAHandler.
     */
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebViewClient(new MyWebViewClientV21());
        } else {
            setWebViewClient(new MyWebViewClient());
        }
        setWebChromeClient(new MyWebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DEBUG) {
            setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSetting = getSettings();
        //设置 WebView 是否支持执行 javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置允许访问文件数据
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置支持缩放
        webSetting.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setBuiltInZoomControls(true);
        //客户端设置自适应屏幕，服务端html也要设置才会生效
        webSetting.setUseWideViewPort(true);
        // Kept off, which matches onCreateWindow below doing nothing beyond the platform default.
        webSetting.setSupportMultipleWindows(false);

        //启用应用缓存及 HTML5 Web Storage API
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //允许定位
        webSetting.setGeolocationEnabled(true);
        //指定应用缓存的最大尺寸
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * The order matters. JavaScript is switched off and the callback cleared first so no more
     * events reach the caller. The cache is then cleared, including disk files, and the view is
     * detached before super.destroy, because the platform expects a WebView to be removed from the
     * view system before it is destroyed. The cast assumes that any parent is a ViewGroup.
     */
    @Override
    public void destroy() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
        clearFormData();
        clearHistory();
        setCallBack(null);
        clearCache(true);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    public void setCallBack(OnWebViewEventCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Used as is below API 21 and as the base of MyWebViewClientV21, so its page-start,
     * page-finish, URL-override and SSL handling apply on every API level.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no callback this returns false and the WebView loads the URL itself. A callback
            // that returns true takes over the navigation.
            return mCallBack != null && mCallBack.onWebShouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // mHAHandler sees the failure before the caller is told about it.
            mHAHandler.onReceivedError(view, errorCode, description, failingUrl);
            if (mCallBack != null) {
                mCallBack.onWebReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mCallBack != null) {
                mCallBack.onWebPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mCallBack != null) {
                mCallBack.onWebPageFinished(view, url);
            }
        }

        /**
         * A non-null response from the callback is served; otherwise the platform default applies.
         * mHAHandler is not consulted on this string-based path.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (mCallBack != null) {
                WebResourceResponse webResourceResponse = mCallBack.onWebViewInterceptRequest(view, url);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels that load, and no callback method is called for it.
            handler.cancel();
        }
    }

    private class MyWebViewClientV21 extends MyWebViewClient {

        @Nullable
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Sources are tried in order: callback, then mHAHandler, then the platform default.
            // For example, if the callback returns null for a URL and the handler has a response
            // for it, the handler's response is served.
            if (mCallBack != null) {
                WebResourceResponse webResourceResponse = mCallBack.onWebViewInterceptRequest(view, request.getUrl().toString());
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
            }
            WebResourceResponse haResponse = mHAHandler.shouldInterceptRequest(view, request);
            return haResponse != null ? haResponse : super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The platform default in super forwards main-frame failures to the four-argument
            // onReceivedError above, which is how mCallBack hears about them on API 23+. Failures
            // of sub-resources reach only mHAHandler.
            mHAHandler.onReceivedError(view, request, error);
            super.onReceivedError(view, request, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mCallBack != null) {
                mCallBack.onWebReceivedTitle(view, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mCallBack != null) {
                mCallBack.onWebProgressChanged(view, newProgress);
            }
        }

        /**
         * Returns the platform default, so no new window is created here.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decodes the bitmap from resources again on every request. The poster is shown in
            // place of a video before playback.
            return BitmapFactory.decodeResource(getResources(), R.drawable.platform_default_video_poster);
        }
    }

    /**
     * Every method is called from the client objects above. Returning null or false keeps the
     * default behaviour.
     */
    public interface OnWebViewEventCallBack {
        void onWebPageStarted(WebView view, String url, Bitmap favicon);

        void onWebPageFinished(WebView view, String url);

        /**
         * Return null to let the request go on to mHAHandler (API 21+) or the network. A non-null
         * response is served as is.
         */
        WebResourceResponse onWebViewInterceptRequest(WebView view, String url);

        boolean onWebShouldOverrideUrlLoading(WebView view, String url);

        /**
         * On API 23+ this is reached only for main-frame failures, through the platform default.
         */
        void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onWebProgressChanged(WebView view, int newProgress);

        void onWebReceivedTitle(WebView view, String title);
    }

    /**
     * No-op adapter: subclass it and override only the events you need. Its null and false returns
     * keep the default loading behaviour.
     */
    public static class DefaultWebViewEventCallBack implements OnWebViewEventCallBack {

        @Override
        public void onWebPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onWebPageFinished(WebView view, String url) {

        }

        @Override
        public WebResourceResponse onWebViewInterceptRequest(WebView view, String url) {
            return null;
        }

        @Override
        public boolean onWebShouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onWebProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onWebReceivedTitle(WebView view, String title) {

        }
    }

    /**
     * 加载一段链接. (对标安卓官方文档例子)
     *
     * @param data     html字符串
     * @param mimeType 应该加载的内容类型。 使用null作为默认值text/html.
     * @param encoding 使用data中的编码类型. 使用null作为默认值us-ascii.
     */
    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        if ("base64".equals(encoding)) {
            // With a null base URL, loadDataWithBaseURL never decodes base64, so such data takes
            // the platform's data: URL load, unwrapped.
            super.loadData(data, mimeType, encoding);
            return;
        }
        // Example: loadData("<p>Hi</p>", "text/html", "utf-8") ends in
        // super.loadDataWithBaseURL(null, "<html>…<body><p>Hi</p></body></html>", "text/html",
        // "utf-8", null), with no base URL and no history URL.
        loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    /**
     * 加载一段内容. (对标安卓官方文档例子)
     *
     * @param baseUrl    加载内容时使用的URL。 这可能是<code>null</ code>。
     * @param data       html字符串
     * @param mimeType   应该加载的内容类型。 使用null作为默认值text/html.
     * @param encoding   使用data中的编码类型. 使用null作为默认值us-ascii.
     * @param historyUrl 加载的URL，用于放入历史记录。 这可能是<code>null</ code>。
     */
    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        // Every caller, including loadData, gets the data wrapped unless it is base64-encoded, so
        // data should be a body fragment. A full document would end up nested inside the generated body.
        String html = "base64".equals(encoding) ? data : getFixMobileHtml(data);
        super.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
    }

    /**
     * 针对移动端的约定的html, 让前端适配时, 更方便一些.
     *
     * @param data hml-string
     * @return html
     */
    private String getFixMobileHtml(String data) {
        // The shell sets a device-width viewport with user scaling off and links a stylesheet from
        // the app's assets under web/mobile.css. data is inserted verbatim between the body tags.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=0\">" +
                "<link rel=\"stylesheet\" href=\"file:///android_asset/web/mobile.css\">" +
                "</head><body>" + data + "</body></html>";
    }

    /**
     * 修复加载当页面的样式。比如一些样式在移动端展示不全、内容宽度过长等等。
     */
    public void fixPage() {
        // Runs in the page that is currently loaded, so call it after onWebPageFinished while
        // JavaScript is still enabled. The script appends a viewport tag and a zero margin and
        // padding reset to the first head, stretches every img and table to full width with auto
        // height, and overwrites the whole inline style of body and html.
        loadUrl("javascript:(function() {\n" +
                "    const heads = document.getElementsByTagName(\"head\");\n" +
                "    const meta = document.createElement(\"meta\");\n" +
                "    meta.setAttribute(\"name\", \"viewport\");\n" +
                "    meta.setAttribute(\"content\", \"width=device-width,initial-scale=1,user-scalable=0\");\n" +
                "    const headStyle =  document.createElement(\"style\");\n" +
                " headStyle.append(\"*{margin:0;padding:0}\");   \n" +
                "    if (heads != null) {\n" +
                "        heads[0].appendChild(meta);\n" +
                "        heads[0].appendChild(headStyle);\n" +
                "    } else {\n" +
                "        const head = document.createElement(\"head\");\n" +
                "        head.appendChild(meta);\n" +
                "        head.appendChild(headStyle);\n" +
                "        document.getElementsByName(\"html\")[0].appendChild(head);\n" +
                "    }\n" +
                "    const imgs = document.getElementsByTagName(\"img\");\n" +
                "    for (let i = 0; i < imgs.length; i++) {\n" +
                "        imgs[i].style.width = \"100%\";\n" +
                "        imgs[i].style.height = \"auto\";\n" +
                "    }\n" +
                "    const tables = document.getElementsByTagName(\"table\");\n" +
                "    for (let i = 0; i < tables.length; i++) {\n" +
                "        tables[i].style.width = \"100%\";\n" +
                "        tables[i].style.height = \"auto\";\n" +
                "    }\n" +
                "\n" +
                "    const bodyElement = document.getElementsByTagName(\"body\")[0];\n" +
                "    bodyElement.style = \"word-break:break-all;overflow-x:hidden\";\n" +
                "\n" +
                "    const html = document.getElementsByTagName(\"html\")[0];\n" +
                "    html.style = \"word-break:break-all;overflow-x:hidden\";\n" +
                "})()");
    }
}
