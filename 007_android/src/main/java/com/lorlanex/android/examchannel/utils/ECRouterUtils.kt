/*
 * Opens detail screens through a URI router: each method builds a DefaultUriRequest for a path,
 * copies its arguments into extras under fixed key strings and then calls start(). The topic,
 * article and video methods share the plain keys belongPage, belongSeat, seatNum and strategyBean,
 * while the course method uses its own extra_ prefixed keys. Any change to a key must be mirrored
 * wherever it is read. The two article methods target the same path and differ only in their
 * extras and intent flags.
 */
package com.lorlanex.android.examchannel.utils

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.edu24.data.server.mall.bean.StrategyBean
import com.sankuai.waimai.router.common.DefaultUriRequest

object ECRouterUtils {

    /**
     * 专栏详情页
     *
     * @param topicId 专栏id
     * @param belongPage
     * @param belongSeat
     * @param seatNum
     * @param strategyBean 策略
     */
    fun startDiscoverTopicDetailActivity(context: Context?,
                                         topicId: Long,
                                         belongPage: String?,
                                         belongSeat: String?,
                                         seatNum: String?,
                                         strategyBean: StrategyBean?) {
        // A null context throws NullPointerException here, so callers must pass one even though
        // the parameter is nullable.
        DefaultUriRequest(context!!, "/topicDetail").apply {
            putExtra("intent_topic_id", topicId)
            putExtra("belongPage", belongPage)
            putExtra("belongSeat", belongSeat)
            putExtra("seatNum", seatNum)
            // The cast selects the Parcelable overload of putExtra; a null bean is stored as a
            // null extra.
            putExtra("strategyBean", strategyBean as Parcelable?)
            // All extras are put before start(), which sends the request.
            start()
        }
    }

    /**
     * 课程详情页
     *
     * @param groupId 课程id
     * @param belongPage 来源页标示
     * @param belongSeat 来源位置
     * @param seatNum 来源位置编号
     * @param strategyBean
     */
    @JvmOverloads
    fun startGoodsCourseDetailAct(context: Context?,
                                  groupId: Int,
                                  belongPage: String?,
                                  belongSeat: String?,
                                  seatNum: String?,
                                  strategyBean: StrategyBean?,
                                  courseType: Int,
                                  contentJs: String? = "") {
        // @JvmOverloads gives Java callers a variant without contentJs, in which case it is an
        // empty string rather than null.
        DefaultUriRequest(context!!, "/goodsCourseDetailAct").apply {
            putExtra("extra_group_id", groupId)
            putExtra("extra_belong_page", belongPage)
            putExtra("extra_belong_seat", belongSeat)
            putExtra("extra_seat_num", seatNum)
            putExtra("extra_strategy", strategyBean as Parcelable?)
            putExtra("extra_content_js", contentJs)
            putExtra("extra_courseType", courseType)
            start()
        }
    }

    /**
     * 开启资讯详情页
     *
     * @param context
     * @param articleId 资讯Id
     * @param belongPage 来源页标示
     * @param belongSeat 来源位置
     * @param seatNum 来源位置编号
     */
    fun startArticleDetailAct(context: Context?,
                              articleId: Long,
                              belongPage: String?,
                              belongSeat: String?,
                              seatNum: String?,
                              strategyBean: StrategyBean?) {
        // Uses the same path as startVideoArticleDetail; only the extras and flags below tell the
        // two calls apart.
        DefaultUriRequest(context!!, "/articleDetailAct").apply {
            putExtra("articleId", articleId)
            putExtra("belongPage", belongPage)
            putExtra("belongSeat", belongSeat)
            putExtra("seatNum", seatNum)
            putExtra("strategyBean", strategyBean as Parcelable?)
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of the
            // target, so reopening an article does not stack another copy.
            setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            start()
        }
    }

    /**
     * 开启视频资讯详情页
     *
     * @param context
     * @param articleId 资讯Id
     * @param belongPage 来源页标示
     * @param belongSeat 来源位置
     * @param seatNum 来源位置编号
     * @param secondCategoryId 二级tabId
     * @param pagingOffset 分页偏移量
     */
    @JvmStatic
    @JvmOverloads
    fun startVideoArticleDetail(context: Context,
                                articleId: Long,
                                scrollToCommentArea: Boolean = false,
                                secondCategoryId: Int = 0,
                                videoStartPlayPosition: Long = 0,
                                scene: Int = 1,
                                pagingOffset: Int = -1,
                                belongPage: String? = null,
                                belongSeat: String? = null,
                                seatNum: String? = null,
                                strategyBean: StrategyBean? = null) {
        // The context is non-null here, so no !! is needed. @JvmStatic and @JvmOverloads let Java
        // call this statically with any prefix of the trailing defaults: for example, (context,
        // id, true) keeps secondCategoryId 0, videoStartPlayPosition 0, scene 1 and pagingOffset
        // -1, with null source fields.
        DefaultUriRequest(context, "/articleDetailAct").apply {
            putExtra("articleId", articleId)
            putExtra("belongPage", belongPage)
            putExtra("belongSeat", belongSeat)
            putExtra("seatNum", seatNum)
            putExtra("strategyBean", strategyBean as Parcelable?)
            putExtra("scrollToCommentArea", scrollToCommentArea)
            putExtra("pagingOffset", pagingOffset)
            putExtra("scene", scene)
            putExtra("secondCategoryId", secondCategoryId)
            putExtra("videoStartPlayPosition", videoStartPlayPosition)
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-activity context such as the
            // application context; unlike startArticleDetailAct, CLEAR_TOP is not set.
            setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            start()
        }
    }
}
