/*
 * Configures the app's Glide instance so it can load data objects as well as images. It registers
 * three chains of components, one each for live detail, goods group and recommendation detail.
 * Each chain pairs model loaders that fetch a String, a decoder from that String, a disk-cache
 * encoder for String and a decoder from the cached File, and a transcoder to the type callers ask
 * for. The @GlideModule annotation makes Glide's annotation processor generate code that calls
 * these hooks when Glide initialises. applyOptions also turns off network monitoring on one class
 * of device.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailCacheDecoder;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailCacheEncoder;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailModelLoader;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailResource;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailResourceDecoder;
import com.lorlanex.android.examchannel.loader.discover.RecommendDetailTranscoder;
import com.lorlanex.android.examchannel.loader.goods.GoodsGroupListBeanModelLoader;
import com.lorlanex.android.examchannel.loader.goods.GoodsGroupResCacheDecoder;
import com.lorlanex.android.examchannel.loader.goods.GoodsGroupResCacheEncoder;
import com.lorlanex.android.examchannel.loader.goods.GoodsGroupResResourceDecoder;
import com.lorlanex.android.examchannel.loader.goods.GoodsGroupTranscoder;
import com.lorlanex.android.examchannel.loader.live.LiveDetailCacheDecoder;
import com.lorlanex.android.examchannel.loader.live.LiveDetailModelLoader;
import com.lorlanex.android.examchannel.loader.live.LiveDetailResourceDecoder;
import com.lorlanex.android.examchannel.loader.live.LiveDetailTranscoder;
import com.lorlanex.android.examchannel.loader.live.RecommendDetailLiveModelLoader;
import com.lorlanex.android.examchannel.loader.live.StringCacheEncoder;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.platform.utils.DeviceUtils;

import java.io.File;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // With manifest parsing off, Glide ignores modules declared in AndroidManifest, so all
        // configuration has to come from this class.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Live chain: a String model is fetched as a String, decoded or read back from a cached
        // File into GoodsLiveDetailRes, and transcoded to GoodsLiveDetailBean. All three chains
        // register String loaders and encoders, and Glide picks among them by registration order
        // and by each loader's handles result, so the order of these calls matters.
        registry.register(GoodsLiveDetailRes.class, GoodsLiveDetailBean.class, new LiveDetailTranscoder())
                .append(String.class, GoodsLiveDetailRes.class, new LiveDetailResourceDecoder())
                .append(File.class, GoodsLiveDetailRes.class, new LiveDetailCacheDecoder())
                .append(String.class, new StringCacheEncoder())
                .append(String.class, String.class, new LiveDetailModelLoader.Factory());
        // Goods chain: a String model is decoded into GoodsGroupRes, either from fetched data or
        // from a cached File, and transcoded to GoodsGroupListBean.
        registry.register(GoodsGroupRes.class, GoodsGroupListBean.class, new GoodsGroupTranscoder())
                .append(String.class, GoodsGroupRes.class, new GoodsGroupResResourceDecoder())
                .append(File.class, GoodsGroupRes.class, new GoodsGroupResCacheDecoder())
                .append(String.class, new GoodsGroupResCacheEncoder())
                .append(String.class, String.class, new GoodsGroupListBeanModelLoader.Factory());

        // Recommendation chain: both RecommendListRes.DataBean and RecommendCardDataModel models
        // are fetched as Strings and decoded into RecommendDetailRes.DataBean. The
        // RecommendCardDataModel entry is the one that serves
        // ECRecommendDiscoverLiveCardViewTarget loads.
        registry.register(RecommendDetailResource.class, RecommendDetailRes.DataBean.class, new RecommendDetailTranscoder())
                .append(String.class, RecommendDetailRes.DataBean.class, new RecommendDetailResourceDecoder())
                .append(File.class, RecommendDetailRes.DataBean.class, new RecommendDetailCacheDecoder())
                .append(String.class, new RecommendDetailCacheEncoder())
                .append(RecommendListRes.DataBean.class, String.class, new RecommendDetailModelLoader.Factory())
                .append(RecommendCardDataModel.class, String.class, new RecommendDetailLiveModelLoader.Factory());
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // 6.0 以下的华为机型不监听网络状态变化
        if (DeviceUtils.isHwDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.setConnectivityMonitorFactory(new GlideNoConnectivityMonitorFactory());
        }
    }
}
