/*
 * Counts down a fixed duration, calling onTick about once per interval with the time remaining and
 * onFinish once the deadline passes, with support for pausing and resuming. start() fixes a
 * deadline on the elapsedRealtime clock and posts a message, and each handled message recomputes
 * the remaining time from that deadline and reposts itself. stop() removes pending messages and
 * records when it paused, and resume() pushes the deadline back by the paused span. The
 * state-changing methods and the handler lock the same instance, so a state change never
 * interleaves with a tick.
 */
package com.lorlanex.android.platform.widgets;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class MyCountDownTimer {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;      //倒计时结束的时间点
    private long mTimePaused;            //停止时的时间点
    private boolean mCancelled = false;  //是否被取消
    private boolean mPaused = false;     //是否处于暂停或停止

    private static final int MSG = 1;


    /**
     * @param millisInFuture    获取倒计时的总时长值
     * @param countDownInterval 获取相邻的两次响应时间的时间差
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 取消倒计时
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**停止的方法，将状态置换成停止状态，也就是暂时不要做任何的响应;*/

    public synchronized void stop() {
        mPaused = true;
        mTimePaused = SystemClock.elapsedRealtime();
        mHandler.removeMessages(MSG);

    }

    /**恢复的方法，将计时器恢复为正常状态*/

    public synchronized void resume() {
        mPaused = false;
        // Relies on mTimePaused from the preceding stop(). Example: stopped at 5000 and resumed at
        // 8000, a deadline of 12000 becomes 15000.
        mStopTimeInFuture = mStopTimeInFuture + (SystemClock.elapsedRealtime() - mTimePaused);
        // Prevents a second self-reposting message chain, which would double the ticks.
        if (!mHandler.hasMessages(MSG)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }

    }

    /**
     * 定时器开始执行
     *
     * @return MyCountDownTimer对象
     */
    public final synchronized MyCountDownTimer start() {
        mCancelled = false;
        mPaused = false;
        // A zero or negative duration finishes at once, inside start(), without posting anything.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public boolean isTimerPaused() {
        return this.mPaused;
    }
    public boolean isTimerCancelled() {
        return this.mCancelled;
    }

    /**
     * 回调接口，用于自定义操作。
     *
     * @param millisUntilFinished 每次回调你所获得的剩余时间值
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 回调接口，用于倒计时结束之后的操作
     */
    public abstract void onFinish();

    //handler机制的使用，其中包含了回调函数的使用，方便倒计时在终点的时候调用onFinish()方法；
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built the timer, because the Handler is created
        // without an explicit Looper. It returns early after cancel or stop, so a message already
        // in flight does nothing.
        public void handleMessage(Message msg) {
            synchronized (MyCountDownTimer.this) {
                if (mCancelled || mPaused) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // No message is posted on this branch, so the chain ends and onFinish runs
                    // once.
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft); //回调接口的调用，方便看到计时器的走动；
                    // 算出定时器要延时多少毫秒
                    long delay;
                    if (millisLeft < mCountdownInterval) {
                        // 剩余时间不足一个间隔时，延时到结束时刻
                        delay = millisLeft - (SystemClock.elapsedRealtime() - lastTickStart);
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = mCountdownInterval - (SystemClock.elapsedRealtime() - lastTickStart);
                        // In case the tick took longer than the the countdown interval, adjust
                        // delay to compensate, otherwise the next tick will happen late.
                        // 如果用时超过一个间隔，调整delay进行补偿
                        // 否则会导致下一次Tick延迟发生
                        while (delay < 0) delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
