// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

/** Handed to a {@link UriInterceptor}; only the first call made on it counts. */
public interface UriCallback {
    /** Continue with the next interceptor, or open the target when none is left. */
    void onNext();

    /** Stop here and finish the request with this code (see {@link UriResult}). */
    void onComplete(int resultCode);
}
