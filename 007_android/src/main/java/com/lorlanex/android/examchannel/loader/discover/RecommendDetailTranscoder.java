package com.lorlanex.android.examchannel.loader.discover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.edu24.data.server.mall.response.RecommendDetailRes;

import org.jetbrains.annotations.NotNull;

/**
 * Unwraps a resource that holds a RecommendDetailResource into a plain resource holding the detail
 * object inside it.
 */
public class RecommendDetailTranscoder implements ResourceTranscoder<RecommendDetailResource, RecommendDetailRes.DataBean> {

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> transcode(@NonNull @NotNull Resource<RecommendDetailResource> toTranscode, @NonNull @NotNull Options options) {
        // The outer get returns the RecommendDetailResource and the inner get returns its detail;
        // the new SimpleResource wraps that same object.
        return new SimpleResource<>(toTranscode.get().get());
    }
}
