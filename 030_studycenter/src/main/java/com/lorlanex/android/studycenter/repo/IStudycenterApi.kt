/*
 * Declares the Retrofit endpoints for the study center. They cover lesson and schedule data,
 * purchased categories, assessment report type, new-content markers and the saved view position,
 * homework and custom homework question lists and answers, rating prompt control, and answer-wait
 * types. All but one method return an RxJava Observable. The exception,
 * getForbiddenRecordExamList, returns a Retrofit Call that the caller must execute or enqueue
 * itself. A blocking execute has to stay off the Android main thread.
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

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * The user token is sent under two different names. Some calls send it as edu24ol_token and others
 * as passport, even where the Kotlin parameter is named passport, as in
 * getCustomHomeworkQuestionList. goodsId is an Int in the red-tip and view-position calls and a
 * Long elsewhere. Nullable parameters such as publishStatus, gid, answerId and paperId are left
 * out of the request when null. changeAnswerType requires a non-null token. The BooleanRes used
 * here comes from the repository base package, not the one used by ICSProJApi.
 */
interface IStudycenterApi {

    /**
     * 获取课程课时信息
     * @param edu24ol_token
     * @param goodsId
     * @param productId
     * @param type
     * @param needVideoResource
     */
    @GET("/uc/study/getLiveProductLessonInfoById")
    fun getLiveProductLessonInfoById(
            @Query("edu24ol_token") edu24ol_token: String?,
            @Query("goodsId") goodsId: Long,
            @Query("productId") productId: Long,
            @Query("type") type: Int,
            @Query("needVideoResource") needVideoResource: Int): Observable<LiveProductLessonRes>

    /**
     * 获取二级分类
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategoryVo")
    fun getUserBuyGoodsSecondCategoryVo(
        @Query("edu24ol_token") token: String?
    ): Observable<UserBuyGoodsCategoryRes>

    /**
     * 获取用户专属报告类型
     * @param token
     * @param secondCategoryId
     */
    @GET("/al/v6/assessment/getUserAssessmentReportType")
    fun getUserAssessmentReportType(
            @Query("edu24ol_token") token: String?,
            @Query("secondCategory") secondCategoryId: Int): Observable<IntRes>

    /**
     * 判断是否有新的记录或更新，answerquestion/file
     */
    @GET("/al/getIsHaveNewRecordForMaterialFileAndAnswerQuestion")
    fun getIsHaveNewRecordForMaterialFileAndAnswerQuestion(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Long,
        @Query("goodsId") goodsId: Int,
        @Query("productId") productId: Int
    ): Observable<CSProHomeRedTipsRes>

    /**
     * 保存用户查看产品更新的位置
     */
    @GET("/al/saveUserViewProductUpdate")
    fun saveUserViewProductUpdate(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Long,
        @Query("goodsId") goodsId: Int,
        @Query("type") type: Int,
        @Query("viewPosition") viewPosition: String
    ): Observable<BooleanRes>

    /**
     * 获取课后作业列表（新）
     */
    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    fun getUcHomeworkListByIds(
        @Field("passport") token: String?,
        @Field("questionIds") questionIds: String?,
        @Field("answerId") answerId: Long?,
        @Field("paperId") paperId: Long?
    ): Observable<HomeworkListRes>

    /**
     * 获取模考禁录时间列表，同步请求
     */
    @GET("/uc/v2/study/getForbiddenRecordExamList")
    fun getForbiddenRecordExamList(): Call<StringRes>

    /**
     * 根据选题策略获取自定义作业试题列表
     *
     * @param buyType 上课类型
     * @param goodsId 商品ID
     * @param categoryId 分类ID
     * @param orderId 订单ID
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
     * 获取自定义作业详情
     *
     * @param homeworkId 自定义作业ID
     */
    @GET("/uc/study/questionSet/getCustomHomeworkDetail")
    fun getCustomHomeworkDetail(
        @Query("edu24ol_token") passport: String?,
        @Query("homeworkId") homeworkId: Long
    ): Observable<CustomHomeworkDetailsRes>

    /**
     * 获取用户自定义作业答题结果
     *
     * @param goodsId 商品ID
     * @param homeworkId 作业卷ID
     * @param lessonId 课时ID
     * @param productId 产品ID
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
     * 新课表，所有回放课程
     * @param token
     * @param cid
     */
    @GET("/uc/v2/study/lessons/allListDetail")
    fun getLessonAllListByProductId(
        @Query("edu24ol_token") token: String?,
        @Query("cid") cid: Long,
        @Query("publishStatus") publishStatus: Int?,
        @Query("gid") gid: Long?
    ): Observable<ProductRecordCourseRes>

    /**
     * 判断是否弹评
     */
    @GET("/comment/v1/canPopComment")
    fun canPopComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<CanCommentRes>

    /**
     * 不再弹评
     */
    @GET("/comment/v1/noPopComment")
    fun noPopComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<BooleanRes>

    /**
     * 立即弹评
     */
    @GET("comment/v1/popComment")
    fun popComment(
        @Query("passport") token: String?,
        @Query("goodsId") goodsId: Long
    ): Observable<BooleanRes>

    /**
     * 获取等待答疑类型
     */
    @GET("/faq/v2/getAnswerTypeList")
    fun getAnswerTypeList(): Observable<FaqAnswerTypeRes>

    /**
     * 修改等待答疑类型
     */
    @FormUrlEncoded
    @POST("/faq/v2/changeAnswerType")
    fun changeAnswerType(
        @Field("passport") token: String,
        @Field("answerType") answerType: Int,
        @Field("questionId") questionId: Long): Observable<StringRes>
}
