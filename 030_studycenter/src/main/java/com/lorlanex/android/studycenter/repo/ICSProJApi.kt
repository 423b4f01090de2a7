/*
 * Declares the Retrofit endpoints for chapter exercise practice. They load a category's chapter
 * question tree and the question type and status option lists, save and read the user's last
 * filter choice, and filter a set of question ids by those same conditions. They also list answer
 * records and the user's self-made papers. Each method returns an RxJava Observable, so a request
 * is only sent once something subscribes, and StudyCenterRepository builds the implementation.
 */
package com.lorlanex.android.studycenter.repo

import com.edu24.data.server.cspro.response.CSProChapterKnowledgeRes
import com.edu24.data.server.cspro.response.CSProPaperRecordListRes
import com.edu24.data.server.mall.response.LongArrayRes
import com.edu24.data.server.response.BooleanRes
import com.lorlanex.android.studycenter.response.CSProCustomHomeworkRes
import com.lorlanex.android.studycenter.response.CSProExerciseQuestionTypeRes
import com.lorlanex.android.studycenter.response.CSProUserChapterExerciseLogRes

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * The saved filter log and the id filter take the same three form fields: questionTypes,
 * questionStatus and questionCount. The Kotlin parameter questionType is still sent under the name
 * questionTypes. Retrofit leaves out a form field whose value is null, so a null status, count or
 * productId is simply not sent. The filter call takes the candidate question ids as one
 * comma-separated string and returns the matching ids as a LongArrayRes. The passport token goes
 * into the query string for GET calls and into the form body for POST calls.
 */
interface ICSProJApi {

    /**
     * 按分类获取章节全部试题树
     */
    @GET("/al/v3/userChapterExercise/chapterAllQuestionsTreeByCategoryId")
    fun chapterAllQuestionsTreeByCategoryId(
        @Query("passport") passport: String?,
        @Query("goodsId") goodsId: Long,
        @Query("categoryId") categoryId: Long,
        @Query("productId") productId: Long
    ): Observable<CSProChapterKnowledgeRes>


    /**
     * 获取试题类型列表
     */
    @GET("/al/v3/userChapterExercise/getExerciseQuestionTypes")
    fun getExerciseQuestionTypes(
    ): Observable<CSProExerciseQuestionTypeRes>

    /**
     * 获取试题状态列表
     */
    @GET("/al/v3/userChapterExercise/getQuestionStatusList")
    fun getQuestionStatusList(
    ): Observable<CSProExerciseQuestionTypeRes>

    /**
     * 保存章节练习筛选日志
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/alUserChapterExerciseSelectLogSave")
    fun savealUserChapterExerciseSelectLog(
        @Field("passport") passport: String?,
        @Field("questionTypes") questionType: String?,
        @Field("questionStatus") questionStatus: Int?,
        @Field("questionCount") questionCount: Int?): Observable<BooleanRes>

    /**
     * 获取筛选日志
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/getAlUserChapterExerciseSelectLogByUid")
    fun getAlUserChapterExerciseSelectLogByUid(
        @Field("passport") passport: String?
    ): Observable<CSProUserChapterExerciseLogRes>

    /**
     * 全部题目，按题型和题目状态筛选，返回题目id，questionIds 逗号分隔
     */
    @FormUrlEncoded
    @POST("/al/v3/userChapterExercise/filterChapterExerciseQuestionIdsByCondition")
    fun filterChapterExerciseQuestionIdsByCondition(
        @Field("passport") passport: String?,
        @Field("questionIds") questionIds: String,
        @Field("questionTypes") questionTypes: String?,
        @Field("questionStatus") questionStatus: Int?,
        @Field("questionCount") questionCount: Int?,
        @Field("productId") productId: Long?): Observable<LongArrayRes>

    /**
     * 做题记录
     */
    @FormUrlEncoded
    @POST("/al/getPaperAnswerSummaryList")
    fun getPaperAnswerSummaryList(
        @Field("passport") passport: String?,
        @Field("categoryId") categoryId: Long,
        @Field("productId") productId: Long,
        @Field("goodsId") goodsId: Long?
    ): Observable<CSProPaperRecordListRes>

    /**
     * 获取用户的自定义试卷列表
     *
     * @param passport 用户passport
     * @param categoryId 分类id
     * @param productId 产品ID
     * @param goodsId 商品ID
     */
    @GET("/al/v6/selfHomework/getSelfHomeworkList")
    fun getSelfHomeworkList(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Long,
        @Query("productId") productId: Long,
        @Query("goodsId") goodsId: Long
    ): Observable<CSProCustomHomeworkRes>
}
