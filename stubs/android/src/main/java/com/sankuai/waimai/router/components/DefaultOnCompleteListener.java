// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

/** Base listener: does nothing on success and logs failures. Subclasses override both. */
public class DefaultOnCompleteListener implements OnCompleteListener {
    private static final String TAG = "Router";

    @Override
    public void onSuccess(UriRequest request) {
    }

    @Override
    public void onError(UriRequest request, int resultCode) {
        String msg = request.getStringField(UriRequest.FIELD_ERROR_MSG, null);
        Log.w(TAG, "routing failed (" + resultCode + ") " + request.getUri() + (msg == null ? "" : ": " + msg));
    }
}
