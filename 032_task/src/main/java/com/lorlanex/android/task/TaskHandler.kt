package com.lorlanex.android.task

/**
 * 判断任务何时继续、何时处理结果
 */
interface TaskHandler {

    /**
     * 是否可以恢复当前任务的继续执行
     */
    fun isShouldResumeContinuation(task: Task): Boolean

    /**
     * 是否立刻处理数据, 如果true马上填充数据, 如果是false,
     * 则暂停任务，等待恢复后再处理。
     * */
    fun isShouldHandleTaskResultImmediately(task: Task): Boolean
}
