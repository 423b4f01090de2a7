/*
 * Declares the view callbacks and presenter call for confirming account closure with an SMS code;
 * verify answers through onVerifySuccess or onVerifyFailure.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

interface CancellationVerifyCodeInputContract {

    interface CancellationVerifyCodeInputMvpView : MvpView {

        fun onVerifyFailure(throwable: Throwable)

        fun onVerifySuccess()
    }

    interface CancellationVerifyCodeInputMvpPresenter<V : MvpView> : MvpPresenter<V> {

        fun verify(token: String, smsCode: String)

    }
}
