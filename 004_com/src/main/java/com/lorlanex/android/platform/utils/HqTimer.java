/*
 * Measures running time in milliseconds with SystemClock.elapsedRealtime. A Handler loop fires
 * every mCountUpInterval ms and folds the time since the last tick into mTime. pause and cancel
 * fold in the remainder and stop the loop, and start runs it again. getTime can therefore lag real
 * time by up to one interval.
 */
package com.lorlanex.android.platform.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public class HqTimer {

    private static final String TAG = "HqTimer";

    private boolean mCancelled = false;
    private boolean mPaused = false;
    private long mTime;
    private long mLastTickTime;

    private final long mCountUpInterval;

    private static final int MSG = 1;

    public HqTimer(long countUpInterval) {
        mCountUpInterval = countUpInterval;
    }

    public HqTimer() {
        this(1000);
    }

    /**
     * Adds the time since mLastTickTime and moves that mark to now, so each span is counted once.
     */
    private void countTime() {
        long currentTime = SystemClock.elapsedRealtime();
        mTime += currentTime - mLastTickTime;
        mLastTickTime = currentTime;
    }

    /**
     * Cancel the timer.
     */
    public final synchronized void cancel() {
        if (!mPaused && !mCancelled) {
            countTime();
        }
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 暂停计时
     */
    public synchronized void pause() {
        if (!mPaused && !mCancelled) {
            countTime();
        }
        mPaused = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 重置计时
     */
    public void reset() {
        mCancelled = false;
        mPaused = false;
        mLastTickTime = SystemClock.elapsedRealtime();
        mTime = 0;
    }

    /**
     * Start the timer.
     */
    public final synchronized void start() {
        // A pending message means the timer is running, so the time so far is folded in first;
        // otherwise it would be lost when the mark is reset below.
        if (!mPaused && !mCancelled && mHandler.hasMessages(MSG)) {
            countTime();
        }
        mCancelled = false;
        mPaused = false;
        mLastTickTime = SystemClock.elapsedRealtime();
        // Skips sending when a tick is already queued, so only one tick loop runs.
        if (!mHandler.hasMessages(MSG)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * 获取当前计时的具体
     */
    public long getTime() {
        return this.mTime;
    }

    /**
     * 判断当前计时器是否处于暂停状态
     */
    public boolean isTimerPaused() {
        return this.mPaused;
    }

    /**
     * 判断当前计时器是否处于取消计时状态
     */
    public boolean isTimerCancelled() {
        return this.mCancelled;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (HqTimer.this) {
                if (mCancelled || mPaused) {
                    return;
                }
                countTime();

                Log.i(TAG, "handleMessage: " + mTime);

                // Example with a 1000 ms interval, started at 0 and paused at 2500: ticks at 0,
                // 1000 and 2000 give 2000, and pause adds the last 500.
                sendMessageDelayed(obtainMessage(MSG), mCountUpInterval);
            }
        }
    };
}
