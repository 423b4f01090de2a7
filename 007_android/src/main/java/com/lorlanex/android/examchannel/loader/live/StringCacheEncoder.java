package com.lorlanex.android.examchannel.loader.live;

import com.lorlanex.android.examchannel.loader.goods.GoodsGroupResCacheEncoder;

/** Writes a raw response string into Glide's disk cache, as GoodsGroupResCacheEncoder does. */
public class StringCacheEncoder extends GoodsGroupResCacheEncoder {
}
