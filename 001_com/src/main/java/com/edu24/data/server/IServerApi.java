/*
 * Declares Retrofit endpoints on the main server host: a live-room authority check, the home
 * banners, ads, lives and hot goods, the activity list and the category list. The Observable
 * methods send their request only when subscribed. getCategoryList returns a Call, which the
 * caller must execute or enqueue itself. Every argument becomes a query-string parameter of a GET,
 * and the host comes from the base URL that DataApiFactory builds this service with.
 */
package com.edu24.data.server;

import com.edu24.data.server.response.ActivityRes;
import com.edu24.data.server.response.CategoryListRes;
import com.edu24.data.server.response.CheckAuthorityRes;
import com.edu24.data.server.response.GoodsGroupRes;
import com.edu24.data.server.response.HomeAdRes;
import com.edu24.data.server.response.HomeLiveListRes;
import com.edu24.data.server.response.NewBannerRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's main API (live authority, home sections), on {@link com.edu24.data.DataApiFactory#SERVER_BASE_URL}.
 */
public interface IServerApi {

    /** Whether the user may enter the class (live room) a share code names. */
    @GET("/mobile/v2/live/checkAuthority")
    Observable<CheckAuthorityRes> checkAuthority(@Query("clsId") long clsId, @Query("edu24ol_token") String token);

    /**
     * position is a String here, while getHomeAd takes an int position. platform and
     * secondCategory narrow the banners to a platform and an exam category.
     */
    @GET("/mobile/v2/banner/list")
    Observable<NewBannerRes> getBannerList(@Query("position") String position, @Query("platform") int platform,
                                           @Query("secondCategory") int secondCategory);

    /** The ads of a page; the home holiday ad is adBannerType 1. */
    @GET("/mobile/v2/ad/list")
    Observable<HomeAdRes> getHomeAd(@Query("position") int position, @Query("platform") int platform,
                                    @Query("from") int from, @Query("rows") int rows, @Query("groupId") int groupId,
                                    @Query("adType") int adType, @Query("secondCategory") int secondCategory);

    /**
     * from and rows page the list, and the token ties the result to the user. IOtherjApi has a
     * strategy-aware version of this call.
     */
    @GET("/mobile/v2/live/home")
    Observable<HomeLiveListRes> getHomeLiveList(@Query("edu24ol_token") String token, @Query("secondCategory") int secondCategory,
                                                @Query("from") int from, @Query("rows") int rows);

    /**
     * terminal is sent as a string, unlike the int platform of the banner and ad calls.
     */
    @GET("/mobile/v2/goods/hot")
    Observable<GoodsGroupRes> getHomeHotGoods(@Query("secondCategory") int secondCategory, @Query("from") int from,
                                              @Query("rows") int rows, @Query("terminal") String terminal);

    @GET("/mobile/v2/activity/list")
    Observable<ActivityRes> getActivity();

    /** All exam categories with their names. */
    @GET("/mobile/v2/category/list")
    Call<CategoryListRes> getCategoryList();
}
