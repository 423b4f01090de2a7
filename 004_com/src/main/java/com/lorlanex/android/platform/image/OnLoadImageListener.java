/*
 * Callback for an image load: it receives the loaded Bitmap, or a failure signal.
 */
package com.lorlanex.android.platform.image;

import android.graphics.Bitmap;

public interface OnLoadImageListener {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed();
}
