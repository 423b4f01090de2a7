package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A Glide transformation that rounds all corners or only the top ones, after a margin. */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        if (mMargin > 0 && toTransform.getWidth() > 2 * mMargin && toTransform.getHeight() > 2 * mMargin) {
            source = Bitmap.createBitmap(toTransform, mMargin, mMargin,
                    toTransform.getWidth() - 2 * mMargin, toTransform.getHeight() - 2 * mMargin);
        }
        float bottom = mCornerType == CornerType.TOP ? 0 : mRadius;
        return TransformationUtils.roundedCorners(pool, source, mRadius, mRadius, bottom, bottom);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).mRadius == mRadius
                && ((RoundedCornersTransformation) o).mMargin == mMargin
                && ((RoundedCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + mRadius + mMargin + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + mRadius + mMargin + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
