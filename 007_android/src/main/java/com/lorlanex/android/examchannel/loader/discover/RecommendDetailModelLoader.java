/*
 * Maps a recommendation list item to a Glide load of its detail JSON. The cache key comes from
 * today's date and the item's type and id, and the fetch is done by a RecommendDetailDataFetcher
 * carrying the same id and type. Width, height and options play no part.
 */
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

public class RecommendDetailModelLoader implements ModelLoader<RecommendListRes.DataBean, String> {

    /**
     * Factory Glide calls to create the loader; it keeps no state, so teardown has nothing to
     * release.
     */
    public static class Factory implements ModelLoaderFactory<RecommendListRes.DataBean, String> {

        @Override
        public ModelLoader<RecommendListRes.DataBean, String> build(MultiModelLoaderFactory multiFactory) {
            return new RecommendDetailModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

    @Override
    public LoadData<String> buildLoadData(RecommendListRes.DataBean dataBean, int width, int height, Options options) {
        // Key shape is "yyyy-MM-dd:recommend:<type>:<id>", with the date of the request written in
        // the default locale, so details cached on an earlier day are not hit.
        final SimpleDateFormat dataFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Example: type 2 and id 315 give the key "<today>:recommend:2:315".
        StringBuilder key = new StringBuilder(dataFormat.format(new Date()));
        key.append(":recommend:").append(dataBean.getType()).append(":").append(dataBean.getId());
        return new LoadData<>(new ObjectKey(key.toString()), new RecommendDetailDataFetcher(dataBean.getId(), dataBean.getType()));
    }

    @Override
    public boolean handles(RecommendListRes.DataBean dataBean) {
        // Accepts every item, so every list item routed to this loader is fetched.
        return true;
    }
}
