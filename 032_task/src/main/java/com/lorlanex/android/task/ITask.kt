/*
 * Defines the contract for a comparable, prioritized task. Data is fetched by a suspend call and
 * then passed, with a coroutine scope, to result handling. Lifecycle callbacks report start,
 * pause, resume, cancel and completion, and the task holds its Deferred so a dispatcher can cancel
 * it.
 */
package com.lorlanex.android.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Tasks are ordered by priority and can signal through trigNextTask that the next task may run.
 */
interface ITask : ITaskTrigger, Comparable<ITask> {

    /**
     * 获取指定优先级
     * @return
     */
    val priority: Int

    /**
     * 业务方自己注册我们的任务回调监听
     */
    var taskNotificationListener: TaskNotificationListener?

    /**
     * 异步网络请求，业务方自行实现
     * @return
     */
    suspend fun getNetworkData(): Any?{
        // The default fetches nothing, so result handling receives null unless an implementation
        // overrides this.
        return null
    }

    /**
     * 任务获取后台数据后在主线程处理数据
     *
     * @param netWorkResult 网络请求结果
     * @param coroutineScope
     */
    suspend fun handleResultInMainThread(netWorkResult: Any?, coroutineScope: CoroutineScope)

    /**
     * 任务暂停回调
     */
    fun onTaskPause()

    /**
     * 任务继续回调
     */
    fun onTaskResume()

    /**
     * 任务取消回调
     */
    fun onTaskCancel()

    /**
     * 任务完成后回调
     */
    fun onTaskComplete()

    /**
     * 任务开始后回调
     */
    fun onTaskStart()

    /**
     * 在Task中持有deferred,以便任务在需要结束时Dispatcher可以取消
     */
    var deferred: Deferred<Any?>?

}
