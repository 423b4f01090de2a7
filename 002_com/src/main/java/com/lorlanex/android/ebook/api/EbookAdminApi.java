/*
 * Retrofit interface for an admin service using RxJava Observables. It lists the ebooks under a
 * goods item and checks whether the item has any, sending passport and goodsId as query
 * parameters. goodsId is a boxed Long, and Retrofit leaves a null query value out of the URL.
 */
package com.lorlanex.android.ebook.api;

import com.lorlanex.android.ebook.api.reponse.book.EBookAdminListRes;
import com.lorlanex.android.repository.base.AdminBooleanRes;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 电子书api
 */

public interface EbookAdminApi {
    /**
     * Host for building the Retrofit instance; paths begin with a slash, so they resolve from the
     * host root.
     */
    public static final String BASE_URL = "http://adminapi.example";

    // 查询商品下所有电子书的信息
    @GET("/goods-siteapp/app/v1/goods-skus/ebook-list")
    Observable<EBookAdminListRes> getEbookList(@Query("passport") String passport,
                                          @Query("goodsId") Long goodsId);

    /**
     * Same parameters as getEbookList, but the answer is wrapped in AdminBooleanRes.
     */
    @GET("/goods-siteapp/app/v1/goods-skus/has-ebook")
    Observable<AdminBooleanRes> checkEbooks(@Query("passport") String passport,
                                                  @Query("goodsId") Long goodsId);
}
