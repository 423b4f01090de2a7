package com.edu24.data.server.impl;

import com.edu24.data.server.mall.response.IconDetailRes;
import com.edu24.data.server.response.StudyCenterBannerRes;
import com.edu24.data.server.wechatsale.response.BindWechatSaleRes;
import com.edu24.data.server.wechatsale.response.CrmSaleCodeRes;
import com.edu24.data.server.wechatsale.response.WechatSaleEntranceRes;
import com.edu24.data.server.wechatsale.response.WechatSaleRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The j-API's other services (sale codes, mall banners and icons), on {@link com.edu24.data.DataApiFactory#OTHERJ_BASE_URL}.
 */
public interface IOtherjApi {

    /** The course assistant of a second category for the user. */
    @GET("/crm/v1/wechatsale/courseAssist")
    Observable<WechatSaleRes> getCourseAssist(@Query("edu24ol_token") String token,
                                              @Query("secondCategoryId") int secondCategoryId);

    @GET("/crm/v1/wechatsale/courseTeacher")
    Observable<WechatSaleRes> getCourseTeacher(@Query("courseId") long courseId);

    @GET("/crm/v1/wechatsale/liveAssist")
    Observable<WechatSaleRes> getLiveAssist(@Query("edu24ol_token") String token, @Query("liveId") long liveId);

    @FormUrlEncoded
    @POST("/crm/v1/wechatsale/bindCourseAssist")
    Observable<BindWechatSaleRes> bindCourseAssist(@Field("edu24ol_token") String token,
                                                   @Field("secondCategoryId") int secondCategoryId,
                                                   @Field("bindType") String bindType);

    @GET("/crm/v1/wechatsale/teacher")
    Call<WechatSaleRes> getTeacherById(@Query("id") int teacherId);

    @GET("/mall/v1/banner/detail")
    Observable<StudyCenterBannerRes> getBannerById(@Query("id") long bannerId);

    @GET("/mall/v1/icon/detail")
    Observable<IconDetailRes> getIconById(@Query("id") long iconId);

    /** Whether the page shows the add-teacher entrance. A null argument is left out of the query. */
    @GET("/crm/v1/microMarketing/entrance")
    Observable<WechatSaleEntranceRes> showQrEntrance(@Query("edu24ol_token") String token,
                                                     @Query("resourceType") int resourceType,
                                                     @Query("resourceIds") String resourceIds,
                                                     @Query("ruleType") int ruleType,
                                                     @Query("terminalType") int terminalType,
                                                     @Query("terminalPage") String terminalPage,
                                                     @Query("secondCategory") int secondCategory,
                                                     @Query("orderId") Long orderId);

    /** The sale code that the rules pick for the page. */
    @GET("/crm/v1/microMarketing/qrcode")
    Observable<CrmSaleCodeRes> getWechatQrcode(@Query("edu24ol_token") String token,
                                               @Query("resourceType") int resourceType,
                                               @Query("resourceIds") String resourceIds,
                                               @Query("ruleType") int ruleType,
                                               @Query("terminalType") int terminalType,
                                               @Query("terminalPage") String terminalPage,
                                               @Query("secondCategory") int secondCategory,
                                               @Query("orderId") Long orderId);

    /** As getWechatQrcode; id is the code shown last, which the server keeps while it still matches. */
    @GET("/crm/v1/microMarketing/qrcode")
    Call<CrmSaleCodeRes> getWechatQrcodeSyn(@Query("edu24ol_token") String token,
                                            @Query("resourceType") int resourceType,
                                            @Query("resourceIds") String resourceIds,
                                            @Query("ruleType") int ruleType,
                                            @Query("terminalType") int terminalType,
                                            @Query("terminalPage") String terminalPage,
                                            @Query("secondCategory") int secondCategory,
                                            @Query("id") Long id,
                                            @Query("orderId") Long orderId);

    /** Subscribes the user to a live; the data is the official account's sale code shown after it. */
    @FormUrlEncoded
    @POST("/live/v1/subscribe")
    Observable<WechatSaleRes> subscribeLiveLesson(@Field("edu24ol_token") String token,
                                                  @Field("liveId") int liveId,
                                                  @Field("type") int type,
                                                  @Field("platform") int platform,
                                                  @Field("belongPage") String belongPage,
                                                  @Field("seatNum") String seatNum,
                                                  @Field("strategyId") int strategyId,
                                                  @Field("strategyName") String strategyName,
                                                  @Field("strategyBelongExam") String strategyBelongExam,
                                                  @Field("strategySortNum") int strategySortNum);
}
