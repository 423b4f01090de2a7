package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.edu24.data.server.mall.response.RecommendListRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Maps a recommendation list item to a fetch of its detail string.
 */
public class RecommendDetailModelLoader implements ModelLoader<RecommendListRes.DataBean, String> {

    private final String mKeyPrefix;

    public static class Factory implements ModelLoaderFactory<RecommendListRes.DataBean, String> {

        @Override
        public ModelLoader<RecommendListRes.DataBean, String> build(MultiModelLoaderFactory multiFactory) {
            return new RecommendDetailModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

    /**
     * The key prefix is the date at construction, so cached details are reused only under that
     * day's keys. A loader built on another day produces new keys.
     */
    public RecommendDetailModelLoader() {
        final SimpleDateFormat dataFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mKeyPrefix = dataFormat.format(new Date());
    }

    @Override
    public LoadData<String> buildLoadData(RecommendListRes.DataBean dataBean, int width, int height, Options options) {
        // Key shape is "yyyy-MM-dd:recommend:<type>:<id>", with the date written in the default
        // locale.
        StringBuilder key = new StringBuilder(mKeyPrefix);
        key.append(":recommend:").append(dataBean.getType()).append(":").append(dataBean.getId());
        return new LoadData<>(new ObjectKey(key.toString()), new RecommendDetailDataFetcher(dataBean.getId(), dataBean.getType()));
    }

    @Override
    public boolean handles(RecommendListRes.DataBean dataBean) {
        return true;
    }
}
