package com.lorlanex.android.task;

/**
 * description： 任务回调
 **/

public interface TaskNotificationListener {
    //任务开始
    void onTaskStart(ITask task);
    //任务取消
    void onTaskCanceled(ITask task);
    //任务暂停
    void onTaskPaused(ITask task);
    //任务重新开始
    void onTaskResumed(ITask task);
    //任务完成
    void onTaskComplete(ITask task);
}
