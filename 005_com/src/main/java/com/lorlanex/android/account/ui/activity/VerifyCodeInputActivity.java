/*
 * Hosts the SMS-code entry step of a phone login: the phone number, operation name, uid and
 * protocol choice arrive as intent extras, the code is typed into a VerificationCodeEditText, and
 * a completed entry goes straight to the login presenter. A separate GetVerifyCodePresenter
 * handles resend requests, with a 60-second countdown on the resend button between them; both
 * presenters report back to this activity. Subclasses can change the event label, the input
 * handling and whether a code is requested on entry through protected methods.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.presenter.GetVerifyCodePresenter;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.VerificationAction;
import com.lorlanex.android.account.ui.widget.VerificationCodeEditText;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.metrics.MetricsReportUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

import java.util.Set;

/**
 * 验证码输入Activity
 */
@RouterUri(path = {"/verifyCodeInput"})
public class VerifyCodeInputActivity extends BaseLoginActivity implements VerifyCodeInputContract.View {

    private static final String TAG = "VerifyCodeInputActivity";

    private Button mGetVerifyCodeBtn;
    private CountDownTimer mCountDownTimer;
    private GetVerifyCodePresenter mGetVerifyCodePresenter;
    private VerifyCodeInputPresenter mVerifyCodeInputPresenter;

    public static void showActivity(Context context, String phoneNumber, boolean isAcceptServiceProtocol) {
        Intent intent = new Intent(context, VerifyCodeInputActivity.class);
        intent.putExtra("extra_phone_number", phoneNumber);
        intent.putExtra("extra_accept_service_protocol", isAcceptServiceProtocol);
        context.startActivity(intent);
    }

    private VerificationCodeEditText mVerificationCodeEditText;

    private String mPhoneNumber;
    private boolean mAcceptServiceProtocol;

    // Operation name sent with code requests; becomes "login" when the "extra_opt" extra is
    // missing or empty, and showActivity sets neither it nor "extra_uid".
    private String mOptStr;
    // Uid for code requests, 0 when the "extra_uid" extra is absent.
    private long mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_verify_code_input);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView phoneNumberView = (TextView) findViewById(R.id.verify_code_desc_second_view);
        mVerificationCodeEditText = (VerificationCodeEditText) findViewById(R.id.verify_code_input_layout);

        mOptStr = getIntent().getStringExtra("extra_opt");
        if (TextUtils.isEmpty(mOptStr)) {
            mOptStr = "login";
        }
        mUid = getIntent().getLongExtra("extra_uid", 0);

        mPhoneNumber = getIntent().getStringExtra("extra_phone_number");
        // Defaults to true when the extra is missing.
        mAcceptServiceProtocol = getIntent().getBooleanExtra("extra_accept_service_protocol", true);
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            phoneNumberView.setText(
                    "验证码已发送至：" + mPhoneNumber);
        }
        mGetVerifyCodeBtn = (Button) findViewById(R.id.retry_phone_code_view);
        mGetVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        mGetVerifyCodePresenter = new GetVerifyCodePresenter(AccountRepoFactory.getInstance().getUserApi(), this);
        mVerifyCodeInputPresenter = new VerifyCodeInputPresenter(AccountRepoFactory.getInstance().getUserApi(), this);
        // Same 60001 ms length as the reset screen, so the first tick reads 60 after integer
        // division.
        mCountDownTimer = new CountDownTimer(60 * 1000 + 1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVerifyCodeBtn.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetVerifyCodeBtn.setEnabled(true);
                mGetVerifyCodeBtn.setText(getString(R.string.get_verify_code));
            }
        };

        mVerificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                onHandleInputCompleted(s);
            }
        });

        // Focus and the soft keyboard are requested 200 ms later rather than inside onCreate,
        // giving the field time to be attached to the window.
        mVerificationCodeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {

                mVerificationCodeEditText.setFocusable(true);
                mVerificationCodeEditText.setFocusableInTouchMode(true);
                mVerificationCodeEditText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mVerificationCodeEditText, 0);
            }
        }, 200);

        // 已获取过验证码则直接倒计时，否则自动获取验证码
        if (isAlreadyGetSmsCode()) {
            // This class always takes this branch because isAlreadyGetSmsCode returns true; the
            // button stays disabled until the countdown's onFinish.
            mGetVerifyCodeBtn.setEnabled(false);
            mCountDownTimer.start();
        } else {
            getVerifyCode();
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Disabled until the failure callback or the countdown re-enables it, which stops
        // duplicate requests.
        mGetVerifyCodeBtn.setEnabled(false);
        mGetVerifyCodePresenter.getVerifyCode(mPhoneNumber, mUid, mOptStr);
        StatAgent.onSensorsEvent(this, "getSMSCode",
                "serviceType", getOptStrDesc());
    }

    // Label sent with the getSMSCode event; overridable for other operations.
    protected String getOptStrDesc() {
        return "短信登陆";
    }

    /**
     * 输入完成, 立即请求登录接口
     */
    protected void onHandleInputCompleted(CharSequence charSequence) {
        // Example: intent ids {"a","b"} join to "a,b" in the set's iteration order; a null or
        // empty set sends an empty string.
        String totalIntentIds = "";
        IAppService appService = ServiceFactory.getAppService();
        Set<String> intentIds = appService.getIntentIds(VerifyCodeInputActivity.this);

        if (intentIds != null && intentIds.size() > 0) {
            totalIntentIds = TextUtils.join(",", intentIds);
        }
        // The code is passed as typed, with the phone number from the intent; no length check
        // happens here, since the widget decides when input is complete.
        mVerifyCodeInputPresenter.login(mPhoneNumber, charSequence.toString(), totalIntentIds);
        StatAgent.onSensorsEvent(this, "clickSMSLoginButton");
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // The button was disabled in getVerifyCode and stays so while the timer runs.
        mCountDownTimer.start();
        ToastUtil.showMessage(this, R.string.message_get_verify_success);
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable throwable) {
        mGetVerifyCodeBtn.setEnabled(true);
        YLog.error(TAG, "onGetVerifyCodeFailure: ", throwable);
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_get_verify_failure);
        }
        MetricsReportUtils.reportLoginTraceAndStatistics(-1, "获取验证码失败，" + throwable.getMessage(), 1);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick touches the button after destruction.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void setPresenter(GetVerifyCodeContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        // Presenters check this before delivering results, so callbacks stop once finish() has
        // been called.
        return !isFinishing();
    }

    @Override
    public void onLoginSuccess(UserResponseRes responseRes) {
        // Stores 1 when the protocol was accepted and 2 otherwise, before handing the response to
        // the base class.
        AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(),
                mAcceptServiceProtocol ? 1 : 2);
        onHandleLoginResult(responseRes);
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        YLog.error(TAG, "onLoginFailure: ", throwable);
        // Unlike code-request failures, any login error shows the same generic message; the
        // throwable's text goes only to the log and metrics.
        ToastUtil.showMessage(this, R.string.account_login_unknown_exception);
        MetricsReportUtils.reportLoginTraceAndStatistics(-1, throwable.getMessage(), 1);
    }

    @Override
    public void onShowProgressDialog() {
        ProgressDialogUtil.show(this);
    }

    @Override
    public void onDismissProgressDialog() {
        ProgressDialogUtil.dismiss();
    }

    protected boolean isAlreadyGetSmsCode() {
        // Returning true makes onCreate start the countdown instead of requesting a code; a
        // subclass returning false gets an automatic request on entry.
        return true;
    }

    public void hideKeyBroad() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard opened by the delayed focus request in onCreate, using the code
        // field's window token.
        inputManager.hideSoftInputFromWindow(mVerificationCodeEditText.getWindowToken(), 0);
    }
}
