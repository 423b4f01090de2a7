/*
 * Pairs a presenter, where load() fetches the first page and more() the next one, with a view that
 * receives success, failure and end-of-data callbacks for each.
 */
package com.lorlanex.android.video

import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

interface VideoListContract {
    interface VideoListMvpPresenter<V : MvpView> : MvpPresenter<V> {
        fun load()
        fun more()

        val pagingOffset: Int
    }

    interface VideoListMvpView : MvpView {
        fun onRefreshVideoSuccess(homeMallVideos: MutableList<HomeMallVideo>)
        fun onRefreshVideoFailure(throwable: Throwable)

        fun onGetMoreVideoFailure(throwable: Throwable)
        fun onGetMoreVideoSuccess(homeMallVideos: MutableList<HomeMallVideo>)
        /**
         * The activity uses isRefresh to choose between finishing the refresh animation and
         * finishing the load-more animation.
         */
        fun onNoMore(isRefresh: Boolean)
        fun hasMore()
    }
}
