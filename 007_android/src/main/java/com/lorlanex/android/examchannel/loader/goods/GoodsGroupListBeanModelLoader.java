/*
 * Maps a model string of the form "goods:<id>" to a Glide load of that goods group's JSON. The
 * cache key joins a date-and-user prefix with the whole model string. The fetcher receives the
 * numeric id parsed from the text after the first colon.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lorlanex.android.service.ServiceFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GoodsGroupListBeanModelLoader implements ModelLoader<String, String> {

    public static class Factory implements ModelLoaderFactory<String, String> {

        @Override
        public ModelLoader<String, String> build(MultiModelLoaderFactory multiFactory) {
            return new GoodsGroupListBeanModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

    @Override
    public LoadData<String> buildLoadData(String goods, int width, int height, Options options) {

        // Example: "goods:1024" splits into ["goods", "1024"], so id 1024 is fetched under the key
        // "<prefix>:goods:1024"; a non-numeric id makes parseLong throw NumberFormatException.
        String[] ss = goods.split(":");
        return new LoadData<>(new ObjectKey(currentKeyPrefix() + ":" + goods), new GoodsGroupListBeanDataFetcher(Long.parseLong(ss[1])));
    }

    /**
     * The prefix is the date, plus the uid when logged in, so users do not share cached entries
     * with each other or with guests. It is read for each load.
     */
    private static String currentKeyPrefix() {
        final SimpleDateFormat dataFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (ServiceFactory.getAccountService().isLogin()) {
            return dataFormat.format(new Date()) + "_" + ServiceFactory.getAccountService().getUid();
        }
        return dataFormat.format(new Date());
    }

    @Override
    public boolean handles(String goods) {
        // Only strings with the "goods:" prefix are claimed, so Glide passes any other string
        // model to other loaders.
        return goods.startsWith("goods:");
    }
}
