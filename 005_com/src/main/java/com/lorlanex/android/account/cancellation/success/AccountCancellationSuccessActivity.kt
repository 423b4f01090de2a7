/*
 * Screen shown after an account has been closed; its one button sends the user home through
 * AppRouter, and the companion start opens it with a plain Intent carrying no extras.
 */
package com.lorlanex.android.account.cancellation.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorlanex.android.account.R
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.service.AppRouter

class AccountCancellationSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity_cancellation_success)
        // Uses the clicked view's context to reach the home screen.
        findViewById<View>(R.id.tv_go_home).setOnClickListener {
            AppRouter.startHome(it.context, 0)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {

            val starter = Intent(context, AccountCancellationSuccessActivity::class.java)
            context.startActivity(starter)
        }
    }
}
