/*
 * Saves the goods group JSON string unchanged to Glide's disk-cache file, for
 * GoodsGroupResCacheDecoder to parse later.
 */
package com.lorlanex.android.examchannel.loader.goods;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class GoodsGroupResCacheEncoder implements Encoder<String> {
    @Override
    public boolean encode(@NonNull @NotNull String data, @NonNull @NotNull File file, @NonNull @NotNull Options options) {
        try {
            FileUtils.write(file, data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after a write error; false tells Glide the cache entry was not written.
        return false;
    }
}
