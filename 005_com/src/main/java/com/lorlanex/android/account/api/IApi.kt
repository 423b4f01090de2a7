/*
 * Retrofit service that form-posts a passport to ask the server whether that account may be logged
 * off.
 */
package com.lorlanex.android.account.api

import com.lorlanex.android.repository.base.BooleanRes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface IApi {
    @FormUrlEncoded
    @POST("/uc/userCanLogoff")
    fun userCanLogoff(@Field("passport") passport: String): Observable<BooleanRes>
}
