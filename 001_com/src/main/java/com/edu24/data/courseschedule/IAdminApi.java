package com.edu24.data.courseschedule;

import com.edu24.data.server.wechatsale.response.WechatSaleRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The admin platform's services, on {@link AdminApiFactory#ADMIN_BASE_URL}.
 */
public interface IAdminApi {

    /** The official account that an admin module shows for a category, goods type and terminal; no data when none. */
    @GET("/officialAccount/v1/info")
    Observable<WechatSaleRes> getOfficialAccountInfo(@Query("module") String module,
                                                     @Query("fromcategory") Object fromcategory,
                                                     @Query("goodsType") int goodsType,
                                                     @Query("usercl") String usercl);
}
