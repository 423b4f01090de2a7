package com.edu24.data.server.impl;

import com.edu24.data.server.discover.response.VideoArticleListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The discover (community) j-API, on {@link com.edu24.data.DataApiFactory#DISCOVERJ_BASE_URL}.
 * A null argument is left out of the query.
 */
public interface IDiscoverjApi {

    /** A page of videos of the exam-preparation corner ("备考乐园"), newest first. */
    @GET("/discover/v1/video/paradise")
    Observable<VideoArticleListRes> getVideoParadiseList(@Query("edu24ol_token") String token,
                                                         @Query("authorId") Long authorId,
                                                         @Query("topicId") Long topicId,
                                                         @Query("from") int from,
                                                         @Query("rows") int rows,
                                                         @Query("contentType") int contentType,
                                                         @Query("secondCategory") int secondCategory,
                                                         @Query("lastId") Long lastId,
                                                         @Query("sortType") int sortType,
                                                         @Query("strategyId") Integer strategyId,
                                                         @Query("strategyTop") Integer strategyTop);
}
