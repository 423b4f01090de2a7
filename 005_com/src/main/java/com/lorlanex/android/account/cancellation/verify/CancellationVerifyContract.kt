/*
 * Declares the first closure step: the presenter checks with a token whether the account may be
 * closed and answers through the two view callbacks.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

interface CancellationVerifyContract {

    interface CancellationVerifyMvpView : MvpView {

        fun onVerifySuccess()

        fun onVerifyFailure(throwable: Throwable)
    }

    interface CancellationVerifyMvpPresenter<V : MvpView> : MvpPresenter<V> {

        fun verifyCancellable(token: String)

    }
}
