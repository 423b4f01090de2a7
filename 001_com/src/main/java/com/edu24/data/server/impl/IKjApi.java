package com.edu24.data.server.impl;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The kj-API, on {@link com.edu24.data.DataApiFactory#KJ_BASE_URL}.
 */
public interface IKjApi {

    /** One live's detail as raw JSON (GoodsLiveDetailRes). */
    @GET("/live/v1/detail")
    Call<ResponseBody> getLiveDetail(@Query("edu24ol_token") String token, @Query("id") long id);
}
