// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

/** Told once how a request ended. */
public interface OnCompleteListener {
    /** The request ended with {@link UriResult#CODE_SUCCESS}. */
    void onSuccess(UriRequest request);

    /** The request ended with any other code. */
    void onError(UriRequest request, int resultCode);
}
