/*
 * Runs a priority queue of Task objects on one coroutine tied to an Android Lifecycle: each pass
 * starts the network fetch of every queued task that has not started, but awaits and delivers on
 * the main thread only the result of the queue head. Tasks enter taskQueue directly or through
 * waitingTaskQueue, which is merged in when start() runs and at the end of each pass. The
 * dispatcher observes the single lifecycle it was started with; its events resume, hold or cancel
 * the head task, and the TaskHandler answers default to whether that lifecycle is RESUMED. Callers
 * add tasks, then call start(); the loop ends once taskQueue is empty.
 */
package com.lorlanex.android.task

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.yy.android.educommon.log.YLog
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description: task 管理的调度。
 *      task 启动时必须使用start()方法。
 *      activityLifecycle 用于进行 Task 的暂停和恢复。
 *      exceptionHandler 实现协程异常的统一处理。
 *
 *      cancel() 可以取消全部task。
 */

object TaskDispatcher : LifecycleEventObserver, ITaskTrigger,
    TaskHandler {
    private const val TAG = "TaskDispatcher"
    /**
     * The one lifecycle being observed; register() swaps it, and it stays set after DESTROYED, so
     * the TaskHandler checks then return false.
     */
    private var launchLifecycleRef: Lifecycle? = null

    /**
     * Holds tasks until start() or the end of a loop pass moves them all into taskQueue.
     */
    private val waitingTaskQueue = PriorityBlockingQueue<Task>()
    /**
     * Ordered by Task's own comparison, so peek() gives the task whose result is handled next;
     * iteration over it is not in that order.
     */
    private val taskQueue = PriorityBlockingQueue<Task>()
    var job: Job? = null

    private val supervisor = SupervisorJob()
    /**
     * Logs coroutine failures instead of letting them reach the thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        YLog.error(this, " TaskDispatcher exceptionHandler", throwable)
    }

    @Deprecated("废弃", ReplaceWith("start(lifecycle: Lifecycle)"))
    fun start(
        activity: AppCompatActivity,
    ) {
        // Same as start(lifecycle) on the activity's lifecycle.
        start(activity.lifecycle)
    }

    /**
     * 启动 队列Task
     */
    fun start(lifecycle: Lifecycle) {
        // A second start() while the loop still has tasks is ignored, so only one loop runs over
        // taskQueue.
        if (isActive()) {
            return
        }
        register(lifecycle)
        addWaitingTaskToQueue()
        // Launched in the lifecycle's scope, so the loop is cancelled when that lifecycle is
        // destroyed.
        job = lifecycle.coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
            // 任务队列的机制是：从队列中取出一个任务，执行，方法回调的任务一直等待执行结束，直到任务的状态从 队列中移除。
            // 子线程和主线程看似同步但是允许互相穿插。
            while (true) {
                if (taskQueue.size > 0) {
                    // 先把所有的网络将网络请求的数据启动起来
                    // 子线程中启动多个异步协程，获取网络数据
                    for (curTask in taskQueue) {
                        // Tasks added since the last pass are picked up here, so their fetches run
                        // while the head task is still waiting.
                        if (!curTask.isTaskStarted() && !curTask.isTaskCanceled()) {
                            // 刷新 task 状态
                            curTask.onTaskStart()
                            // The fetch runs under supervisor, not as a child of job. A failed
                            // fetch does not end the loop, and cancelling job does not cancel it.
                            curTask.deferred = async(supervisor + exceptionHandler) {
                                // 子线程中刷新数据
                                curTask.getNetworkData()
                            }
                        }
                    }
                    // Only the head is awaited; if the head has not started (for example it was
                    // cancelled first), nothing is delivered and the pass goes straight to
                    // removal.
                    taskQueue.peek()?.takeIf { it.isTaskStarted() }?.let { curTask ->
                        var resultData: Any? = null
                        try {
                            // 如果任务不处于 完成/取消 模式：则异步等待回调数据。
                            if (!curTask.isTaskFinished() && !curTask.isTaskCanceled()) {
                                // 异步等待回调数据。等待完结果在切换主线程
                                resultData = curTask.deferred?.await()
                            }
                        } catch (e: Exception) {
                            // Only the loop's own cancellation ends the loop; a fetch that failed
                            // or was cancelled is logged and the task goes on with null.
                            ensureActive()
                            YLog.error(curTask, " start await Exception ", e)
                        }
                        // A task cancelled while its fetch was awaited gets neither its result nor
                        // onTaskComplete.
                        if (!curTask.isTaskCanceled()) {
                            try {
                                // The receiver passed to handleResultInMainThread is the
                                // main-thread scope of this withContext block.
                                withContext(Dispatchers.Main + exceptionHandler) {
                                    // 主线程中分发结果
                                    curTask.handleResultInMainThread(resultData, this)
                                }
                            } catch (e: Exception) {
                                // As above, a cancelled loop rethrows here; any other failure is
                                // logged and the task is still completed.
                                ensureActive()
                                YLog.error(curTask, " handleResult Exception ", e)
                            }
                            curTask.onTaskComplete()
                        }
                    }
                } else {
                    // 任务结束，删除
                    if (job === coroutineContext[Job]) job = null
                    // Before leaving, job is nulled only if it still refers to this loop, so a job
                    // set by a later start() is not lost.
                    break
                }
                // completed 和 cancel 这两种状态 可以认定为不需要在继续执行的。需要从队列先去除。
                val taskIterator = taskQueue.iterator()
                while (taskIterator.hasNext()) {
                    val task = taskIterator.next()
                    val isCancel = task.isTaskCanceled()
                    val finished = task.isTaskFinished()
                    // The break means at most one cancelled or finished task is removed per pass,
                    // and it is the first one met in iteration order, not necessarily the head.
                    if (isCancel || finished) {
                        taskIterator.remove()
                        if (Task.logEnable) {
                            YLog.debug(
                                this,
                                "keepon remove $task " +
                                        "taskCanceled=$isCancel taskFinished=$finished"
                            )
                        }
                        break
                    }
                }
                // Waiting tasks join only after removal, so the next pass sees them together with
                // what is left.
                addWaitingTaskToQueue()
            }
        }
        job?.start()
    }

    internal fun addWaitingTaskToQueue() {
        // Nothing is logged or copied when there is nothing waiting.
        if (waitingTaskQueue.size > 0) {
            if (Task.logEnable) {
                YLog.debug(this, "keepon addWaitingTaskToQueue ${waitingTaskQueue.size}")
            }
            taskQueue.addAll(waitingTaskQueue)
            waitingTaskQueue.clear()
        }
    }

    fun isActive(): Boolean {
        // False when no loop was launched, the loop ended, or the queue is empty even though the
        // job still runs.
        return job?.isActive == true && taskQueue.size > 0
    }

    fun cancel() {
        waitingTaskQueue.clear()
        // Cancelling the job stops the loop, and the tasks are then marked cancelled and dropped.
        job?.cancel()
        job = null
        for (curTask in taskQueue) {
            curTask.cancelTask()
        }
        taskQueue.clear()
        if (Task.logEnable) {
            YLog.debug(this, "keepon cancel ")
        }
    }

    /**
     * 根据 taskName 取消task
     */
    fun cancelByTaskName(taskName: String) {
        if (Task.logEnable) {
            YLog.debug(this, "keepon cancelByTaskName $taskName")
        }
        for (curTask in taskQueue) {
            // TextUtils.equals counts two null names as equal, so a null taskName matches every
            // task without a name.
            if (TextUtils.equals(taskName, curTask.taskName)) {
                curTask.cancelTask()
            }
        }
        // Only marks tasks; cancelled ones are dropped by the loop's removal step or skipped when
        // fetches start.
        for (curTask in waitingTaskQueue) {
            if (TextUtils.equals(taskName, curTask.taskName)) {
                curTask.cancelTask()
            }
        }
    }

    fun pauseByTaskName(taskName: String) {
        if (Task.logEnable) {
            YLog.debug(this, "keepon pauseByTaskName $taskName")
        }
        // Only taskQueue is searched, so a task still waiting cannot be paused or resumed by name.
        for (curTask in taskQueue) {
            if (TextUtils.equals(taskName, curTask.taskName)) {
                curTask.pauseTak()
            }
        }
    }

    fun resumeByTaskName(taskName: String) {
        if (Task.logEnable) {
            YLog.debug(this, "keepon resumeByTaskName $taskName")
        }
        for (curTask in taskQueue) {
            if (TextUtils.equals(taskName, curTask.taskName)) {
                curTask.resumeTak()
            }
        }
    }

    /**
     * Adds with no name check, so duplicates are allowed here.
     */
    fun addTaskList(taskList: List<Task>) {
        taskQueue.addAll(taskList)
    }

    /**
     * 使用task 名进行去重。需要提前设置 taskName 参数。
     */
    @JvmOverloads
    fun addTask(t: Task, force: Boolean = false) {
        // Duplicates are checked only against taskQueue; a task of the same name in
        // waitingTaskQueue does not block it, and force skips the check.
        if (!force && taskQueue.size > 0) {
            for (curTask in taskQueue) {
                if (TextUtils.equals(curTask.taskName, t.taskName)) {
                    if (Task.logEnable) {
                        YLog.info(this, "keepon addTask 重复 $t ")
                    }
                    return
                }
            }
        }
        taskQueue.add(t)
    }

    @JvmOverloads
    fun addWaitingTask(t: Task, force: Boolean = false) {
        // Checks names only within waitingTaskQueue, so the same name can end up in taskQueue
        // twice after the merge.
        if (!force && waitingTaskQueue.size > 0) {
            for (curTask in waitingTaskQueue) {
                if (TextUtils.equals(curTask.taskName, t.taskName)) {
                    if (Task.logEnable) {
                        YLog.info(this, "keepon addWaitingTask 重复 $t ")
                    }
                    return
                }
            }
        }
        waitingTaskQueue.add(t)
    }


    private fun register(lifecycle: Lifecycle) {
        // Stops observing the previous lifecycle, so events from at most one lifecycle reach
        // onStateChanged.
        launchLifecycleRef?.let {
            unRegister(it)
        }
        launchLifecycleRef = lifecycle
        lifecycle.addObserver(this)
    }

    private fun unRegister(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        launchLifecycleRef = null
    }

    var resumeContinuationHandler: TaskHandler? = null

    /**
     * A set resumeContinuationHandler replaces the lifecycle rule; without it and with no
     * lifecycle registered, the answer is false.
     */
    override fun isShouldResumeContinuation(task: Task): Boolean {
        if (resumeContinuationHandler != null) {
            return resumeContinuationHandler!!.isShouldResumeContinuation(task)
        }
        return launchLifecycleRef?.currentState == Lifecycle.State.RESUMED
    }

    override fun isShouldHandleTaskResultImmediately(task: Task): Boolean {
        if (resumeContinuationHandler != null) {
            return resumeContinuationHandler!!.isShouldHandleTaskResultImmediately(task)
        }
        return launchLifecycleRef?.currentState == Lifecycle.State.RESUMED
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycle = source.lifecycle
        // The RESUMED check comes first, so a head task waiting to continue is given its resume
        // callback (with the value 100) and a paused head is resumed.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val task = taskQueue.peek()
            if (task != null && task.isReadyHandleNextTask()) {
                // 这里的逻辑可以控制上一个 task 未完全关闭的恢复。
                task.setResumeContinuationCallback(100)
            } else if (task != null && task.isTaskPaused()) {
                //　处于暂停状态的恢复
                task.resumeTak()
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // On pause the pending resume callback of a waiting head task is removed, so it cannot
            // continue in the background.
            val task = taskQueue.peek()
            if (task != null && task.isReadyHandleNextTask()) {
                task.removeResumeContinuationCallback()
            }
        } else if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // Destruction cancels all tasks and stops observing; launchLifecycleRef is left set.
            cancel()
            source.lifecycle.removeObserver(this)
        }
    }

    override fun trigNextTask() {
        // Forwards only to the current head; an empty queue does nothing.
        taskQueue.peek()?.trigNextTask()
    }
}
