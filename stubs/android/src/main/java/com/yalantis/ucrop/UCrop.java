// Stand-in for the image-crop library, written for this project: only what the project's code uses.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops an image: of(source, destination) with an aspect ratio and a largest size, then start()
 * opens UCropActivity, which writes the centred crop to destination and answers RESULT_OK with it
 * (or RESULT_ERROR with the error) under REQUEST_CROP.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Intent mIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        mIntent.putExtra(EXTRA_INPUT_URI, source);
        mIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The stand-in shows no crop controls, so the options change nothing. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        mIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(mIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }
    }
}
