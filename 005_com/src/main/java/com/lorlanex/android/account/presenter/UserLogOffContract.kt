/*
 * Declares the log-off contract: the presenter takes an SMS code and a token, and the view hears
 * of success or of failure with a throwable.
 */
package com.lorlanex.android.account.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

/**
 * 注销
 */
interface UserLogOffContract {

    interface UserLogOffMvpPresenter<V: MvpView> : MvpPresenter<V>{

        fun logOff(smsCode: String, token: String)
    }

    interface UserLogOffMvpView : MvpView {
        fun onLogOffFailure(throwable: Throwable)
        fun onLogOffSuccess()
    }
}
