/*
 * Shows a two-column grid of videos for the second category id passed in the intent, with
 * pull-to-refresh and pull-up load-more. onCreate builds the adapter, grid and refresh listeners,
 * then creates the presenter with a strategy id and top from StrategyManager, attaches it and
 * requests the first page. The presenter answers through the view callbacks below, which finish
 * the refresh or load-more animation, switch the status view and update the adapter. The presenter
 * is detached in onDestroy.
 */
package com.lorlanex.android.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.edu24.data.DataApiFactory
import com.lorlanex.android.examchannel.databinding.EcActivityVideoListBinding
import com.lorlanex.android.examchannel.model.HomeMallVideo
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widgets.GridSpacesItemDecoration
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.lorlanex.android.service.mall.video.MallVideoRouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class VideoListActivity : BaseActivity(), VideoListContract.VideoListMvpView {
    companion object {
        private const val KEY_SECOND_CATEGORY_ID = "SECOND_CATEGORY_ID"

        @JvmStatic
        fun start(context: Context, secondCategoryId: Int) {
            val intent = Intent(context, VideoListActivity::class.java).apply {
                putExtra(KEY_SECOND_CATEGORY_ID, secondCategoryId)
                // Starting an activity from a non-Activity context such as the application context
                // needs FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: EcActivityVideoListBinding
    private lateinit var adapter: VideoListAdapter
    /**
     * Nullable because it is created late in onCreate; listeners registered earlier use ?. and do
     * nothing until it exists.
     */
    private var presenter: VideoListContract.VideoListMvpPresenter<VideoListContract.VideoListMvpView>? = null

    private var secondCategoryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EcActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        secondCategoryId = intent.getIntExtra(KEY_SECOND_CATEGORY_ID, 0)

        // The callback gets the video id and the zero-based adapter position, which is sent on as
        // a one-based string (position 0 becomes "1"); the strategy is looked up again at click
        // time.
        adapter = VideoListAdapter(secondCategoryId) { id, position ->
            val strategy = StrategyManager.getInstance().getStrategy(secondCategoryId, 8)
            MallVideoRouter.startMallVideoHome(
                this, MallVideoExtra(
                    id,
                    secondCategoryId,
                    "备考乐园",
                    null,
                    (position + 1).toString(),
                    strategy?.id ?: 0,
                    strategy?.strategyTop ?: 0
                )
            )
        }

        // Two columns, with an 11dp gap converted to pixels for the current display.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacesItemDecoration(
                DisplayUtils.dip2px(
                    applicationContext, 11f
                ), true
            )
        )
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setEnableOverScrollDrag(true)
        binding.smartRefreshLayout.setEnableOverScrollBounce(true)
        // Pulling down reloads from the first page through load(), and pulling up asks for the
        // next page through more().
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.load()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.more()
            }
        })

        // Tapping the status view, for example on the error or empty view, retries the first load.
        binding.statusView.setOnClickListener {
            presenter?.load()
        }

        // Uses the same (secondCategoryId, 8) key as the click handler, so the presenter and the
        // click extras share one strategy.
        val strategyId = StrategyManager.getInstance().getStrategyId(secondCategoryId, 8)
        val strategyTop = StrategyManager.getInstance().getStrategyTop(secondCategoryId, 8)

        presenter = VideoListMvpPresenterImpl(
            DataApiFactory.getInstance().discoverjApi,
            secondCategoryId, strategyId, strategyTop
        )
        // Attaches before load() so that results have a view to report to.
        presenter!!.onAttach(this)

        // The loading view stays up until the first result; onRefreshVideoSuccess hides it.
        binding.statusView.showLoadingProgressBarView()
        presenter!!.load()
    }

    override fun onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter?.onDetach()
        super.onDestroy()
    }


    override fun onRefreshVideoSuccess(homeMallVideos: MutableList<HomeMallVideo>) {
        binding.smartRefreshLayout.finishRefresh()
        binding.statusView.hide()
        // An empty result shows the empty view, and the adapter keeps whatever it held, because
        // setVideos ignores empty lists.
        if (homeMallVideos.isEmpty()) {
            binding.statusView.showEmptyView()
        } else {
            adapter.setVideos(homeMallVideos)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRefreshVideoFailure(throwable: Throwable) {
        binding.smartRefreshLayout.finishRefresh()
        // The error view appears only when nothing is displayed; otherwise the old list stays and
        // only the refresh animation ends.
        if (adapter.itemCount == 0) {
            binding.statusView.showErrorView()
        }
    }

    override fun onGetMoreVideoSuccess(homeMallVideos: MutableList<HomeMallVideo>) {
        binding.smartRefreshLayout.finishLoadMore()
        adapter.addVideos(homeMallVideos)
        adapter.notifyDataSetChanged()
    }

    override fun onNoMore(isRefresh: Boolean) {
        // Marks the end of the data so load-more stops; isRefresh picks which animation to finish.
        binding.smartRefreshLayout.setNoMoreData(true)
        if (isRefresh) {
            binding.smartRefreshLayout.finishRefreshWithNoMoreData()
        } else {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun hasMore() {
        // Turns load-more back on after an earlier onNoMore.
        binding.smartRefreshLayout.setNoMoreData(false)
    }

    override fun onGetMoreVideoFailure(throwable: Throwable) {
        // A failed page keeps the current items, and pulling up again calls more() again.
        binding.smartRefreshLayout.finishLoadMore()
    }
}
