/*
 * Lazily builds one process-wide thread pool and hands the same instance to every caller. It also
 * logs a dump of all live threads with their stacks.
 */
package com.lorlanex.android.platform.utils;

import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    private static final String TAG = "ThreadUtils";

    /**
     * Assigned once inside the lock. It is volatile so that a thread passing the first null check
     * sees a fully built pool.
     */
    private static volatile ExecutorService mExecutorService;

    public static ExecutorService getExecutor() {
        // Double-checked locking: the outer test skips the lock once the pool exists, and the
        // inner test stops two racing threads from both creating it.
        if (mExecutorService == null) {
            synchronized (ThreadUtils.class) {
                if (mExecutorService == null) {
                    // Create a new ThreadPool
                    int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                    final int KEEP_ALIVE_TIME = 10;
                    final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
                    // With this unbounded queue, extra tasks wait once all core threads are busy,
                    // because ThreadPoolExecutor adds threads above the core size only when the
                    // queue refuses a task. The ten-second keep-alive applies only to threads
                    // above the core size.
                    final BlockingQueue<Runnable> taskQueue =
                            new LinkedBlockingQueue<>();
                    mExecutorService = new ThreadPoolExecutor(NUMBER_OF_CORES,   // Initial pool size
                            NUMBER_OF_CORES * 2,   // Max pool size
                            KEEP_ALIVE_TIME,
                            KEEP_ALIVE_TIME_UNIT,
                            taskQueue, new ThreadFactory() {
                        private final AtomicInteger mCount = new AtomicInteger(1);

                        public Thread newThread(Runnable r) {
                            // Threads are numbered from 1 in creation order, e.g. "App
                            // ThreadFactory thread #1".
                            return new Thread(r, "App ThreadFactory thread #" + mCount.getAndIncrement());
                        }
                    });
                }
            }
        }
        return mExecutorService;
    }

    //打印所有线程及其堆栈
    public static void printThreadsInfo() {
        // A single getAllStackTraces snapshot feeds the count and the stacks, so both describe the
        // same moment. The total is logged at error level, each thread at info and each frame at
        // warn.
        Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        Log.e(TAG, "THREAD TOTAL COUNT:" + threadMap.size());
        Set<Thread> threadSet = threadMap.keySet();
        for (Thread t : threadSet) {
            Log.i(TAG, t.toString());
            StackTraceElement[] stackTraceElements = threadMap.get(t);
            for (int i = 0; i < stackTraceElements.length; i++) {
                Log.w(TAG, "--" + stackTraceElements[i].toString());
            }
        }
    }
}
