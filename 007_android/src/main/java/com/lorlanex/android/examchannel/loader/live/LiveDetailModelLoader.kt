/*
 * Lets Glide load live detail from string models of the form "live:<id>": the loader builds a
 * cache key from today's date plus the model, and hands the parsed id to LiveDetailDataFetcher.
 */
package com.lorlanex.android.examchannel.loader.live

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveDetailModelLoader : ModelLoader<String, String> {

    override fun buildLoadData(
            model: String,
            width: Int,
            height: Int,
            options: Options
    ): ModelLoader.LoadData<String>? {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Because the day is part of the key, a cached result is reused only on the same calendar
        // day; on a new day the key misses and the data is fetched again.
        val key = ObjectKey("${formatter.format(Date())}:$model")
        // For the model "live:123", the second part after splitting on ':' gives the id 123.
        return ModelLoader.LoadData(key, LiveDetailDataFetcher(model.split(":")[1].toLong()))
    }

    override fun handles(model: String) = model.startsWith("live:")

    class Factory : ModelLoaderFactory<String, String> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, String> {
            // The date prefix is read for each load, not fixed when the loader is built.
            return LiveDetailModelLoader()
        }

        override fun teardown() {
        }
    }
}
