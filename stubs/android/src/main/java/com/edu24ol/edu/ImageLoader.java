// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.File;

/** The live room loads its images through the strategy the host app sets. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private IImageLoaderStrategy mStrategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(IImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    public IImageLoaderStrategy getStrategy() {
        return mStrategy;
    }

    public enum BitmapOptions {
        fitCenter, centerCrop
    }

    /** What a load asks for; 0, false and null mean "not asked". */
    public static class ImageLoaderOption {
        public int holderResId;
        public int errorResId;
        public int thumbnailResId;
        public boolean dontAnimate;
        public int overrideWidth;
        public int overrideHeight;
        public float thumbSizeMultiplier;
        public BitmapOptions bitmapOptions;
    }

    public interface IImageLoaderStrategy {
        @Nullable
        Bitmap loadImageSync(Context context, String url, int width, int height);

        @Nullable
        File downloadImage(Context context, String url, int width, int height);

        void load(String url, ImageView imageView, ImageLoaderOption option);

        void load(Context context, String url, ImageView imageView, ImageLoaderOption option);

        void load(Activity activity, String url, ImageView imageView, ImageLoaderOption option);

        void load(Context context, int resId, ImageView imageView, ImageLoaderOption option);

        void load(Fragment fragment, String url, ImageView imageView, ImageLoaderOption option);

        void load(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, ImageLoaderOption option);
    }
}
