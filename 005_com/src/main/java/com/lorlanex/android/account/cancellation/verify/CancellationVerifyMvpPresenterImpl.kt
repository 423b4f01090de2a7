/*
 * Asks the server whether the account behind a token may be cancelled, then tells the view the
 * result. The request runs under the presenter's subscription set and shows a loading state.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.account.api.IApi
import com.lorlanex.android.platform.exception.HqException
import com.lorlanex.android.platform.kt.toSubscribeWithLoading
import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.repository.base.BooleanRes

class CancellationVerifyMvpPresenterImpl<V : CancellationVerifyContract.CancellationVerifyMvpView>(
    private val iApi: IApi
) : BaseMvpPresenter<V>(), CancellationVerifyContract.CancellationVerifyMvpPresenter<V> {

    override fun verifyCancellable(token: String) {
        iApi.userCanLogoff(token)
            .toSubscribeWithLoading(
                compositeSubscription, mvpView,
                { boolRes: BooleanRes ->
                    if (boolRes.isSuccessful()) {
                        mvpView.onVerifySuccess()
                    } else {
                        // The server's refusal message, without its code, is wrapped in
                        // HqException. A refusal and a request error both end in onVerifyFailure.
                        mvpView.onVerifyFailure(HqException(boolRes.messageWithoutCode))
                    }
                }, { throwable ->
                    mvpView.onVerifyFailure(throwable)
                })
    }
}
