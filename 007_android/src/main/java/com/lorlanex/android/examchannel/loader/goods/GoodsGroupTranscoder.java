/*
 * Reduces a parsed goods group response to its first goods group bean. It fills in that bean's
 * second-category name from the app service before passing the bean on.
 */
package com.lorlanex.android.examchannel.loader.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.response.GoodsGroupRes;
import com.lorlanex.android.service.ServiceFactory;

import org.jetbrains.annotations.NotNull;

public class GoodsGroupTranscoder implements ResourceTranscoder<GoodsGroupRes, GoodsGroupListBean> {
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Resource<GoodsGroupListBean> transcode(@NonNull @NotNull Resource<GoodsGroupRes> toTranscode, @NonNull @NotNull Options options) {
        // A null or empty data list returns null instead of a resource.
        if(toTranscode.get().data == null || toTranscode.get().data.size() <= 0)
            return null;

        GoodsGroupListBean bean = toTranscode.get().data.get(0);
        // This sets the name on the bean inside the response in place, looking it up from the
        // bean's second-category value.
        bean.setSecondCategoryName(ServiceFactory.getAppService().getCategoryName(bean.getSecondCategory()));

        return new SimpleResource<>(bean);
    }
}
