/*
 * Pages through a video list for one second category, fetching pages from IDiscoverjApi and
 * handing them to the view. load() resets the offset and fetches the first page; more() advances
 * the offset by rows and fetches the next one. Each response is turned into HomeMallVideo items
 * and stored in MallVideoDataManager, with true passed on load and false on more. A page shorter
 * than rows makes the view hear onNoMore before the success callback. pagingOffset exposes the
 * current offset.
 */
package com.lorlanex.android.video

import com.edu24.data.server.impl.IDiscoverjApi
import com.lorlanex.android.examchannel.loader.MallVideoDataManager
import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.platform.kt.toSubscribeWithoutLoading
import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.service.ServiceFactory
import rx.Observable

class VideoListMvpPresenterImpl<V : VideoListContract.VideoListMvpView>(
        private val iDiscoverjApi: IDiscoverjApi,
        private val secondCategoryId: Int,
        val strategyId: Int? = null,
        val strategyTop: Int? = null
) : BaseMvpPresenter<V>(), VideoListContract.VideoListMvpPresenter<V> {

    private val totalPage = 5
    private val rows = 20 // 单次加载条数
    /**
     * Record offset sent as the start argument, not a page number. load sets it to 0 and each more
     * adds rows, so requests start at 0, 20, 40.
     */
    private var from = 1 // 向后翻页索引

    override fun load() {
        from = 0
        iDiscoverjApi.getVideoParadiseList(
                ServiceFactory.getAccountService().hqToken, null,
                null, from, rows, 2, secondCategoryId,
                null, 1, strategyId, strategyTop).flatMap { videoArticleListRes ->
            val videoList = arrayListOf<HomeMallVideo>()
            val pageInfo = videoArticleListRes.data
            if (videoArticleListRes.isSuccessful && pageInfo != null) {
                val totalRecord: Int = pageInfo.total
                // A failed response, null data or a zero total skips this block. The empty list is
                // still delivered as a success, and since 0 < rows it also triggers onNoMore.
                if (totalRecord > 0) {
                    MallVideoDataManager.updateVideoList(secondCategoryId, pageInfo.records, true)
                    for (article in pageInfo.records) {
                        videoList.add(HomeMallVideo(article.id, article.getCoverImageByScene(2), article.title, article.viewCount, article.author.name))
                    }
                }
            }
            Observable.just(videoList)
        }.toSubscribeWithoutLoading(compositeSubscription, mvpView, { list ->
            if (list.size < rows) {
                mvpView.onNoMore(true)
            }
            mvpView.onRefreshVideoSuccess(list)
        }, { throwable ->
            mvpView.onRefreshVideoFailure(throwable)
        })
    }

    override fun more() {
        from += rows
        iDiscoverjApi.getVideoParadiseList(
                ServiceFactory.getAccountService().hqToken, null,
                null, from, rows, 2, secondCategoryId, null, 1, strategyId, strategyTop).flatMap { videoArticleListRes ->
            val videoList = arrayListOf<HomeMallVideo>()
            val pageInfo = videoArticleListRes.data
            if (videoArticleListRes.isSuccessful && pageInfo != null) {
                val totalRecord = pageInfo.total
                if (totalRecord > 0) {
                    MallVideoDataManager.updateVideoList(secondCategoryId, pageInfo.records, false)
                    for (article in pageInfo.records) {
                        videoList.add(HomeMallVideo(article.id, article.getCoverImageByScene(2), article.title, article.viewCount, article.author.name))
                    }
                }
            }
            Observable.just(videoList)
        }.toSubscribeWithoutLoading(compositeSubscription, mvpView, { list ->
            if (list.size < rows) {
                mvpView.onNoMore(false)
            }
            mvpView.onGetMoreVideoSuccess(list)
        }, { throwable ->
            from -= rows
            mvpView.onGetMoreVideoFailure(throwable)
        })
    }

    /**
     * Offset of the most recently requested page, including one whose request is still pending.
     */
    override val pagingOffset: Int
        get() = from
}
