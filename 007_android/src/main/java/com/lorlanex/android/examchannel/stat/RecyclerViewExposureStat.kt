/*
 * Tracks which adapter positions of a RecyclerView are completely visible and reports each newly
 * exposed position after it has stayed on screen for a delay. Scroll callbacks and onPageResume
 * call handleExposure. It sorts the visible positions into reported (statMap), pending (unStatMap)
 * or suppressed, moves reported items that left the screen into statHistoryMap with their exit
 * time, and schedules MSG_STAT. When that message fires, stat() lets onStat report the pending
 * positions and then marks them reported. Subclasses replace the range and the reporting by
 * overriding getExposureRange and onStat.
 */
package com.lorlanex.android.examchannel.stat

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.edu24.data.server.mall.response.RecommendListRes
import com.lorlanex.android.examchannel.HomeCourseAdapterV2
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.examchannel.utils.ECPrefUtil
import com.yy.android.educommon.log.YLog

open class RecyclerViewExposureStat(
    private val adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
    private val secondCategoryId: Int
) : RecyclerView.OnScrollListener() {

    // 曝光时间间隔 ms
    private var timeExposureInterval : Long = 5 * 1000L
    /**
     * In init, both defaults are replaced by stored values. The interval is the minimum gap after
     * a reported item leaves the screen before it may be reported again. The invalid time is how
     * long pending items wait before stat() runs.
     */
    private var timeExposureInvalid : Long = 3 * 1000L

    private val debug = true

    /**
     * Holds positions that are visible and already reported; it is rebuilt on every
     * handleExposure.
     */
    private val statMap = LinkedHashMap<Int, ExposureBean>()
    /**
     * Holds visible positions not yet reported, keyed by adapter position. It is cleared on each
     * handleExposure and after each stat().
     */
    val unStatMap: MutableMap<Int, ExposureBean> = LinkedHashMap()
    /**
     * Holds reported positions that later left the screen, with outTime set. Nothing here ever
     * clears it, so it survives pause and resume.
     */
    private val statHistoryMap = LinkedHashMap<Int, ExposureBean>()

    /**
     * This is set once and never reset, so only the first onScrolled while resumed schedules a
     * check.
     */
    private var onScrolledCalled = false // 是否带调了滚动
    private var isResume = false // 当前页面处在显示状态

    /**
     * The no-argument Handler constructor binds it to the looper of the constructing thread. Every
     * message delivered here runs stat(), and this class sends only MSG_STAT.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            stat()
        }
    }

    init {
        timeExposureInterval = ECPrefUtil.getExposureIntervalTime(recyclerView.context)
        timeExposureInvalid = ECPrefUtil.getExposureInvalidTime(recyclerView.context)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only a stop in scrolling triggers a check, so positions passed over mid-fling are never
        // considered.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handleExposure(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!onScrolledCalled && isResume) {
            onScrolledCalled = true
            // The one-second delay lets the layout settle before the visible range is read.
            recyclerView.postDelayed({
                handleExposure(recyclerView)
            }, 1000)
        }
    }

    /**
     * It first cancels any scheduled report, so a report fires only if no further check happens
     * within timeExposureInvalid ms. It returns early for an empty adapter, or when either end of
     * the range is -1.
     */
    private fun handleExposure(recyclerView: RecyclerView) {
        handler.removeMessages(MSG_STAT)
        if (adapter.itemCount <= 0) {
            return
        }
        val array = getExposureRange()
        if (debug) {
            Log.i(TAG, "first: " + array[0] + " last:" + array[1])
        }
        if (array[0] == -1 || array[1] == -1) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // 临时记录曝光结束的item
        val tempStatMap = LinkedHashMap<Int, ExposureBean>()
        // 初始化未统计信息
        tempStatMap.putAll(statMap)
        // tempStatMap begins as every reported item. Matches are moved back out, leaving only the
        // items that scrolled away.
        statMap.clear()
        unStatMap.clear()
        for (i in array[0]..array[1]) {
            val exposureBean = ExposureBean(i, currentTime)
            if (tempStatMap.containsKey(i)) {
                // 记录正在曝光的item
                statMap[i] = tempStatMap.remove(i)!!
            } else {
                if (statHistoryMap.containsKey(i)) {
                    // 判断两次曝光时间是否满足条件
                    val historyExposureBean = statHistoryMap[i]!!
                    // Example with an interval of 5000: position 3 left at outTime 10000. Seen at
                    // 13000, the gap of 3000 fails, so it goes into neither map and is tested
                    // again next time. At 16000, the gap of 6000 passes and it becomes pending.
                    if (currentTime - historyExposureBean.outTime > timeExposureInterval) {
                        // 需要重新统计item并记录打点状况
                        unStatMap[i] = exposureBean
                    } else {
                        if (debug) {
                            Log.i(TAG, "handleExposure: TIME_EXPOSURE_INTERVAL ${i}")
                        }
                    }
                } else {
                    // 未打点过的item加入列表
                    unStatMap[i] = exposureBean
                }
            }
        }
        // 将离开屏幕的item加入到历史打点列表
        for (entry in tempStatMap.entries) {
            // Only reported items reach history; pending items that left before the delay are
            // dropped unreported.
            entry.value.outTime = currentTime // 设置结束曝光时间
            statHistoryMap[entry.key] = entry.value
        }
        // 等待一段时间后进行打点，防止快速滑动导致重复打点
        if (unStatMap.isNotEmpty() && isResume) {
            // When paused, the pending items stay in unStatMap for onPageResume to schedule.
            handler.sendEmptyMessageDelayed(MSG_STAT, timeExposureInvalid)
        }
    }

    /**
     * Expects spanCount of at least 2; only the first two spans are compared. A -1 in one span is
     * ignored, and a -1 in both gives -1 for that end.
     */
    open fun getExposureRange(): Array<Int> {
        val staggeredGridLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val posArray = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(posArray)
        // Example: first positions {4, -1} give 4, {3, 5} give 3, and last positions {9, 8} give
        // 9, so the range is 3..9.
        val first = if (posArray[0] == -1 || posArray[1] == -1) {
            Math.max(posArray[0], posArray[1])
        } else {
            Math.min(posArray[0], posArray[1])
        }
        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(posArray)
        val last = Math.max(posArray[0], posArray[1])
        return arrayOf(first, last)
    }

    /**
     * onStat must run before the move and the clear, because it reads unStatMap. Moving the
     * entries into statMap is what stops them from being reported again while they stay visible.
     */
    private fun stat() {
        onStat()
        statMap.putAll(unStatMap)
        unStatMap.clear()
    }

    open fun onStat() {
        // The adapter must be a HomeCourseAdapterV2; this cast is outside the per-item try.
        val homeCourseAdapter = adapter as HomeCourseAdapterV2
        for (entry in unStatMap.entries) {
            if (debug) {
                Log.i(TAG, "stat: $entry")
            }
            try {
                // Only view types 6, 7 and 10 send an event. Other types, and items that are not
                // RecommendListRes.DataBean, send nothing, yet stat() still marks them reported.
                when (homeCourseAdapter.getItemViewType(entry.key)) {
                    6 -> {
                        // 体验课
                        (homeCourseAdapter.getItem(entry.key) as? RecommendListRes.DataBean)?.let {data ->
                            // 区域化运营
                            val strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 1)
                            ECStat.onAppChannelExposure(
                                "体验课",
                                "课程横版卡片",
                                data.name,
                                data.id.toLong(),
                                strategyBean?.id?: 0,
                                strategyBean?.name,
                                strategyBean?.strategyBelongExam,
                                strategyBean?.strategySortNum?: 0
                            )
                        }
                    }
                    7 -> {
                        (homeCourseAdapter.getItem(entry.key) as? RecommendListRes.DataBean)?.let { data ->
                            // 精选好课
                            // 区域化运营
                            val strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 1)
                            ECStat.onAppChannelExposure(
                                "精选好课",
                                "课程横版卡片",
                                data.name,
                                data.id.toLong(),
                                strategyBean?.id?: 0,
                                strategyBean?.name,
                                strategyBean?.strategyBelongExam,
                                strategyBean?.strategySortNum?: 0
                            )
                        }
                    }
                    10 -> {
                        (homeCourseAdapter.getItem(entry.key) as? RecommendListRes.DataBean)?.let { data ->
                            // 更多推荐
                            // 区域化运营
                            val strategyBean = StrategyManager.getInstance().getStrategy(secondCategoryId, 3)
                            // An unlisted data.type is sent with an empty card name.
                            val name: String? = when (data.type) {
                                1 -> "文章卡片"
                                2 -> "视频卡片"
                                3 -> "话题卡片"
                                4 -> "动态卡片"
                                5 -> "课程竖版卡片"
                                else -> ""
                            }
                            // Type 4 is sent with an empty content name; every other type uses
                            // data.name.
                            var contentName = when (data.type) {
                                4 -> ""
                                else -> data.name
                            }
                            ECStat.onAppChannelExposure(
                                "更多推荐",
                                name,
                                contentName,
                                data.id.toLong(),
                                strategyBean?.id?: 0,
                                strategyBean?.name,
                                strategyBean?.strategyBelongExam,
                                strategyBean?.strategySortNum?: 0
                            )
                        }
                    }
                }

            } catch (e: Exception) {
                // A failing item is logged and the loop continues with the next position.
                YLog.error(this, "RecyclerViewExposureStat onStat: ", e)
            }
        }
    }

    /**
     * Pending items exist here only if handleExposure ran while paused, for example on a scroll
     * stop. They are scheduled directly; otherwise the visible range is read again.
     */
    fun onPageResume() {
        isResume = true
        if (unStatMap.isNotEmpty()) {
            handler.sendEmptyMessageDelayed(MSG_STAT, timeExposureInvalid)
        } else {
            handleExposure(recyclerView)
        }
    }

    /**
     * Clearing statMap without moving entries to history means that visible items with no history
     * entry are reported again after resume.
     */
    fun onPagePause() {
        isResume = false
        unStatMap.clear()
        statMap.clear()
        handler.removeMessages(MSG_STAT)
    }

    companion object {

        private const val TAG = "ExposureStat"

        /**
         * This is the only message id that handleExposure and onPageResume send and cancel.
         */
        const val MSG_STAT = 1
    }
}
