// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

/**
 * Runs before a route opens its activity. It must eventually call exactly one of
 * callback.onNext() (let the request go on) or callback.onComplete(code) (stop it with that code);
 * it may do so later, from any thread.
 */
public interface UriInterceptor {
    void intercept(UriRequest request, UriCallback callback);
}
