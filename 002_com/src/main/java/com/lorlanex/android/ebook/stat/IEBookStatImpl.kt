/*
 * Tracks reading time and word coverage for one open book and stores them as a read-log row. Book
 * open, close and page-change callbacks, plus process foreground and background events, drive a
 * handler that runs the session. A session starts 10 seconds after opening, or at once when the
 * process returns to the foreground with the book already open. The row is refreshed 10 seconds
 * after each page change and refreshed and uploaded every five minutes, and the session ends on
 * background or close. Time is counted in seconds per page, capped at 120, and a session under 60
 * seconds is deleted instead of uploaded.
 */
package com.lorlanex.android.ebook.stat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Range
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorlanex.android.ebook.db.EBookDaoFactory
import com.lorlanex.android.ebook.stat.db.DBEBookReadLog
import com.lorlanex.android.ebook.util.EBookLog
import java.util.UUID

/**
 * 阅读状态：开始
 */
const val READ_STATUS_STARTED = 0

/**
 * 阅读状态：阅读中
 */
const val READ_STATUS_READING = 1

/**
 * 阅读状态：正常结束
 */
const val READ_STATUS_END = 2

/**
 * 阅读状态：异常结束
 */
const val READ_STATUS_END_EXCEPTION = 3

/**
 * 开始阅读
 */
private const val MSG_START = 1

/**
 * 更新阅读状态
 */
private const val MSG_UPDATE = 2

/**
 * 上报阅读状态
 */
private const val MSG_REPORT = 3

/**
 * 打开书籍
 */
private const val BOOK_STATUS_OPENED = 1

/**
 * 关闭书籍
 */
private const val BOOK_STATUS_CLOSED = 2

/**
 * Each instance serves one book object; the constructor values are copied into every read-log row
 * it creates.
 */
class IEBookStatImpl(
        private val context: Context,
        private val statDataProvider: IEbookStatDataProvider,
        private val secondCategoryId: Int,
        private val categoryId: Int,
        private val goodsId: Long,
        private val goodsName: String,
        private val objId: Long,
        private val objName: String,
        private val objType: Int,
        private val uid: Long
) : IEBookStat, LifecycleEventObserver {

    companion object {
        private const val TAG = "IEBookStat"
    }

    /**
     * Row for the current session; null before the first start and after stopRead, which turns
     * updateRead and reportStat into no-ops.
     */
    private var readLog: DBEBookReadLog? = null

    /**
     * Word ranges, as 1-based positions, read in the current session; cleared on each startRead.
     */
    private val rangeList = mutableListOf<Range<Long>>()

    /**
     * elapsedRealtime in ms when timing of the current page began; reset on page change and on
     * return to foreground.
     */
    private var pageChangedTime = 0L
    /**
     * Seconds summed over finished pages of this session.
     */
    private var currentReadTime: Long = 0L
    /**
     * Seconds on the current page, capped at 120 so an idle page adds at most two minutes.
     */
    private var currentPageReadTime: Long = 0L

    /**
     * Becomes opened only when MSG_START fires, not in onBookOpened, so a page change in the first
     * 10 seconds postpones the start.
     */
    private var bookStatus = BOOK_STATUS_CLOSED

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so all messages and
     * state changes run there.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_START -> {
                    bookStatus = BOOK_STATUS_OPENED
                    startRead()
                    // Starts the report chain; each MSG_REPORT re-posts itself every five minutes
                    // until stopRead clears the queue.
                    sendEmptyMessageDelayed(MSG_REPORT, 5 * 60 * 1000)
                }
                MSG_UPDATE -> updateRead()
                MSG_REPORT -> {
                    updateRead()
                    reportStat()
                    sendEmptyMessageDelayed(MSG_REPORT, 5 * 60 * 1000)
                }
            }
        }
    }

    override fun onBookOpened() {
        EBookLog.debug(TAG, "onBookOpened: ")
        // Adding the observer replays lifecycle events up to the current state, so a foregrounded
        // app gets ON_START at once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        handler.removeMessages(MSG_START)
        // Reposting debounces the start, so opening twice within 10 seconds still gives one
        // session.
        handler.sendEmptyMessageDelayed(MSG_START, 10 * 1000)
        pageChangedTime = SystemClock.elapsedRealtime()
    }

    override fun onBookClosed() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        bookStatus = BOOK_STATUS_CLOSED
        stopRead()
    }

    override fun onBookPageChanged() {
        EBookLog.debug(TAG, "onBookPageChanged,calc page read time, reset currentPageReadTime ")
        calcPageReadTime()
        // Folds the finished page's seconds into the total before resetting the page timer; e.g.
        // 185 s on one page adds 120.
        currentReadTime += currentPageReadTime
        pageChangedTime = SystemClock.elapsedRealtime()
        currentPageReadTime = 0L
        // Each page change pushes the pending start or update another 10 seconds out, so rapid
        // flipping writes once after it settles.
        if (bookStatus == BOOK_STATUS_OPENED) {
            if (handler.hasMessages(MSG_START)) {
                handler.removeMessages(MSG_START)
                handler.sendEmptyMessageDelayed(MSG_START, 10 * 1000L)
            } else if (handler.hasMessages(MSG_UPDATE)) {
                handler.removeMessages(MSG_UPDATE)
                handler.sendEmptyMessageDelayed(MSG_UPDATE, 10 * 1000L)
            } else {
                handler.sendEmptyMessageDelayed(MSG_UPDATE, 10 * 1000L)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Time spent in the background is not counted on the current page.
            pageChangedTime = SystemClock.elapsedRealtime()
            if (bookStatus == BOOK_STATUS_OPENED) {
                EBookLog.debug(TAG, "onStateChanged: call startRead")
                startRead()
                // A fresh session replaces the one ended at ON_STOP, so the report timer restarts
                // with it.
                handler.removeMessages(MSG_REPORT)
                handler.sendEmptyMessageDelayed(MSG_REPORT, 5 * 60 * 1000)
            } else {
                handler.removeMessages(MSG_START)
                handler.sendEmptyMessageDelayed(MSG_START, 10 * 1000L)
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            EBookLog.debug(TAG, "onStateChanged: call stopRead")
            // bookStatus stays opened, so the next ON_START begins a new session.
            stopRead()
        }
    }

    /**
     * 计算翻页时长
     */
    private fun calcPageReadTime() {
        // Whole seconds since pageChangedTime; updateRead calls this without resetting the timer,
        // so the value grows until the next page change.
        val deltaTime = SystemClock.elapsedRealtime() - pageChangedTime
        currentPageReadTime = (deltaTime / 1000).coerceAtMost(120)
    }

    private fun startRead() {
        EBookLog.debug(TAG, "start new read,reset currentReadTime")
        // Only currentReadTime is reset; any currentPageReadTime since the last page change still
        // goes into the first studyDuration.
        currentReadTime = 0L
        rangeList.clear()
        readLog = DBEBookReadLog().apply {
            this.uid = this@IEBookStatImpl.uid
            secondCategoryId = this@IEBookStatImpl.secondCategoryId
            categoryId = this@IEBookStatImpl.categoryId
            goodsId = this@IEBookStatImpl.goodsId
            goodsName = this@IEBookStatImpl.goodsName
            objId = this@IEBookStatImpl.objId
            objName = this@IEBookStatImpl.objName
            objType = this@IEBookStatImpl.objType
            bizUuid = UUID.randomUUID().toString()
            totalWord = statDataProvider.getBookTotalWord()
            status = READ_STATUS_READING
            noteCount = statDataProvider.getBookNoteCount()
            studyDuration = (currentReadTime + currentPageReadTime).toInt()
            // The provider's array is read as [start, end] word offsets of the visible page.
            val position = statDataProvider.getPagePosition()
            val start = position[0]
            val end = position[1]
            // E.g. start 100 and end 199 give range [101, 200] and 100 words.
            if (end > 0 && end > start) {
                // 记录当前页的字数范围
                val range = Range.create(start + 1, if (end == totalWord) end else end + 1)
                rangeList.add(range)
                readWord = end - start + 1
                wordRanges = trimRangeListToString()
            }
        }
        // 插入初始阅读记录
        EBookDaoFactory.getInstance().eBookReadLogDao.insert(readLog)
        EBookLog.debug(TAG, "startRead: $readLog , currentReadTime:$currentReadTime , currentPageReadTime:$currentPageReadTime")
    }

    /**
     * [rangeList]转成字符串、去重、合并相邻区间
     * 需要考虑的case：
     *  1. 普通相交：[0,100],[50,80]合并为[0:100]
     *  2. 如果Range能合并，说明Range间包含或者相交
     *  3. 正常滑动：[0,100],[101,200],合并为[0:200]
     */
    private fun trimRangeListToString(): String? {
        if (rangeList.isEmpty()) return null
        if (rangeList.size > 1) {
            // 排序
            rangeList.sortWith(Comparator { o1, o2 -> (o1.lower - o2.lower).toInt() })
            // Walking from the end means removing at index never shifts entries still to visit;
            // the merged range stays at index - 1 and is compared with its own predecessor next.
            for (index in rangeList.size - 1 downTo 1) {
                try {
                    // Range.intersect throws IllegalArgumentException for disjoint ranges, which
                    // routes to the adjacency check.
                    rangeList[index].intersect(rangeList[index - 1])
                    // 已经相交，合并（合并后的Range留在原位，与下一个相邻Range继续比较）
                    rangeList[index - 1] = rangeList[index].extend(rangeList[index - 1])
                    rangeList.removeAt(index)
                } catch (e: IllegalArgumentException) {
                    // 不相交，下一步走下面的逻辑判断
                    // 两个字数区间首尾相邻，当作是一个连读记录
                    if (rangeList[index].lower - 1 == rangeList[index - 1].upper) {
                        rangeList[index - 1] = rangeList[index].extend(rangeList[index - 1])
                        rangeList.removeAt(index)
                    }
                }
            }
        }
        val sb = StringBuilder()
        // Output is lower:upper pairs joined by commas; e.g. [1,101] and [102,201] merge by
        // adjacency into 1:201.
        rangeList.forEach { sb.append(it.lower).append(":").append(it.upper); sb.append(",") }
        sb.deleteCharAt(sb.lastIndex)
        EBookLog.debug(TAG, "rangeListToString: $sb")
        return sb.toString()
    }


    private fun stopRead() {
        // Clearing the queue drops pending start, update and report messages, including the
        // five-minute chain.
        handler.removeCallbacksAndMessages(null)
        readLog?.let {
            updateRead()
            // studyDuration is in seconds, so sessions under a minute are discarded instead of
            // uploaded.
            if (it.studyDuration >= 60) {
                it.status = READ_STATUS_END
                EBookDaoFactory.getInstance().eBookReadLogDao.update(it)
                EBookLog.debug(TAG, "stopRead: $it")
                reportStat()
            } else {
                EBookLog.warn(TAG, "stopRead: studyDuration<60 delete read log!")
                EBookDaoFactory.getInstance().eBookReadLogDao.delete(it)
            }
        }
        readLog = null
    }


    private fun updateRead() {
        val readLogNonNull = readLog ?: return
        calcPageReadTime()
        readLogNonNull.let {
            it.noteCount = statDataProvider.getBookNoteCount()
            // Includes the live seconds on the current page, so periodic reports count time on a
            // page not yet turned.
            it.studyDuration = (currentReadTime + currentPageReadTime).toInt()
            val position = statDataProvider.getPagePosition()
            val start = position[0]
            val end = position[1]
            EBookLog.debug(TAG, "updateRead: start:$start , end:$end")
            if (end > 0 && end > start) {
                val currentRange = Range.create(start + 1, if (end == it.totalWord) end else end + 1)
                var isNewRange = true
                for (index in 0 until rangeList.size) {
                    // Only a range wholly inside an earlier one is skipped; a partly overlapping
                    // page still adds its full span to readWord, while wordRanges records the
                    // merged coverage.
                    if (rangeList[index].contains(currentRange)) {
                        isNewRange = false
                        break
                    }
                }
                if (isNewRange) {
                    rangeList.add(currentRange)
                    // 刷新阅读字数
                    it.readWord += (end - start + 1)
                    // 保存无重合的阅读字数区间，方便后续统计阅读字数
                    it.wordRanges = trimRangeListToString()
                }
            }
            // Written even when the range is unchanged, to store the new duration and note count.
            EBookDaoFactory.getInstance().eBookReadLogDao.update(readLog)
            EBookLog.debug(TAG, "updateRead: $readLog, currentReadTime:$currentReadTime , currentPageReadTime:$currentPageReadTime")
        }
    }

    /**
     * 上报阅读记录
     * 这里触发数据上报工作
     */
    private fun reportStat() {
        readLog?.let {
            // Only the row id is passed; every call comes right after updateRead has written the
            // row.
            EBookReadLogUploadWorker.start(context, it.id)
        }
    }

}
