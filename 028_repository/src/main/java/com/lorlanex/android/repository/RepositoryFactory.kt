/*
 * Builds Retrofit service proxies on a client derived from OkHttpHelper's shared OkHttp client,
 * with 30-second connect and read timeouts, body-level logging and one request interceptor.
 * Callers reach the single RepositoryFactory through getInstance. Both interceptors add platform,
 * app, school, time and version query parameters, read from RepositoryApiConfig on every request
 * rather than once at build time. The admin variant also adds orgId, appId and token headers,
 * taking the token from mUserToken first.
 */
package com.lorlanex.android.repository

import android.text.TextUtils
import com.edu24ol.android.hqdns.OkHttpHelper
import com.google.gson.GsonBuilder
import com.yy.android.educommon.log.YLog
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so the only instance is HOLDER.INSTANCE, created the first time
 * HOLDER is touched.
 */
class RepositoryFactory private constructor() {

    private object HOLDER {
        val INSTANCE = RepositoryFactory()
    }

    /**
     * Read by adminApiInterceptor on each request, so changing it affects services that are
     * already built. When it is null or empty, the token comes from the URL instead.
     */
    var mUserToken: String? = null

    /**
     * JvmOverloads gives Java a second overload without the interceptor, which uses
     * defaultInterceptor. Each call builds a new client and a new Retrofit instance.
     */
    @JvmOverloads
    fun <T> newRetrofitCreate(baseUrl:String, tClass:Class<T>, interceptor: Interceptor = defaultInterceptor): T {
        var okHttpClient = OkHttpHelper.getHttpClient()
        // newBuilder makes a derived client that shares the base client's connection pool and
        // dispatcher and leaves the base client unchanged.
        val clientBuilder = okHttpClient.newBuilder()
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Logging is added first, so it logs each request before the next interceptor adds its
        // parameters and headers.
        clientBuilder.addInterceptor(httpLoggingInterceptor)
        clientBuilder.addInterceptor(interceptor)
        okHttpClient = clientBuilder.build()

        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder.create()
        return  Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(tClass)
    }

    private val defaultInterceptor = Interceptor { chain ->
        val oldRequest = chain.request()
        var oldUrl = oldRequest.url()
        val urlBuilder = oldUrl.newBuilder()
        urlBuilder.addQueryParameter("_os", "1")
        urlBuilder.addQueryParameter("_appid", RepositoryApiConfig.getConfig().appId)
        urlBuilder.addQueryParameter("org_id", RepositoryApiConfig.getConfig().schId.toString())
        urlBuilder.addQueryParameter("pschId", RepositoryApiConfig.getConfig().pschId.toString())
        urlBuilder.addQueryParameter("schId", RepositoryApiConfig.getConfig().schId.toString())
        // Current epoch milliseconds, so this value differs on every request.
        urlBuilder.addQueryParameter("_t", System.currentTimeMillis().toString())
        urlBuilder.addQueryParameter("_v", RepositoryApiConfig.getConfig().versionName)
        oldUrl = urlBuilder.build()
        val requestBuilder = chain.request().newBuilder()
        // The header is set only for a non-empty config value; otherwise OkHttp's default
        // User-Agent stays.
        if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().userAgent)) {
            requestBuilder.header("User-Agent", RepositoryApiConfig.getConfig().userAgent)
        }
        requestBuilder.url(oldUrl)
        val response = chain.proceed(requestBuilder.build())
        response
    }

    val adminApiInterceptor = Interceptor {
        //管理平台请求拦截
        val oldRequest = it.request()
        var oldUrl = oldRequest.url()

        val urlBuilder = oldUrl.newBuilder()
        urlBuilder.addQueryParameter("_os", "1")
        urlBuilder.addQueryParameter("_appid", RepositoryApiConfig.getConfig().appId)
        urlBuilder.addQueryParameter("org_id", RepositoryApiConfig.getConfig().schId.toString())
        urlBuilder.addQueryParameter("pschId", RepositoryApiConfig.getConfig().pschId.toString())
        urlBuilder.addQueryParameter("schId", RepositoryApiConfig.getConfig().schId.toString())
        urlBuilder.addQueryParameter("_t", System.currentTimeMillis().toString())
        urlBuilder.addQueryParameter("_v", RepositoryApiConfig.getConfig().versionName)
        oldUrl = urlBuilder.build()

        val requestBuilder = it.request().newBuilder()

        if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().userAgent)) {
            requestBuilder.header("User-Agent", RepositoryApiConfig.getConfig().userAgent)
        }


        // addHeader appends rather than replaces, so any existing orgId header is kept next to
        // this one.
        requestBuilder.addHeader("orgId",RepositoryApiConfig.getConfig().schId.toString())

        if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().appId)){
            requestBuilder.addHeader("appId",RepositoryApiConfig.getConfig().appId)
        }


        // Token precedence: first mUserToken, then the edu24ol_token query parameter, then
        // passport. Example: with mUserToken empty, a URL carrying passport=abc and no
        // edu24ol_token is sent with the header edu24ol-token: abc.
        if (!TextUtils.isEmpty(mUserToken)) {
            requestBuilder.addHeader("edu24ol-token", mUserToken)
        } else {
            val token = oldUrl.queryParameter("edu24ol_token")
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.addHeader("edu24ol-token", token)
            } else {
                val token2 = oldUrl.queryParameter("passport")
                if (!TextUtils.isEmpty(token2)) {
                    requestBuilder.addHeader("edu24ol-token", token2)
                }
            }
        }
        requestBuilder.url(oldUrl)
        val response = it.proceed(requestBuilder.build())
        response
    }

    /**
     * The getter runs on every access, so each newRetrofitCreate call gets a new BODY-level logger
     * that sends headers and bodies to YLog.
     */
    private val httpLoggingInterceptor: HttpLoggingInterceptor
        private get() {
            val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    YLog.info(this, message)
                }
            })
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return httpLoggingInterceptor
        }

    companion object {

        /**
         * The lazy delegate and HOLDER's class initialisation both yield the same object.
         */
        private val innerInstance: RepositoryFactory by lazy { HOLDER.INSTANCE }

        @JvmStatic
        fun getInstance() = innerInstance
    }
}
