// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

/** Debug switch; when on, listeners may add the request URI to their messages. Off by default. */
public final class Debugger {
    private static volatile boolean sEnableDebug;

    private Debugger() {
    }

    public static boolean isEnableDebug() {
        return sEnableDebug;
    }

    public static void setEnableDebug(boolean enable) {
        sEnableDebug = enable;
    }
}
