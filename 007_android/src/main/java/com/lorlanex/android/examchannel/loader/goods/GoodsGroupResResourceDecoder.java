/*
 * Parses a goods group JSON string, as fetched from the network, into a GoodsGroupRes with Gson
 * and wraps the whole response as a resource.
 */
package com.lorlanex.android.examchannel.loader.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.edu24.data.server.response.GoodsGroupRes;
import com.google.gson.Gson;

import java.io.IOException;

public class GoodsGroupResResourceDecoder implements ResourceDecoder<String, GoodsGroupRes> {

    @Override
    public boolean handles(@NonNull String source, @NonNull Options options) throws IOException {
        // Every string is accepted.
        return true;
    }

    @Nullable
    @Override
    public Resource<GoodsGroupRes> decode(@NonNull String source, int width, int height, @NonNull Options options) throws IOException {
        Gson gson = new Gson();
        try {
            GoodsGroupRes goodsGroupRes = gson.fromJson(source, GoodsGroupRes.class);
            return new GoodsGroupResResource(goodsGroupRes);
        } catch (Exception e) {
            // Gson's unchecked parse errors are turned into IOException so that they reach Glide
            // as the checked decode failure it declares.
            throw new IOException(e);
        }
    }
}
