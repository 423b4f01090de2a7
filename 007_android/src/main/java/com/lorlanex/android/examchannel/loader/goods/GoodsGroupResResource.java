/*
 * Holds a parsed GoodsGroupRes as a Glide resource; recycling it releases nothing.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.resource.SimpleResource;
import com.edu24.data.server.response.GoodsGroupRes;

public class GoodsGroupResResource extends SimpleResource<GoodsGroupRes> {
    public GoodsGroupResResource(GoodsGroupRes data) {
        super(data);
    }
}
