/*
 * Fetches the raw live-detail JSON for one id as a Glide DataFetcher: loadData makes a Retrofit
 * call with the current account token, and cleanup cancels and drops that call afterwards.
 */
package com.lorlanex.android.examchannel.loader.live

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.edu24.data.DataApiFactory
import com.lorlanex.android.service.ServiceFactory

import okhttp3.ResponseBody

import retrofit2.Call

class LiveDetailDataFetcher constructor(
        val id: Long
) :
    DataFetcher<String> {

    private var call: Call<ResponseBody>? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in String>) {
        val accountService = ServiceFactory.getAccountService()
        val hqToken = accountService.hqToken
        call =
            DataApiFactory.getInstance().retrofitKjApi.getLiveDetail(hqToken, id)
        try {
            // execute() blocks the calling thread until the response arrives; a missing body
            // passes null to onDataReady, and network or IO errors thrown here go to onLoadFailed.
            val body = call?.execute()?.body()
            callback.onDataReady(body?.string())
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        call?.apply {
            if (isExecuted) {
                cancel()
            }
        }
        call = null
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<String> = String::class.java

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }
}
