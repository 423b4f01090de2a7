// Stand-in for the Alipay SDK (a payment service, not served here), written for this project: only what the project's code uses.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Nothing is paid here: every payment ends unpaid, with Alipay's "payment failed" status 4000.
 */
public class PayTask {
    public static final String NOT_PAID = "resultStatus={4000};memo={not paid: no payment service here};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return NOT_PAID;
    }
}
