package com.lorlanex.android.platform.utils;

/**
 * Written from its callers: tells the app's own package from the other apps that use the shared modules.
 */
public class PackageUtil {
    public static final String HQWX_PACKAGE = "com.edu24ol.newclass";

    public static boolean isHqwxApp(String packageName) {
        return HQWX_PACKAGE.equals(packageName);
    }
}
