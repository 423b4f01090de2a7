/*
 * Runs the e-book module's background tasks on a thread pool whose queue orders them by priority,
 * then by submission. It also holds one Handler for posting back to the main thread. Threads are
 * daemons named hi-executor, so they do not keep the process alive.
 */
package com.lorlanex.android.ebook.note

import android.os.Handler
import android.os.Looper
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Background executor of the e-book module: a higher priority runs first, equal priorities in
 * the order given. getMainHandler posts back to the main thread.
 */
object HiExecutor {
    private val seq = AtomicLong()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cpu = Runtime.getRuntime().availableProcessors()
    /**
     * PriorityBlockingQueue is unbounded, so once cpu + 1 threads are busy new tasks wait in the
     * queue and no thread beyond the core count is started. Priority only orders tasks that are
     * waiting in the queue.
     */
    private val executor = ThreadPoolExecutor(
        cpu + 1, cpu * 2 + 1, 30, TimeUnit.SECONDS,
        PriorityBlockingQueue<Runnable>()
    ) { r -> Thread(r, "hi-executor").apply { isDaemon = true } }

    private class PriorityRunnable(val priority: Int, val runnable: Runnable) :
        Runnable, Comparable<PriorityRunnable> {
        val order = seq.incrementAndGet()
        override fun run() = runnable.run()
        /**
         * Comparing other to this puts the larger priority first, and ties go to the lower
         * sequence number. Queued priorities 5, 0, 5 run as the first 5, the second 5, then 0.
         */
        override fun compareTo(other: PriorityRunnable): Int =
            if (priority != other.priority) other.priority.compareTo(priority) else order.compareTo(other.order)
    }

    @JvmOverloads
    fun execute(priority: Int = 0, runnable: Runnable) {
        executor.execute(PriorityRunnable(priority, runnable))
    }

    fun getMainHandler(): Handler = mainHandler
}
