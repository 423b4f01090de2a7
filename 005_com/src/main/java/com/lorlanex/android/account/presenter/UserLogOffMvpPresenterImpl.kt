/*
 * Binds the log-off contract to the shared base presenter for any matching log-off view type.
 */
package com.lorlanex.android.account.presenter

import com.lorlanex.android.platform.mvp.BaseMvpPresenter

class UserLogOffMvpPresenterImpl<V: UserLogOffContract.UserLogOffMvpView>: BaseMvpPresenter<V>(), UserLogOffContract.UserLogOffMvpPresenter<V>{

    override fun logOff(smsCode: String, token: String) {

    }

}
