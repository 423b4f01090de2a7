// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu;

import android.app.Activity;
import android.content.Intent;

/** Tells the live room how a payment the host made ended: an app-internal broadcast. */
public class PayBroadcast {
    public static final String ACTION_ALIPAY_RESULT = "com.edu24ol.edu.ALIPAY_RESULT";
    public static final String EXTRA_RESULT = "result";

    public enum Result {
        Success, Cancel, Waiting, Fail
    }

    public static void notifyAliPayResult(Activity activity, Result result) {
        activity.sendBroadcast(new Intent(ACTION_ALIPAY_RESULT)
                .setPackage(activity.getPackageName())
                .putExtra(EXTRA_RESULT, result.name()));
    }
}
