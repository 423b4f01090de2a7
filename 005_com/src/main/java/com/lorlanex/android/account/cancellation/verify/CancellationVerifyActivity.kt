/*
 * First step of closing an account: shows the closure agreement in a web view and a tappable
 * notice link, and after the user ticks the checkbox and submits, asks the presenter whether the
 * account may be closed. The presenter, built on a Retrofit IApi, answers through onVerifySuccess,
 * which moves on to SMS code entry, or onVerifyFailure, which logs and shows a toast. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.lorlanex.android.account.cancellation.verify

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorlanex.android.account.R
import com.lorlanex.android.account.api.IApi
import com.lorlanex.android.account.databinding.AccountActivityCancellationVerifyBinding
import com.lorlanex.android.account.util.UserStore
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.repository.RepositoryFactory
import com.lorlanex.android.service.AppRouter
import com.lorlanex.android.service.ServiceFactory
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.YLog

@RouterUri(path = ["/cancellationVerify"])
class CancellationVerifyActivity : BaseActivity(), CancellationVerifyContract.CancellationVerifyMvpView {

    /**
     * Set in onCreate before any click can reach the submit listener, so the lateinit is filled by
     * the time verifyCancellable runs.
     */
    private lateinit var presenter: CancellationVerifyContract.CancellationVerifyMvpPresenter<CancellationVerifyContract.CancellationVerifyMvpView>

    private lateinit var binding: AccountActivityCancellationVerifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountActivityCancellationVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.loadUrl(getString(R.string.account_cancellation_protocol_url))

        // Each change of the checkbox sets the submit button's enabled state to match it; the
        // starting state comes from the layout.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tvSubmit.isEnabled = isChecked
        }

        binding.tvSubmit.setOnClickListener {
            // Sends the account service's hqToken, not the passport, as the token for the check.
            presenter.verifyCancellable(ServiceFactory.getAccountService().hqToken)
        }

        // The Retrofit client is made here with its own base URL rather than the shared account
        // repository.
        presenter = CancellationVerifyMvpPresenterImpl(RepositoryFactory.getInstance().newRetrofitCreate("https://japi.example", IApi::class.java))
        presenter.onAttach(this)

        setupProtocol()
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Moves to code entry under the operation name userLogoff with the stored user's id.
     */
    override fun onVerifySuccess() {
        CancellationVerifyCodeInputActivity.start(this, "userLogoff", UserStore.getInstance().user.id)
    }

    override fun onVerifyFailure(throwable: Throwable) {
        YLog.error(this, "onVerifyFailure: ", throwable)
        ToastUtil.showMessageWithFail(this, throwable.message)
    }

    private fun setupProtocol() {
        val protocolTips = findViewById<TextView>(R.id.tv_protocol)
        // Without LinkMovementMethod the ClickableSpan below would never receive taps.
        protocolTips.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder("我已阅读并同意")
        // The notice text from resources is the only styled part; the leading prefix stays plain.
        val spannableString = SpannableString(getString(R.string.account_cancellation_notice))
        // 尾部
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.account_theme_primary_color)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tapping anywhere on the notice text opens its URL in the app browser.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppRouter.startBrowser(widget.context, getString(R.string.account_cancellation_notice_url))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the theme colour but drops the default link underline.
                ds.isUnderlineText = false
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(spannableString)

        protocolTips.text = builder
    }
}
