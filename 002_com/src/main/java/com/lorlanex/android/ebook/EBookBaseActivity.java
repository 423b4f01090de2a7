/*
 * Base activity that gives subclasses a Handler routing messages to onHandleMessage. The handler
 * holds the activity only through a weak reference, so a queued message does not keep a destroyed
 * activity reachable. Subclasses override the empty hook to act on messages.
 */
package com.lorlanex.android.ebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.base.module.ModuleBaseActivity;

import java.lang.ref.WeakReference;

public class EBookBaseActivity extends ModuleBaseActivity {

    /**
     * Runs on the handler's looper thread for each delivered message; the default ignores it.
     */
    protected void onHandleMessage(@Nullable Activity currentActivity, @NonNull Message msg) {
    }

    public static class UIHandler extends Handler {
        /**
         * 弱引用，防止内存泄露
         */
        private WeakReference<EBookBaseActivity> mRef;

        public UIHandler(EBookBaseActivity currentActivity) {
            mRef = new WeakReference<>(currentActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // After the activity is collected get returns null and the message is dropped.
            final EBookBaseActivity currentActivity = mRef.get();
            if (currentActivity != null) {
                currentActivity.onHandleMessage(currentActivity, msg);
            }
        }
    }

}
