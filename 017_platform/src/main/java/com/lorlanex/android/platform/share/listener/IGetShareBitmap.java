package com.lorlanex.android.platform.share.listener;

import android.graphics.Bitmap;

/**
 * Written from its callers: a host that can hand out the picture to share (null when it has none).
 */
public interface IGetShareBitmap {
    Bitmap getShareBitmap();
}
