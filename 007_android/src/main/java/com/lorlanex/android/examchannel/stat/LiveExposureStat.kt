/*
 * Reports the live cards of a HomeMallLiveGroupViewHolder.LiveAdapter list, reusing the base
 * class's visibility tracking and timing. Its range is the completely visible positions of a
 * LinearLayoutManager. For each pending position, onStat sends one ECStat exposure, using the
 * strategy that StrategyManager returns for secondCategoryId.
 */
package com.lorlanex.android.examchannel.stat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.examchannel.viewholder.HomeMallLiveGroupViewHolder
import com.yy.android.educommon.log.YLog

/**
 * 直播数据曝光打点辅助类，统计可见区域内的item
 */
class LiveExposureStat(
    adapter: HomeMallLiveGroupViewHolder.LiveAdapter,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
) : RecyclerViewExposureStat(adapter, recyclerView, secondCategoryId) {

    /**
     * onStat reads items through this property, while the base class checks itemCount on the
     * constructor's adapter.
     */
    var adapter: HomeMallLiveGroupViewHolder.LiveAdapter = adapter

    override fun getExposureRange(): Array<Int> {
        // The cast needs a LinearLayoutManager. Either end is -1 when no item is completely
        // visible, and handleExposure then skips the check.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        return arrayOf(
            linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
        )
    }

    /**
     * This must read unStatMap before the base stat() clears it. The strategy is fetched again for
     * each item.
     */
    override fun onStat() {
        for (entry in unStatMap.entries) {
            try {
                val bean: GoodsLiveDetailBean = adapter.getItem(entry.key)
                // 直播策略
                val strategyBean = StrategyManager.getInstance()
                    .getStrategy(secondCategoryId, 2)
                ECStat.onAppChannelExposure(
                    "直播",
                    "直播卡片",
                    bean.title,
                    bean.id.toLong(),
                    strategyBean?.id ?: 0,
                    strategyBean?.name,
                    strategyBean?.strategyBelongExam,
                    strategyBean?.strategySortNum ?: 0
                )
            } catch (e: Exception) {
                // A failing item is logged and the loop goes on with the next position.
                YLog.error(this, "LiveExposureStat onStat: ", e)
            }
        }
    }

}
