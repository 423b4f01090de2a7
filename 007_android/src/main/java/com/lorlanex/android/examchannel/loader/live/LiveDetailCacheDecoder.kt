/*
 * Turns a cached file of live-detail JSON back into a GoodsLiveDetailRes for Glide, by reading the
 * whole file as text and parsing it with Gson.
 */
package com.lorlanex.android.examchannel.loader.live

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.edu24.data.server.liveinfo.response.GoodsLiveDetailRes
import com.google.gson.Gson

import java.io.File

import org.apache.commons.io.FileUtils

class LiveDetailCacheDecoder : ResourceDecoder<File, GoodsLiveDetailRes> {
    override fun handles(source: File, options: Options): Boolean {

        // Accepts every file, so Glide never skips this decoder for a File source.
        return true
    }

    override fun decode(
            source: File,
            width: Int,
            height: Int,
            options: Options
    ): Resource<GoodsLiveDetailRes>? {
        val str = FileUtils.readFileToString(source)
        val gson = Gson()
        return SimpleResource(gson.fromJson(str, GoodsLiveDetailRes::class.java))
    }
}
