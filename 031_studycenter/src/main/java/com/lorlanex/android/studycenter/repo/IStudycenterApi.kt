/*
 * Declares the Retrofit HTTP endpoints for the study center: lessons, purchased categories,
 * assessment reports and view records, homework, comment prompts, FAQ answer display and the
 * virtual teacher. Retrofit builds the implementation from the annotations, turning each method's
 * parameters into query strings or form-encoded bodies against the declared paths. Most methods
 * return an RxJava 1 Observable, whose request is made only once it is subscribed.
 * getForbiddenRecordExamList and closeVirtualTeacher return a Retrofit Call instead, which sends
 * nothing until it is executed or enqueued. The user credential goes out as edu24ol_token on some
 * endpoints and as passport on others, so each method must be used with the key it declares.
 */
package com.lorlanex.android.studycenter.repo

import com.edu24.data.server.response.HomeworkListRes
import com.edu24.data.server.response.IntRes
import com.edu24.data.server.response.StringRes
import com.lorlanex.android.repository.base.BooleanRes
import com.lorlanex.android.studycenter.response.CSProHomeRedTipsRes
import com.lorlanex.android.studycenter.response.CanCommentRes
import com.lorlanex.android.studycenter.response.CustomHomeworkAnswerRes
import com.lorlanex.android.studycenter.response.CustomHomeworkDetailsRes
import com.lorlanex.android.studycenter.response.CustomHomeworkRes
import com.lorlanex.android.studycenter.response.FaqAnswerTypeRes
import com.lorlanex.android.studycenter.response.LiveProductLessonRes
import com.lorlanex.android.studycenter.response.ProductRecordCourseRes
import com.lorlanex.android.studycenter.response.UserBuyGoodsCategoryRes
import com.lorlanex.android.studycenter.response.VirtualTeacherTextDriveRes
import com.lorlanex.android.studycenter.response.WakeupVirtualTeacherRes
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * virtualTeacherTextDrive and closeVirtualTeacher each require a session string, so a session must
 * already be in hand before either is called. wakeupVirtualTeacher fills protocol and audio with
 * "rtmp" and "AAC" through Kotlin default arguments when a caller leaves them out.
 * isFirstIntoVirtualTeacher is sent as a plain Int, documented as 0 or 1.
 */
interface IStudycenterApi {

    /**
     * Sends all five values as query parameters. When edu24ol_token is null, Retrofit leaves that
     * parameter out rather than sending an empty value. The non-null numeric ids are always
     * appended, so passing 0 still sends goodsId=0.
     */
    @GET("/uc/study/getLiveProductLessonInfoById")
    fun getLiveProductLessonInfoById(
        @Query("edu24ol_token") edu24ol_token: String?,
        @Query("goodsId") goodsId: Long,
        @Query("productId") productId: Long,
        @Query("type") type: Int,
        @Query("needVideoResource") needVideoResource: Int  //是否需要视频清晰度信息 0:不需要 1:需要
    ): Observable<LiveProductLessonRes>


    /**
     * 获取用户购买二级品类
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategoryVo")
    fun getUserBuyGoodsSecondCategoryVo(
        @Query("edu24ol_token") token: String?
    ): Observable<UserBuyGoodsCategoryRes>

    /**
     * 获得用户报告类型
     */
    @GET("/al/v6/assessment/getUserAssessmentReportType")
    fun getUserAssessmentReportType(
        @Query("edu24ol_token") token: String?,
        @Query("secondCategory") secondCategoryId: Int
    ): Observable<IntRes>

    /**
     * 获取是否新的测评报告或材料
     */
    @GET("/al/getIsHaveNewRecordForMaterialFileAndAnswerQuestion")
    fun getIsHaveNewRecordForMaterialFileAndAnswerQuestion(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Long,
        @Query("goodsId") goodsId: Int,
        @Query("productId") productId: Int
    ): Observable<CSProHomeRedTipsRes>

    /**
     * 保存用户浏览信息（包括材料、测评报告、题库）
     *
     * @param type 浏览类型1:测评报告 2:自考材料 3:材料文件 4:答疑解惑(写固定为0) 5:习题feed 6:浏览录播课 7:浏览直播课
     */
    @GET("/al/saveUserViewProductUpdate")
    fun saveUserViewProductUpdate(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Long,
        @Query("goodsId") goodsId: Int,
        @Query("type") type: Int,
        @Query("viewPosition") viewPosition: String
    ): Observable<BooleanRes>

    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    fun getUcHomeworkListByIds(
        @Field("passport") token: String?,
        @Field("questionIds") questionIds: String?,
        @Field("answerId") answerId: Long?,
        @Field("paperId") paperId: Long?
    ): Observable<HomeworkListRes>

    /**
     * get exam list for ForbiddenReport white list
     */
    @GET("/uc/v2/study/getForbiddenRecordExamList")
    fun getForbiddenRecordExamList(): Call<StringRes>

    /**
     * 获取用户自定义作业
     */
    @GET("/uc/study/questionSet/getCustomHomeworkQuestionList")
    fun getCustomHomeworkQuestionList(
        @Query("edu24ol_token") passport: String?,
        @Query("buyType") buyType: Int,
        @Query("categoryId") categoryId: Long,
        @Query("goodsId") goodsId: Long,
        @Query("orderId") orderId: Long
    ): Observable<CustomHomeworkRes>

    /**
     * 获取用户自定义作业详情
     */
    @GET("/uc/study/questionSet/getCustomHomeworkDetail")
    fun getCustomHomeworkDetail(
        @Query("edu24ol_token") passport: String?,
        @Query("homeworkId") homeworkId: Long
    ): Observable<CustomHomeworkDetailsRes>

    /**
     * 获取用户自定义作业答题卡（新）
     */
    @GET("/homework/getUserCustomHomeworkAnswerDetailInfo")
    fun getUserCustomHomeworkAnswerDetailInfo(
        @Query("edu24ol_token") passport: String?,
        @Query("goodsId") goodsId: Long,
        @Query("homeworkId") homeworkId: Long,
        @Query("lessonId") lessonId: Long,
        @Query("productId") productId: Long
    ): Observable<CustomHomeworkAnswerRes>

    /**
     * cid is always sent, while publishStatus and gid are optional and a null value omits them
     * from the query. For example, cid=5 with publishStatus and gid both null sends only cid=5,
     * plus edu24ol_token if that is non-null.
     */
    @GET("/uc/v2/study/lessons/allListDetail")
    fun getLessonAllListByProductId(
        @Query("edu24ol_token") token: String?,
        @Query("cid") cid: Long,
        @Query("publishStatus") publishStatus:Int?,
        @Query("gid") gid: Long?
    ): Observable<ProductRecordCourseRes>

    /**
     * 是否可以弹评论弹框
     */
    @GET("/comment/v1/canPopComment")
    fun canPopComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<CanCommentRes>

    /**
     * 不再弹评论弹框
     */
    @GET("/comment/v1/noPopComment")
    fun noPopComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<BooleanRes>

    /**
     * 弹评论弹框
     */
    @GET("comment/v1/popComment")
    fun popComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<BooleanRes>

    /**
     * 获取答疑解惑显示方式
     */
    @GET("/faq/v2/getAnswerTypeList")
    fun getAnswerTypeList(): Observable<FaqAnswerTypeRes>

    /**
     * 设置答疑解惑显示方式
     */
    @FormUrlEncoded
    @POST("/faq/v2/changeAnswerType")
    fun changeAnswerType(
        @Field("passport") token: String,
        @Field("answerType") answerType: Int,
        @Field("questionId") questionId: Long
    ): Observable<StringRes>

    /**
     * 唤醒虚拟老师url
     * @param token 用户token
     * @param isFirstIntoVirtualTeacher 是否第一次到虚拟老师页面 0:否，1第一次
     * @param questionId 问题id
     * @param protocol rtmp
     * @param audio AAC
     */
    @FormUrlEncoded
    @POST("/faq/v2/wakeupVirtualTeacher")
    fun wakeupVirtualTeacher(
        @Field("passport") token: String,
        @Field("isFirstIntoVirtualTeacher") isFirstIntoVirtualTeacher: Int,
        @Field("questionId") questionId: Long,
        @Field("protocol") protocol: String = "rtmp",
        @Field("audio") audio: String = "AAC"
    ): Observable<WakeupVirtualTeacherRes>

    /**
     * 虚拟老师文本驱动接口
     * @param token 用户token
     * @param isFirstIntoVirtualTeacher 是否第一次到虚拟老师页面 0:否，1第一次
     * @param questionId 问题id
     * @param session 虚拟老师传过来的session
     *
     */
    @FormUrlEncoded
    @POST("/faq/v2/virtualTeacherTextDrive")
    fun virtualTeacherTextDrive(
        @Field("passport") token: String,
        @Field("isFirstIntoVirtualTeacher") isFirstIntoVirtualTeacher: Int,
        @Field("questionId") questionId: Long,
        @Field("session") session: String
    ): Observable<VirtualTeacherTextDriveRes>

    /**
     * 关闭虚拟老师
     * @param token 用户token
     * @param session 虚拟老师传过来的session
     *
     */
    @FormUrlEncoded
    @POST("/faq/v2/closeVirtualTeacher")
    fun closeVirtualTeacher(
        @Field("passport") token: String,
        @Field("session") session: String
    ): Call<BooleanRes>
}
