// Stand-in for the download manager library, written for this project: only what the project's code uses.
package com.halzhang.android.download;

/** Download status codes (the HTTP-like codes of Android's download provider). */
public final class MyDownloads {
    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_HTTP_ERROR = 494;
    public static final int STATUS_UNKNOWN_ERROR = 491;

    private MyDownloads() {
    }

    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    public static boolean isStatusCompleted(int status) {
        return status >= 200 && status < 600;
    }
}
