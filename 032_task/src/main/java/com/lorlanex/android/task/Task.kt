/*
 * A base task that suspends in handleResultInMainThread until its stored continuation is resumed.
 * If TaskDispatcher allows immediate handling, the continuation goes to resumeContinuation and the
 * subclass handles the result on the main thread. Otherwise the result, scope and continuation are
 * parked and the task pauses until resumeTak replays them. trigNextTask posts this Runnable on the
 * Activity's decor view, and run resumes the continuation once the handler check passes. Cancel
 * and complete remove that pending post, and completion also drops the continuation.
 */
package com.lorlanex.android.task

import android.app.Activity
import android.content.Context
import com.lorlanex.android.task.util.MainThreadUtil
import com.yy.android.educommon.log.YLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rx.subscriptions.CompositeSubscription

/**
 * The task implements Runnable so that the instance itself can be posted on and removed from a
 * view; its TaskHandler checks delegate to TaskDispatcher.
 */
abstract class Task(protected var mContext: Context) : ITask, Runnable, TaskHandler {

    companion object {
        /**
         * mTag lives in the companion object, so it is shared by every Task instance, and
         * logEnable gates every log call in this class.
         */
        var mTag = "TaskDispatcher ${Task::class.java.name}"
        var logEnable: Boolean = true // 日志开关
    }

    /**
     * taskName defaults to the runtime class name, so each subclass gets a distinct name without
     * setting it.
     */
    var taskName: String = this.javaClass.name

    /**
     * 是否被暂停中的任务状态
     */
    protected var isPaused: Boolean = false

    /**
     * 业务方自己注册我们的任务回调监听
     */
    override var taskNotificationListener: TaskNotificationListener? = null

    override var deferred: Deferred<Any?>? = null

    /**
     * RxJava订阅集合，在任务取消时清空
     */
    var mCompositeSubscription = CompositeSubscription()

    /**
     * 任务继续，注意通知Dispatcher往下进行
     */
    var resumeContinuation: Continuation<Unit>? = null

    var timeOutMills: Long = 10000

    /**
     * trigNextTask sets this flag and onTaskComplete clears it; isReadyHandleNextTask needs this
     * flag together with a stored resumeContinuation.
     */
    protected var isTriggerNextTasked = false // 是否已通知可执行下个任务

    protected var isStart = false // 是否已经开始

    protected var isFinished = false // 是否已经完成

    protected var isCanceled = false // 是否已经取消

    /**
     * This field is filled only on the pause path, together with netWorkResult and coroutineScope,
     * and resumeTak consumes all three at once.
     */
    protected var innerPauseResumeContinuation: Continuation<Unit>? = null // 任务暂停时保存的continuation，resumeTak时继续处理

    protected var netWorkResult: Any? = null

    protected var coroutineScope: CoroutineScope? = null


    /**
     * 任务获取后台和数据主线程处理都由子类自己实现，记得在合适的地方调用 resumeContinuationSafe()
     */
    final override suspend fun handleResultInMainThread(netWorkResult: Any?, coroutineScope: CoroutineScope) {

        // The handler is asked once, before suspending, so a later change in its answer does not
        // affect this call.
        val shouldHandleTaskResultImmediately = isShouldHandleTaskResultImmediately(this)

        if (logEnable)
            YLog.debug(this, "keepon handleResultInMainThread shouldHandleTaskResultImmediately=$shouldHandleTaskResultImmediately")
        // 如果数据可以立即处理，立刻handleResultInNoPause，否则保存参数并暂停任务
        suspendCoroutine {
            if (shouldHandleTaskResultImmediately) {
                handleResultInNoPause(it, netWorkResult, coroutineScope)
            } else {
                // 将参数保存在成员变量，等待resumeTak时再处理
                innerPauseResumeContinuation = it
                this.netWorkResult = netWorkResult
                this.coroutineScope = coroutineScope
                // Nothing resumes the continuation on this branch; progress needs resumeTak, which
                // reruns handleResultInNoPause.
                pauseTak()
            }
        }
    }

    /**
     * 任务不被暂停的状况下，处理数据
     */
    private fun handleResultInNoPause(it: Continuation<Unit>, netWorkResult: Any?, coroutineScope: CoroutineScope) {
        // 保存continuation，等待resumeContinuationSafe()恢复
        resumeContinuation = it
        try {
            if (MainThreadUtil.isMainThread()) {
                // 已在UI线程
                handleResultInnerInMainThread(netWorkResult, coroutineScope)
            } else {
                // When posted, the handling runs later on the main thread, and the continuation is
                // already stored so that handling can resume it.
                MainThreadUtil.postToMainThread {
                    handleResultInnerInMainThread(netWorkResult, coroutineScope)
                }
            }
        } catch (e: Exception) {
            // A failure here resumes the caller at once instead of leaving it suspended;
            // exceptions thrown inside the posted block are not caught by this try.
            resumeContinuationSafe()
            YLog.error(this, " doTask ", e)
        }
    }

    /**
     * 由子类实现的在主线程处理ui的方法
     */
    abstract fun handleResultInnerInMainThread(netWorkResult: Any?, coroutineScope: CoroutineScope)

    /**
     * 任务被暂停
     */
    override fun onTaskPause() {
        if (logEnable)
            YLog.debug(mTag, "Task onTaskPause  $this  ${System.currentTimeMillis()}")

        taskNotificationListener?.onTaskPaused(this)
    }

    /**
     * 任务从暂停恢复
     */
    override fun onTaskResume() {
        if (logEnable)
            YLog.debug(mTag, "Task onTaskResume  $this  ${System.currentTimeMillis()}")

        taskNotificationListener?.onTaskResumed(this)
    }

    /**
     * 任务被取消
     */
    override fun onTaskCancel() {
        // Clearing the Rx subscriptions and removing the posted check means a delayed run cannot
        // resume a canceled task.
        isCanceled = true
        if (logEnable)
            YLog.info(mTag, "Task onTaskCancel  $this  ${System.currentTimeMillis()}")

        mCompositeSubscription.clear()
        taskNotificationListener?.onTaskCanceled(this)
        removeResumeContinuationCallback()
    }

    /**
     * 任务被结束
     */
    override fun onTaskComplete() {
        if (logEnable)
            YLog.info(mTag, "Task onTaskComplete  $this  ${System.currentTimeMillis()}")

        // These resets make isReadyHandleNextTask return false and turn any later
        // resumeContinuationSafe into a no-op.
        isTriggerNextTasked = false
        isFinished = true
        resumeContinuation = null

        taskNotificationListener?.onTaskComplete(this)
        removeResumeContinuationCallback()
    }

    /**
     * 任务被启动
     */
    override fun onTaskStart() {
        if (logEnable)
            YLog.info(mTag, "Task onTaskStart  $this  ${System.currentTimeMillis()}")

        isStart = true
        taskNotificationListener?.onTaskStart(this)
    }

    /**
     * 立即为下个任务做铺垫
     */
    override fun trigNextTask() {
        isTriggerNextTasked = true
        // The delay works like this: a call at t=0 runs the check at about 200 ms, and because any
        // earlier post is removed first, a repeated call restarts the delay. Nothing is posted
        // unless mContext is an Activity with a window.
        setResumeContinuationCallback(200) // 延迟200ms后检查是否恢复任务继续
        if (logEnable)
            YLog.info(mTag, "Task trigNextTask  $this  ${System.currentTimeMillis()}")

    }


    /**
     * Priorities are compared in ascending order: priority 1 against 5 gives -1, and equal
     * priorities give 0.
     */
    override operator fun compareTo(other: ITask): Int {
        return if (this.priority == other.priority) {
            0
        } else if (this.priority < other.priority) {
            -1
        } else {
            1
        }
    }

    /**
     * 确认是锁住任务阻塞，还是通知任务继续
     *
     * @param timeOutMills 延时时间
     */
    fun setResumeContinuationCallback(timeOutMills: Long) {
        if (mContext is Activity) {
            (mContext as Activity).window?.decorView?.removeCallbacks(this)
            (mContext as Activity).window?.decorView?.postDelayed(this, timeOutMills)
        }
    }

    fun removeResumeContinuationCallback() {
        if (mContext is Activity) {
            (mContext as Activity).window?.decorView?.removeCallbacks(this)
        }
    }

    override fun run() {
        val shouldResumeContinuation = isShouldResumeContinuation(this)
        if (shouldResumeContinuation) {
            // If the check fails, run does not post itself again, so the check repeats only when
            // setResumeContinuationCallback is called again.
            resumeContinuationSafe()
        }
        if(logEnable)
            YLog.debug(mTag, "Task shouldResumeContinuation  $shouldResumeContinuation")
    }

    /**
     * 恢复任务继续，通知Dispatcher可以往下进行
     */
    protected fun resumeContinuationSafe() {
        // Clearing the continuation after resuming it means it is resumed at most once; a second
        // call does nothing.
        this.resumeContinuation?.resume(Unit)
        this.resumeContinuation = null
        if (logEnable)
            YLog.debug(mTag, "Task resumeContinuationSafe  $this  ${System.currentTimeMillis()}")
    }

    open fun cancelTask() {
        isCanceled = true
        // onTaskCancel sets isCanceled, clears subscriptions, notifies the listener and removes
        // the posted check.
        onTaskCancel()
    }

    /**
     * 是否被取消
     */
    open fun isTaskCanceled(): Boolean {
        return this.isCanceled
    }

    /**
     * 是否已开始
     */
    open fun isTaskStarted(): Boolean {
        return this.isStart
    }

    /**
     * 是否已结束
     */
    open fun isTaskFinished(): Boolean {
        return this.isFinished
    }

    /**
     * 是否暂停
     */
    open fun isTaskPaused(): Boolean {
        return this.isPaused
    }

    /**
     * 暂停当前Task
     */
    open fun pauseTak() {
        // Pausing does not touch any continuation, and only resumeTak with a parked continuation
        // moves the task forward.
        isPaused = true
        onTaskPause()
    }


    /**
     * 恢复当前Task任务
     * @return true 确实恢复了之前暂停的，false 说明之前本来就没有暂停
     */
    open fun resumeTak(): Boolean {
        // 当任务从暂停状态切回时，继续处理保存的数据
        return if (isPaused && innerPauseResumeContinuation != null && coroutineScope != null) {
            // All three conditions must hold. For example, a task paused before any result arrived
            // returns false here and stays paused.
            isPaused = false
            onTaskResume()
            // This re-enters the immediate path, which copies the parked continuation into
            // resumeContinuation before the fields below are cleared.
            handleResultInNoPause(innerPauseResumeContinuation!!, netWorkResult, coroutineScope!!)
            // 从内存中释放
            innerPauseResumeContinuation = null
            netWorkResult = null
            coroutineScope = null
            true
        } else {
            false
        }

    }

    /**
     * 业务方自己实现如何确立任务继续时机
     */
    override fun isShouldResumeContinuation(task: Task): Boolean {
        // Subclasses may override these checks; by default both defer to TaskDispatcher.
        return TaskDispatcher.isShouldResumeContinuation(task)
    }

    /**
     * 业务方自己实现是否立即处理数据
     */
    override fun isShouldHandleTaskResultImmediately(task: Task): Boolean {
        return TaskDispatcher.isShouldHandleTaskResultImmediately(task)
    }

    /**
     * 是否准备好执行下个任务
     */
    fun isReadyHandleNextTask(): Boolean {
        // 1 `resumeContinuation` 不为空 2 isTriggerNextTasked 是否通知过下个task可以执行
        val isReadyHandleNextTask = isTriggerNextTasked && resumeContinuation != null
        if (logEnable)
            YLog.debug(this, "keepon isReadyHandleNextTask $isReadyHandleNextTask")

        // The result is true only after trigNextTask and before resumeContinuationSafe or
        // onTaskComplete clears the continuation.
        return isReadyHandleNextTask
    }


}
