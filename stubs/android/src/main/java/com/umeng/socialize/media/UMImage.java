// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image from a bitmap, encoded bytes or a drawable resource. */
public class UMImage extends BaseMediaObject {
    private final Bitmap bitmap;
    private final byte[] bytes;
    private final int resId;

    public UMImage(Context context, Bitmap bitmap) { this(bitmap, null, 0); }

    public UMImage(Context context, byte[] bytes) { this(null, bytes, 0); }

    public UMImage(Context context, int resId) { this(null, null, resId); }

    private UMImage(Bitmap bitmap, byte[] bytes, int resId) {
        super(null);
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.resId = resId;
    }

    /** The image as a bitmap (decoded from the bytes when given as bytes); null for a resource image. */
    public Bitmap asBitmap() { return bitmap != null ? bitmap : bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null; }

    public byte[] asBinImage() { return bytes; }

    public int getResId() { return resId; }
}
