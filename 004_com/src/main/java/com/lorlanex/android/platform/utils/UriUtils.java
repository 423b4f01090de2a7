/*
 * Reads Uri query parameters as numbers and rewrites https URLs to http. A missing or non-numeric
 * parameter gives 0, because parsing null or bad text throws and the exception is swallowed; e.g.
 * ?n=abc returns 0.
 */
package com.lorlanex.android.platform.utils;

import android.net.Uri;

public class UriUtils {

    public static int getIntQueryParameter(Uri uri, String key) {
        int value = 0;
        try {
            value = Integer.parseInt(uri.getQueryParameter(key));
        } catch (Exception ignored) {}
        return value;
    }

    public static long getLongQueryParameter(Uri uri, String key) {
        long value = 0;
        try {
            value = Long.parseLong(uri.getQueryParameter(key));
        } catch (Exception ignored) {}
        return value;
    }

    public static String changeToHttp(String url) {
        if (url != null && url.startsWith("https:")) {
            url = "http:" + url.substring("https:".length());
        }
        return url;
    }

}
