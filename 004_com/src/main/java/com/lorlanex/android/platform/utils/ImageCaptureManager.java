package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Makes the camera intent that writes a photo to a new file, and remembers that file.
 */
public class ImageCaptureManager {

    private final Activity mActivity;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Activity activity) {
        mActivity = activity;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = mActivity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// URI in an intent is refused from Android 7 on, so the camera gets a content URI.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
