/*
 * Lets Glide load a RecommendCardDataModel as a String by passing the model's id and type to
 * RecommendDetailDataFetcher. The cache key combines today's date, the type and the id. Since
 * handles returns true, every RecommendCardDataModel goes through this loader once its Factory is
 * registered.
 */
package com.lorlanex.android.examchannel.loader.live;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailDataFetcher;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecommendDetailLiveModelLoader implements ModelLoader<RecommendCardDataModel, String> {

    @Override
    public LoadData<String> buildLoadData(RecommendCardDataModel dataBean, int width, int height, Options options) {
        // The date prefix changes the key every day, so a detail cached on an earlier day is not
        // reused. For example, type 2 and id 15 give the formatted day followed by
        // ":recommend:2:15".
        String key = currentKeyPrefix() + ":recommend:" + dataBean.getType() + ":" + dataBean.getId();
        return new LoadData<>(new ObjectKey(key),
                new RecommendDetailDataFetcher(dataBean.getId(), dataBean.getType()));
    }

    @Override
    public boolean handles(RecommendCardDataModel dataBean) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<RecommendCardDataModel, String> {

        @Override
        public ModelLoader<RecommendCardDataModel, String> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader, and the loader keeps no state between requests.
            return new RecommendDetailLiveModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

    /** The date of the request, in the device's default locale. */
    private static String currentKeyPrefix() {
        // A new SimpleDateFormat is made on each call because SimpleDateFormat is not thread-safe
        // and key building can run on Glide's worker threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }
}
