/*
 * Declares the one call a task uses to signal that the next task may run.
 */
package com.lorlanex.android.task

interface ITaskTrigger {

    /**
     * 任务执行完成后，业务方调用此方法通知任务分发器可以进行下一个任务
     *
     */
    fun trigNextTask()

}
