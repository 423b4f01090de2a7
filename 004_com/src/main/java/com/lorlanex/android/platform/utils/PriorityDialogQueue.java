/*
 * Shows one Dialog at a time from a priority queue in which the lower priority number comes first.
 * add enqueues an entry, dropping it if its priority is already queued, and schedules showDialog
 * through a Handler message, so a burst of adds collapses into one pass. showDialog shows the
 * head, or puts it in place of a displayed dialog with a larger number. The dismiss listener it
 * installs calls showNext, which removes the current entry and schedules the next pass.
 * mCurrentDialog links these steps and stays in the queue until showNext removes it.
 */
package com.lorlanex.android.platform.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Dialog(优先级 )跳出展示，dialog 展示队列
 * 1.新增展示队列中，自动排序
 */

public class PriorityDialogQueue {

    private final static String TAG = "PriorityDialogQueue";
    private final PriorityQueue<PriorityDialog> mQueue;
    private DialogQueueHandler mHandler;
    private final static int MSG_SHOW_DIALOG = 1;
    private PriorityDialog mCurrentDialog;
    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * dialog 消失监听
     */
    public interface OnDialogDismissListener{
        void onDialogDismiss(int priority);
    }


    public PriorityQueue<PriorityDialog> getQueue() {
        return mQueue;
    }

    public boolean isEnableAutoShowDialog() {
        return isEnableAutoShowDialog;
    }

    /**
     * When false, showDialog does nothing. add still enqueues, so dialogs wait until this is
     * re-enabled and another show pass is triggered.
     */
    private boolean isEnableAutoShowDialog = true;

    public void setEnableAutoShowDialog(boolean enableAutoShowDialog) {
        isEnableAutoShowDialog = enableAutoShowDialog;
    }

    public PriorityDialogQueue(int initialCapacity) {
        // Sorts ascending by priority, so 1 comes before 2 and peek returns the smallest number.
        mQueue = new PriorityQueue<>(initialCapacity, new Comparator<PriorityDialog>() {
            @Override
            public int compare(PriorityDialog o1, PriorityDialog o2) {
                if (o1.getPriority() == o2.getPriority()) {
                    return 0;
                } else {
                    return o1.getPriority() < o2.getPriority() ? -1 : 1;
                }
            }
        });
        // Handler() binds to the Looper of the constructing thread. The queue must therefore be
        // built on a Looper thread, and each show pass runs on that thread.
        mHandler = new DialogQueueHandler(this);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    public static class PriorityDialog {
        private int priority;
        private Dialog mDialog;

        /**
         * When false, dismissing this dialog does not advance the queue: the entry stays queued
         * and current, and the listener then sets the flag back to true.
         */
        private boolean isAuToshowNext = true;

        public boolean isAuToshowNext() {
            return isAuToshowNext;
        }

        public void setAuToshowNext(boolean auToshowNext) {
            isAuToshowNext = auToshowNext;
        }

        public PriorityDialog(int priority, Dialog dialog) {
            this.priority = priority;
            this.mDialog = dialog;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public Dialog getDialog() {
            return mDialog;
        }

        public void setDialog(Dialog dialog) {
            this.mDialog = dialog;
        }


        /**
         * The copy keeps the priority and Dialog, but its auto-show flag starts at true.
         */
        public PriorityDialog getClonePriorityDialog() {
            return new PriorityDialog(this.priority, this.mDialog);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PriorityDialog{");
            sb.append("priority=").append(priority);
            sb.append(", mDialog=").append(mDialog);
            sb.append('}');
            return sb.toString();
        }
    }

    public int getDialogSize() {
        if (mQueue != null) {
            return mQueue.size();
        }
        return 0;
    }


    /**
     * 显示dialog
     */
    public void showDialog() {
        try {
            if (!isEnableAutoShowDialog) {
                return;
            }
            PriorityDialog dialog = mQueue.peek();
            if (dialog == null) {
                Log.i(TAG, "showDialog: queue is empty!");
                return;
            }
            if (mCurrentDialog == null) {
                this.mCurrentDialog = dialog;
            } else if (dialog != mCurrentDialog) {
                // A different head whose number is equal to or larger than the current one's is
                // removed from the queue without being shown.
                if (mCurrentDialog.getPriority() <= dialog.getPriority()) {
                    mQueue.poll();
                    return;
                }
                // Example: priority 2 is showing and a priority-1 entry becomes head. Priority 2's
                // listener is cleared before it is dismissed, so that dismissal does not call
                // showNext. Priority 2 stays in the queue and is shown again after priority 1 is
                // dismissed.
                if (mCurrentDialog != null && mCurrentDialog.getDialog().isShowing()) {
                    mCurrentDialog.getDialog().setOnDismissListener(null);
                    mCurrentDialog.getDialog().dismiss();
                }
                this.mCurrentDialog = dialog;
            }
            // A dialog that is already showing is left alone, so repeated passes for the same head
            // do nothing.
            if (!mCurrentDialog.getDialog().isShowing()) {
                mCurrentDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // mCurrentDialog is read when the dismiss happens, not captured here, so
                        // it refers to whichever entry is current at that moment.
                        if (mOnDialogDismissListener != null && mCurrentDialog != null) {
                            mOnDialogDismissListener.onDialogDismiss(mCurrentDialog.getPriority());
                        }

                        if (mCurrentDialog != null) {
                            if (mCurrentDialog.isAuToshowNext()) {
                                showNext();
                            } else {
                                mCurrentDialog.setAuToshowNext(true);
                            }
                        }
                    }
                });
                mCurrentDialog.getDialog().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void hideDialogAndOfferBack() {
        // Marks the entry so its dismissal does not advance. It stays in the queue as
        // mCurrentDialog, and the next show pass shows it again while it is still the head.
        if (mCurrentDialog != null && mCurrentDialog.mDialog != null && mCurrentDialog.mDialog.isShowing()) {
            mCurrentDialog.setAuToshowNext(false);
            mCurrentDialog.mDialog.dismiss();
        }
    }


    /**
     * 显示下一个 dialog
     */
    public void showNext() {
        if (mCurrentDialog != null) {
            // Drops the finished entry so the next peek sees the following one.
            mQueue.remove(mCurrentDialog);
            this.mCurrentDialog = null;
        }
        // Removing any pending message first keeps at most one show pass waiting.
        mHandler.removeMessages(MSG_SHOW_DIALOG);
        mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
    }

    protected void add(PriorityDialog priorityDialog) {
        add(priorityDialog, true);
    }

    protected void add(PriorityDialog priorityDialog, boolean isShow) {
        if (mQueue != null) {
            // Priority works as a unique key: a new entry whose number matches a queued one is
            // logged and discarded, even if it wraps a different Dialog.
            for (PriorityDialog dialog : mQueue) {
                if (dialog != null && priorityDialog != null && dialog.priority == priorityDialog.priority) {
                    Log.d("TAG", "PriorityDialogQueue add 已经有重复的了:");
                    return;
                }
            }
        }
        mQueue.add(priorityDialog);
        if (isShow) {
            mHandler.removeMessages(MSG_SHOW_DIALOG);
            mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
        }

    }

    public void add(int priority, @NonNull Dialog dialog) {
        add(priority, dialog, true);
    }

    public void add(int priority, @NonNull Dialog dialog, boolean isShow) {
        PriorityDialog priorityDialog = new PriorityDialog(priority, dialog);
        add(priorityDialog, isShow);
    }

    public void destroy() {
        // Cancels any pending show pass before the queue is emptied, so no pass runs against the
        // cleared state.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_DIALOG);
        }
        if (mCurrentDialog != null) {
            if (mCurrentDialog.getDialog().isShowing()) {
                mCurrentDialog.getDialog().dismiss();
            }
            mCurrentDialog = null;
        }
        mQueue.clear();

    }

    private static class DialogQueueHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the queue object alive; once the queue is
         * collected, messages do nothing.
         */
        private WeakReference<PriorityDialogQueue> mReference;

        public DialogQueueHandler(PriorityDialogQueue musicDialogQueue) {
            mReference = new WeakReference<PriorityDialogQueue>(musicDialogQueue);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReference == null) {
                return;
            }
            if (msg.what == MSG_SHOW_DIALOG) {
                PriorityDialogQueue musicDialogQueue = mReference.get();
                if (musicDialogQueue != null) {
                    musicDialogQueue.showDialog();
                }
            }
        }
    }

}
