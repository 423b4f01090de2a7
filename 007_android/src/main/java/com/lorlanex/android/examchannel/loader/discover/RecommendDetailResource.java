/*
 * Holds a recommendation detail as a Glide resource that simply wraps the object; recycling it
 * releases nothing.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.resource.SimpleResource;
import com.edu24.data.server.mall.response.RecommendDetailRes;

public class RecommendDetailResource extends SimpleResource<RecommendDetailRes.DataBean> {
    public RecommendDetailResource(RecommendDetailRes.DataBean data) {
        super(data);
    }
}
