/*
 * Parses the live-detail JSON string produced by LiveDetailDataFetcher into a GoodsLiveDetailRes
 * with Gson; handles is true for every string, so this decoder never declines a source.
 */
package com.lorlanex.android.examchannel.loader.live

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.edu24.data.server.liveinfo.response.GoodsLiveDetailRes
import com.google.gson.Gson

class LiveDetailResourceDecoder : ResourceDecoder<String, GoodsLiveDetailRes> {
    override fun handles(source: String, options: Options) = true

    override fun decode(source: String, width: Int, height: Int, options: Options)
            : Resource<GoodsLiveDetailRes>? {
        val gson = Gson()
        return SimpleResource(gson.fromJson(source, GoodsLiveDetailRes::class.java))
    }
}
