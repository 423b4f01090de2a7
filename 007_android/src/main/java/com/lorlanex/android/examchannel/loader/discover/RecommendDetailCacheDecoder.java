/*
 * Turns a Glide disk-cache file back into a recommendation detail. The whole file is read as text
 * and parsed with Gson into the response wrapper, and only its data part is wrapped as a resource.
 * It pairs with RecommendDetailCacheEncoder, which writes the fetched JSON string to the file
 * unchanged.
 */
package com.lorlanex.android.examchannel.loader.discover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class RecommendDetailCacheDecoder implements ResourceDecoder<File, RecommendDetailRes.DataBean> {
    @Override
    public boolean handles(@NonNull @NotNull File source, @NonNull @NotNull Options options) throws IOException {
        // Accepts every file, so any cached entry that reaches this decoder is parsed.
        return true;
    }

    @Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> decode(@NonNull @NotNull File source, int width, int height, @NonNull @NotNull Options options) throws IOException {
        try {
            String json = FileUtils.readFileToString(source);
            Gson gson = new Gson();
            RecommendDetailRes recommendDetailRes = gson.fromJson(json, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            // Any read or parse failure, including Gson's unchecked exceptions, reaches Glide as
            // an IOException.
            throw new IOException(e);
        }
    }
}
