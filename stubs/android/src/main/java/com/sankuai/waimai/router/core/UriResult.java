// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

/**
 * Completion codes. CustomOnCompleteListener compares against 404 and 403; interceptors in the
 * project stop requests with -1, which is reported as an error with that code.
 */
public final class UriResult {
    /** The activity was started (or an interceptor completed with this code). */
    public static final int CODE_SUCCESS = 200;
    /** The request had no context or no URI. */
    public static final int CODE_BAD_REQUEST = 400;
    /** Starting the activity threw a SecurityException. */
    public static final int CODE_FORBIDDEN = 403;
    /** No route is registered for the URI, or the activity could not be found. */
    public static final int CODE_NOT_FOUND = 404;
    /** Starting the activity failed for another reason. */
    public static final int CODE_ERROR = 500;

    private UriResult() {
    }
}
