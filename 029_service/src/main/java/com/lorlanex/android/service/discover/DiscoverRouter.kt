/*
 * Builds one router request per discover screen, fills its extras under the keys those screens
 * read, and starts it from the caller's context. The methods share no state; each is a single
 * call. A screen's path or extra key therefore changes only here and in the screen that reads it.
 */
package com.lorlanex.android.service.discover

import android.app.Activity
import android.content.Context
import com.edu24.data.server.discover.entity.ArticleInfo
import com.sankuai.waimai.router.common.DefaultUriRequest

/**
 * Opens the discover (community) screens by their router paths; the discover module registers them.
 */
object DiscoverRouter {

    /**
     * Nullable strings are put as they are, so a missing page, seat or seat number reaches the
     * screen as a null extra. isJumpToEvaluate travels as a boolean and position as a long.
     */
    fun startArticleDetailAct(context: Context, id: Long, belongPage: String?, belongSeat: String?, seatNum: String?,
                              isJumpToEvaluate: Boolean, position: Long) {
        DefaultUriRequest(context, "/discover/articleDetail")
            .putExtra("articleId", id).putExtra("belongPage", belongPage).putExtra("belongSeat", belongSeat)
            .putExtra("seatNum", seatNum).putExtra("isJumpToEvaluate", isJumpToEvaluate).putExtra("position", position)
            .start()
    }

    /**
     * Two overloads share this path. This one sends only a path extra and the other sends only
     * topic extras, so each request carries one of the two sets.
     */
    fun startPublishDynamicActivity(context: Context, path: String?) {
        DefaultUriRequest(context, "/discover/publishDynamic").putExtra("path", path).start()
    }

    fun startPublishDynamicActivity(context: Context, topicId: Long, topicDesc: String?, enableSwitch: Boolean) {
        DefaultUriRequest(context, "/discover/publishDynamic").putExtra("topicId", topicId)
            .putExtra("topicDesc", topicDesc).putExtra("enableSwitch", enableSwitch).start()
    }

    /**
     * Java callers also get a four-argument form that puts seatNum as null.
     */
    @JvmOverloads
    fun startDiscoverTopicDetailActivity(context: Context, topicId: Long, belongPage: String?, belongSeat: String?,
                                         seatNum: String? = null) {
        DefaultUriRequest(context, "/discover/topicDetail").putExtra("topicId", topicId)
            .putExtra("belongPage", belongPage).putExtra("belongSeat", belongSeat).putExtra("seatNum", seatNum).start()
    }

    fun startDiscoverAuthorDetailActivity(context: Context, uid: Long) {
        DefaultUriRequest(context, "/discover/authorDetail").putExtra("uid", uid).start()
    }

    fun startDiscoverAttentionActivity(context: Context, uid: Long, tabIndex: Int) {
        DefaultUriRequest(context, "/discover/attention").putExtra("uid", uid).putExtra("tabIndex", tabIndex).start()
    }

    fun startDiscoverForwardDynamicActivity(activity: Activity, articleInfo: ArticleInfo) {
        DefaultUriRequest(activity, "/discover/forwardDynamic").putExtra("articleInfo", articleInfo).start()
    }
}
