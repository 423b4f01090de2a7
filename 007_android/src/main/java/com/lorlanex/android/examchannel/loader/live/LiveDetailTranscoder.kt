/*
 * Unwraps the response envelope for Glide, turning a GoodsLiveDetailRes into the
 * GoodsLiveDetailBean held in its data field, so callers receive the bean directly.
 */
package com.lorlanex.android.examchannel.loader.live

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.edu24.data.server.liveinfo.response.GoodsLiveDetailRes

class LiveDetailTranscoder : ResourceTranscoder<GoodsLiveDetailRes, GoodsLiveDetailBean> {
    override fun transcode(
            toTranscode: Resource<GoodsLiveDetailRes>,
            options: Options
    ): Resource<GoodsLiveDetailBean>? {
        return SimpleResource(toTranscode.get().data)
    }
}
