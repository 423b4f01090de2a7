/*
 * Sends the closure request with token and SMS code through IUserApi.logOff and turns the reply
 * into one of the two view callbacks, with a loading state tied to the view and the subscription
 * kept in compositeSubscription.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.account.repo.IUserApi
import com.lorlanex.android.platform.exception.HqException
import com.lorlanex.android.platform.kt.toSubscribeWithLoading
import com.lorlanex.android.platform.mvp.BaseMvpPresenter

class CancellationVerifyCodeInputMvpPresenterImpl<V : CancellationVerifyCodeInputContract.CancellationVerifyCodeInputMvpView>(private val userApi: IUserApi) : BaseMvpPresenter<V>(), CancellationVerifyCodeInputContract.CancellationVerifyCodeInputMvpPresenter<V> {

    override fun verify(token: String, smsCode: String) {
        userApi.logOff(token, smsCode).toSubscribeWithLoading(
                compositeSubscription,
                mvpView,
                {
                    // A reply that arrives but is not successful becomes an HqException holding
                    // the server message, so the view handles it like a request error from the
                    // second lambda.
                    if (it.isSuccessful) {
                        mvpView.onVerifySuccess()
                    } else {
                        mvpView.onVerifyFailure(HqException(it.message))
                    }
                },
                {
                    mvpView.onVerifyFailure(it)
                })
    }
}
