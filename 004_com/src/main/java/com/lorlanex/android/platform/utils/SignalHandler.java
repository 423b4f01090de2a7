/*
 * A Handler base class that holds its target weakly. For messages sent through the signal methods,
 * it passes only the latest one per what code to handleMessage(T, Message). Each send bumps a
 * per-what counter and stamps it into arg1, and dispatch skips any message whose arg1 is no longer
 * the counter value. stop and resume switch all dispatch off and on.
 */
package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * HandlerMessage 的封装类
 */
public abstract class SignalHandler<T> extends Handler {

    private WeakReference<T> mReference;

    public SignalHandler(T reference) {
        // The single-argument constructor always uses the main looper.
        super(Looper.getMainLooper());
        this.mReference = new WeakReference<T>(reference);
    }

    public SignalHandler(T reference, Looper looper) {
        super(looper);
        this.mReference = new WeakReference<>(reference);
    }

    /**
     * Guarded by synchronized blocks because sends can come from any thread while dispatch reads
     * the map on the looper thread. Counts are never reset.
     */
    private HashMap<Integer, Integer> countSet = new HashMap<>();

    /**
     * 防抖处理用
     * 发送一个消息时，计算同类型消息的总数，只有最新的消息会被处理
     *
     * @param msg
     */
    public void sendSignalMessage(Message msg) {
        if (msg == null) {
            return;
        }
        int msgCount = 0;
        synchronized (countSet) {
            if (countSet.get(msg.what) == null) {
                msgCount = 1;
                countSet.put(msg.what, msgCount);
            } else {
                msgCount = countSet.get(msg.what);
                countSet.put(msg.what, ++msgCount);
            }
        }
        //消息标记
        msg.arg1 = msgCount;
        sendMessage(msg);
    }

    private boolean isStop = false;

    public void resume() {
        isStop = false;
    }

    public void stop() {
        isStop = true;
    }

    /**
     * 防抖处理用
     * 发送一个消息时，计算同类型消息的总数，只有最新的消息会被处理
     *
     * @param msg
     */
    public void sendSignalMessageDelayed(Message msg, long delayTime) {
        if (msg == null) {
            return;
        }
        int msgCount = 0;
        synchronized (countSet) {
            if (countSet.get(msg.what) == null) {
                msgCount = 1;
                countSet.put(msg.what, msgCount);
            } else {
                msgCount = countSet.get(msg.what);
                countSet.put(msg.what, ++msgCount);
            }
        }
        //消息标记
        msg.arg1 = msgCount;
        sendMessageDelayed(msg, delayTime);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after stop, or after the target is collected, are dropped, and
        // their counts are not rolled back.
        if (mReference.get() != null && !isStop) {
            super.handleMessage(msg);
            boolean handlerMessage = true;
            int curMsgCount = 0;
            synchronized (countSet) {
                // A what with no counter entry is always delivered. A plain sendMessage whose what
                // does have an entry is also compared on arg1.
                if (countSet.containsKey(msg.what)) {
                    //最后的消息不是当前消息
                    curMsgCount = countSet.get(msg.what);
                    if (curMsgCount != msg.arg1) {
                        handlerMessage = false;
                    }
                }
            }
            if (handlerMessage) {
                handleMessage(mReference.get(), msg);
            }
        }
    }

    /**
     * 如果接受到的消息不是队尾的最新消息
     * 那么消息将被废除，不会被执行
     *
     * @param msg
     */
    protected abstract void handleMessage(T reference, Message msg);

}
