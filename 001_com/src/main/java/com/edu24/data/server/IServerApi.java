package com.edu24.data.server;

import com.edu24.data.server.response.CheckAuthorityRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's main API, on {@link com.edu24.data.DataApiFactory#SERVER_BASE_URL}.
 */
public interface IServerApi {

    /** Whether the user may enter the class (live room) a share code names. */
    @GET("/mobile/v2/live/checkAuthority")
    Observable<CheckAuthorityRes> checkAuthority(@Query("clsId") long clsId, @Query("edu24ol_token") String token);
}
