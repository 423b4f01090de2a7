/*
 * Runs a one-key login for an activity and passes the provider's callbacks on to the caller's
 * IOneKeyLoginListener. Each start builds a new provider from the factory and initialises it with
 * the exam id. If a UI factory was given, it also attaches a UI built with the configured user and
 * privacy protocol URLs. Successful logins go through one LoginResultHandleDelegate created with
 * the helper.
 */
package com.lorlanex.android.account.onekeylogin

import android.app.Activity
import com.lorlanex.android.account.AccountConfig
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.account.ui.activity.LoginResultHandleDelegate
import com.lorlanex.android.account.util.AccountPrefUtils
import com.lorlanex.android.onekeylogin.core.IOneKeyLoginListener
import com.lorlanex.android.onekeylogin.core.OnOneKeyLoginProviderListener
import com.lorlanex.android.onekeylogin.core.OneKeyLoginProviderFactory
import com.lorlanex.android.onekeylogin.core.OneKeyLoginUIFactory

class OneKeyLoginHelper<UI>(
        private val activity: Activity,
        private val uiFactory: OneKeyLoginUIFactory<UI>?,
        private val oneKeyLoginProviderFactory: OneKeyLoginProviderFactory<UserResponseRes, UI>,
        private val needFinish: Boolean = false
) {

    /**
     * Created once with the activity and needFinish, so every start on this helper reuses the same
     * delegate.
     */
    private val loginResultHandleDelegate =
            LoginResultHandleDelegate.create(activity, needFinish, 3)

    fun start(intentExamId: String?, iOneKeyLoginListener: IOneKeyLoginListener) {
        val oneKeyLoginProvider = oneKeyLoginProviderFactory.create()
        oneKeyLoginProvider.init(activity, intentExamId)
        // Without a UI factory, no UI is set on the provider.
        uiFactory?.let {
            oneKeyLoginProvider.setUI(
                    it.createUI(
                            activity,
                            AccountConfig.getConfig().userProtocolUrl,
                            AccountConfig.getConfig().privateProtocolUrl
                    )
            )
        }
        oneKeyLoginProvider.setOnOneKeyLoginListener(object : OnOneKeyLoginProviderListener<UserResponseRes> {
            override fun onSwitchLogin() {
                iOneKeyLoginListener.onSwitchLogin()
            }

            override fun onCancel() = iOneKeyLoginListener.onCancel()

            override fun onFailure(message: String?) = iOneKeyLoginListener.onFailure(message)

            // The protocol flag is stored and the result handled before the caller hears of
            // success.
            override fun onLoginSuccess(result: UserResponseRes?) {
                AccountPrefUtils.setAcceptServiceProtocol(activity, 1)
                loginResultHandleDelegate.onHandleLoginResult(result)
                iOneKeyLoginListener.onLoginSuccess()
            }

            // Only the throwable's message is passed on, and it may be null.
            override fun onLoginFailure(e: Throwable) = iOneKeyLoginListener.onLoginFailure(e.message)

            // The listener has no callback for this case, so it reaches the caller as onFailure
            // with a fixed text.
            override fun onNoSupport() = iOneKeyLoginListener.onFailure("no support")

            override fun onAuthPageOpen() = iOneKeyLoginListener.onAuthPageOpen()

            override fun onAuthPageClose() = iOneKeyLoginListener.onAuthPageClose()
        })
        oneKeyLoginProvider.startLogin(activity)
    }

    interface OnOneKeyLoginHelperListener {
        fun onSwitchLogin()
        fun onCancel()
        fun onNoSupport()
        fun onFailure(message: String?)
    }

}
