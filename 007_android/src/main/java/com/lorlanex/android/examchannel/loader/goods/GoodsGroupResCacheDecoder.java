/*
 * Reads a goods group JSON file from Glide's disk cache and parses it with Gson into a full
 * GoodsGroupRes, wrapped as a resource. Unlike the detail decoders it keeps the whole response,
 * which is the type GoodsGroupTranscoder takes as input.
 */
package com.lorlanex.android.examchannel.loader.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.edu24.data.server.response.GoodsGroupRes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class GoodsGroupResCacheDecoder implements  ResourceDecoder<File, GoodsGroupRes>{


    @Override
    public boolean handles(@NonNull @NotNull File source, @NonNull @NotNull Options options) throws IOException {
        return true;
    }

    @Nullable
    @Override
    public Resource<GoodsGroupRes> decode(@NonNull @NotNull File source, int width, int height, @NonNull @NotNull Options options) throws IOException {

        try {
            String json = FileUtils.readFileToString(source);
            Gson gson = new Gson();
            GoodsGroupRes res = gson.fromJson(json, GoodsGroupRes.class);
            return new GoodsGroupResResource(res);
        } catch (Exception e) {
            e.printStackTrace();
            // Read and parse errors are printed, then rethrown as IOException so Glide records a
            // failed decode.
            throw new IOException(e);
        }
    }
}
