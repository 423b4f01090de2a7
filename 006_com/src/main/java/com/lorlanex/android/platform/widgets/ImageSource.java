/*
 * Each factory sets exactly one of the three fields and leaves the others at their defaults: null
 * bitmap, resource 0 and null uri.
 */
package com.lorlanex.android.platform.widgets;

import android.graphics.Bitmap;

/**
 * The picture an image dialog shows: a bitmap, a resource or an address, whichever is set.
 */
public class ImageSource {

    private Bitmap bitmap;
    /**
     * This stays 0 when the source was built from a bitmap or an address.
     */
    private int resource;
    private String uri;

    public static ImageSource bitmap(Bitmap bitmap) {
        ImageSource source = new ImageSource();
        source.bitmap = bitmap;
        return source;
    }

    public static ImageSource resource(int resource) {
        ImageSource source = new ImageSource();
        source.resource = resource;
        return source;
    }

    public static ImageSource uri(String uri) {
        ImageSource source = new ImageSource();
        source.uri = uri;
        return source;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResource() {
        return resource;
    }

    public String getUri() {
        return uri;
    }
}
