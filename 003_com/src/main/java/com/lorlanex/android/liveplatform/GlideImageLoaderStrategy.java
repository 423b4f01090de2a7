/*
 * Adapts Glide to the ImageLoader strategy interface. Two blocking calls fetch a Bitmap or a File
 * for a url. The load overloads start an asynchronous Glide request tied to an Activity, a
 * Fragment or a Context and show the result in an ImageView. Each url-based load passes its
 * request through resolveOption, which turns an ImageLoaderOption into Glide settings before
 * into() is called; the resource-id overload skips that step.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu24ol.edu.ImageLoader;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideImageLoaderStrategy implements ImageLoader.IImageLoaderStrategy{

    @Nullable
    @Override
    public Bitmap loadImageSync(Context context, String url, int width, int height) {
        try {
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
            return bitmap;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    @Override
    public File downloadImage(Context context, String url, int width, int height) {
        try {
            File dst = Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit(width, height)
                    .get();
            return dst;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void load(String url, ImageView imageView, ImageLoader.ImageLoaderOption option) {
        RequestBuilder glideRequest = Glide.with(imageView.getContext())
                .load(url);
        // resolveOption must run before into(), because into() starts the request with the options
        // set at that moment.
        resolveOption(imageView.getContext(), option, glideRequest);
        glideRequest.into(imageView);
    }

    @Override
    public void load(Context context, String url, ImageView imageView, ImageLoader.ImageLoaderOption option) {
        RequestBuilder glideRequest = Glide.with(context)
                .load(url);
        // Glide.with uses the passed context, while the thumbnail request built in resolveOption
        // uses the view's context.
        resolveOption(imageView.getContext(), option, glideRequest);
        glideRequest.into(imageView);
    }

    @Override
    public void load(Activity activity, String url, ImageView imageView, ImageLoader.ImageLoaderOption option) {
        RequestBuilder glideRequest = Glide.with(activity)
                .load(url);
        resolveOption(imageView.getContext(), option, glideRequest);
        glideRequest.into(imageView);
    }

    @Override
    public void load(Context context, int resId, ImageView imageView, ImageLoader.ImageLoaderOption option) {
        // The option argument is not read here: the resource is always loaded as an animated GIF,
        // with no placeholder, error image or size override.
        Glide.with(context)
                .asGif()
                .load(resId)
                .into(imageView);
    }

    @Override
    public void load(Fragment fragment, String url, ImageView imageView, ImageLoader.ImageLoaderOption option) {
        RequestBuilder<Drawable> glideRequest = Glide.with(fragment)
                .load(url);
        resolveOption(imageView.getContext(), option, glideRequest);
        glideRequest.into(imageView);
    }

    @Override
    public void load(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, ImageLoader.ImageLoaderOption imageLoaderOption) {
        RequestBuilder glideRequest = Glide.with(fragment)
                .load(url);
        resolveOption(imageView.getContext(), imageLoaderOption, glideRequest);
        glideRequest.into(imageView);
    }

    /**
     * 解析option选项
     * @param option
     * @param requestBuilder
     */
    private void resolveOption(Context context, ImageLoader.ImageLoaderOption option, RequestBuilder requestBuilder) {
        // A null option leaves the request with Glide's defaults; any non-null option also turns
        // on DiskCacheStrategy.ALL.
        if (option != null) {
            RequestOptions glideRequest = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            // Resource ids apply only when positive, so an unset id of 0 means none.
            if (option.holderResId > 0) {
                glideRequest.placeholder(option.holderResId);
            }

            if (option.errorResId > 0) {
                glideRequest.error(option.errorResId);
            }

            if (option.thumbnailResId > 0){
                requestBuilder.thumbnail(Glide.with(context).load(option.thumbnailResId));
            }

            if (option.dontAnimate) {
                glideRequest.dontAnimate();
            }

            // Both sides must be positive; width 200 with height 0 skips the override.
            if (option.overrideHeight > 0 && option.overrideWidth > 0) {
                glideRequest.override(option.overrideWidth, option.overrideHeight);
            }

            // A multiplier such as 0.25f asks Glide for a quarter-size preview that shows until
            // the full image is ready.
            if (option.thumbSizeMultiplier > 0.0f) {
                requestBuilder.thumbnail(option.thumbSizeMultiplier);
            }

            // Any other bitmapOptions value adds no fitCenter or centerCrop transformation.
            if (option.bitmapOptions == ImageLoader.BitmapOptions.fitCenter) {
                glideRequest.fitCenter();
            } else if (option.bitmapOptions == ImageLoader.BitmapOptions.centerCrop) {
                glideRequest.centerCrop();
            }

            requestBuilder.apply(glideRequest);
        }
    }
}
