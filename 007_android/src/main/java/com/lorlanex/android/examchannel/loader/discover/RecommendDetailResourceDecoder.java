/*
 * Parses a recommendation detail JSON string, in the form the fetcher delivers it, with Gson into
 * the response wrapper. Only the data part is wrapped as a resource. It does the same work as the
 * cache decoder but starts from a String rather than a file.
 */
package com.lorlanex.android.examchannel.loader.discover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.google.gson.Gson;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class RecommendDetailResourceDecoder implements ResourceDecoder<String, RecommendDetailRes.DataBean> {
    @Override
    public boolean handles(@NonNull @NotNull String source, @NonNull @NotNull Options options) throws IOException {
        // Every string is accepted, so parsing is always attempted.
        return true;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Resource<RecommendDetailRes.DataBean> decode(@NonNull @NotNull String source, int width, int height, @NonNull @NotNull Options options) throws IOException {
        try {
            Gson gson = new Gson();
            RecommendDetailRes recommendDetailRes = gson.fromJson(source, RecommendDetailRes.class);
            return new RecommendDetailResource(recommendDetailRes.getData());
        } catch (Exception e) {
            e.printStackTrace();
            // Gson raises parse failures as unchecked exceptions; they are printed, then rethrown
            // as IOException so Glide treats them as a failed decode.
            throw new IOException(e);
        }
    }
}
