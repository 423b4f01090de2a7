/*
 * Second step of closing an account, reusing the SMS code input screen of VerifyCodeInputActivity.
 * When the code is complete a confirm dialog appears; confirming passes the stored passport and
 * the code to the presenter, which calls the user API. Success clears the local user, announces
 * logout, opens the success screen and closes this one; failure logs and shows a toast.
 */
package com.lorlanex.android.account.cancellation.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity
import com.lorlanex.android.account.repo.AccountRepoFactory
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity
import com.lorlanex.android.account.util.EventUtils
import com.lorlanex.android.account.util.UserStore
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.yy.android.educommon.log.YLog

class CancellationVerifyCodeInputActivity : VerifyCodeInputActivity(), CancellationVerifyCodeInputContract.CancellationVerifyCodeInputMvpView {

    private lateinit var presenter: CancellationVerifyCodeInputContract.CancellationVerifyCodeInputMvpPresenter<CancellationVerifyCodeInputContract.CancellationVerifyCodeInputMvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CancellationVerifyCodeInputMvpPresenterImpl(AccountRepoFactory.getInstance().userApi)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Label of the operation this code input serves.
     */
    override fun getOptStrDesc(): String = "账号注销"

    /**
     * Cancelling the dialog closes the whole screen, so the user has to start closure again.
     */
    override fun onHandleInputCompleted(charSequence: CharSequence?) {
        CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage("注销账号成功后将不可撤回，确定注销此账号吗？")
                .setLeftButton("取消", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {
                        finish()
                    }
                })
                .setRightButton("注销", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {

                        // A null input reaches verify as the text null, since toString on a
                        // nullable gives that string.
                        presenter.verify(UserStore.getInstance().user.passport, charSequence.toString())
                    }
                })
                .show()
    }

    override fun onVerifyFailure(throwable: Throwable) {
        YLog.error(this, "onVerifyFailure: ", throwable)
        ToastUtil.showMessageWithFail(this, throwable.message)
    }

    /**
     * The user is cleared and the logout event sent before the success screen opens, so nothing
     * later sees the old session.
     */
    override fun onVerifySuccess() {
        hideKeyBroad()
        // 清空用户信息
        UserStore.getInstance().clearUser(this)
        EventUtils.sendLogoutMessage()
        // 注销成功
        AccountCancellationSuccessActivity.start(this)
        finish()
    }

    /**
     * Reports that no SMS code has been fetched yet for this screen.
     */
    override fun isAlreadyGetSmsCode(): Boolean = false

    companion object {
        @JvmStatic
        fun start(context: Context, opt: String, uid: Long) {
            val starter = Intent(context, CancellationVerifyCodeInputActivity::class.java)
                    .putExtra("extra_opt", opt)
                    .putExtra("extra_uid", uid)
            context.startActivity(starter)
        }
    }
}
