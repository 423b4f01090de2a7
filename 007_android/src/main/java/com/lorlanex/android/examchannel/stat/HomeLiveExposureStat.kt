/*
 * Tracks the completely visible positions of a home live list that uses a LinearLayoutManager, but
 * reports nothing because onStat is empty.
 */
package com.lorlanex.android.examchannel.stat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页直播流数据曝光打点辅助类，统计可见区域内的item
 */
class HomeLiveExposureStat(
    adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
) : RecyclerViewExposureStat(adapter, recyclerView, secondCategoryId) {

    /**
     * Reassigning this changes only this property; the base class keeps the constructor's adapter
     * for its itemCount check.
     */
    var adapter: RecyclerView.Adapter<*> = adapter

    override fun getExposureRange(): Array<Int> {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        return arrayOf(
            linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
        )
    }

    override fun onStat() {
        // 首页直播内容不需要打点曝光
    }

}
