package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Written from its callers: scaling, ratio cropping, encoding, and saving share pictures as JPEG files.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    public interface OnSaveImageListener {
        void onSaveSuccess(String path);

        void onSaveFailed();
    }

    /** A new photo file name from the current time, e.g. IMG_20240101_120000_123.jpg. */
    public static String getPhotoFileName() {
        return new java.text.SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss_SSS'.jpg'", java.util.Locale.US).format(new java.util.Date());
    }

    public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }

    /**
     * Cuts the largest wRatio:hRatio part out of src: from its centre when centerCrop, else from its top-left
     * corner. With recycle the source is recycled when a new bitmap was made.
     */
    public static Bitmap cropImage(Bitmap src, int wRatio, int hRatio, boolean centerCrop, boolean recycle) {
        int w = src.getWidth();
        int h = src.getHeight();
        int newW = w;
        int newH = w * hRatio / wRatio;
        if (newH > h) {
            newH = h;
            newW = h * wRatio / hRatio;
        }
        int x = centerCrop ? (w - newW) / 2 : 0;
        int y = centerCrop ? (h - newH) / 2 : 0;
        Bitmap out = Bitmap.createBitmap(src, x, y, newW, newH);
        if (recycle && out != src) {
            src.recycle();
        }
        return out;
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The folder the app saves pictures in (its own pictures folder, which needs no permission to write). */
    public static String getAppImageDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap in the app's picture folder and tells the gallery; false when there is none or saving fails. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        final boolean[] saved = new boolean[1];
        if (bitmap != null) {
            saveImageToGallery(context, bitmap, true, new OnSaveImageListener() {
                @Override
                public void onSaveSuccess(String path) {
                    saved[0] = true;
                }

                @Override
                public void onSaveFailed() {
                }
            }, getAppImageDownloadPath(context));
        }
        return saved[0];
    }

    /**
     * Saves the bitmap as a JPEG file in dir and reports its path (on the calling thread); with notifyGallery the
     * media scanner is told about the file.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean notifyGallery,
                                          OnSaveImageListener listener, String dir) {
        File folder = new File(dir);
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            Log.e(TAG, "saveImageToGallery", e);
            if (listener != null) listener.onSaveFailed();
            return;
        }
        if (notifyGallery) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (listener != null) listener.onSaveSuccess(file.getAbsolutePath());
    }
}
