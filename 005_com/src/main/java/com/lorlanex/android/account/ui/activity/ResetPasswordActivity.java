/*
 * Runs the reset-password screen: the user types an 11-character phone number and taps the code
 * label, and the activity asks its presenter whether that user exists. On success it keeps the
 * returned uid, requests an SMS code for the "resetpwd" operation and starts a 60-second
 * countdown. The finish button is enabled once the code has 6 characters and the password at least
 * 8; a tap checks the password locally, then sends uid, code and password to the presenter.
 * mUserId and mCountingDown are the shared state that gate both buttons, and presenter results
 * come back through the contract's View methods.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.RegExpUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View {

    private static final String TAG = "ResetPasswordActivity";

    private static final String PASSWORD_REGEX = "[\\dA-Za-z_]{6,20}";

    /**
     * Launches with no extras; everything the screen needs is typed in by the user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(starter);
    }

    private EditText mPhoneEt;
    private EditText mPasswordEt;
    private EditText mVerifyCodeEt;
    private TextView mGetVerifyCodeTv;
    private CountDownTimer mCountDownTimer;
    private Button mFinishBtn;

    private ResetPasswordPresenter mPresenter;

    /**
     * Set by a successful user-exist check and cleared to 0 whenever the phone text changes. The
     * finish button refuses to submit while it is not positive.
     */
    private long mUserId;

    /**
     * True from a successful code request until the timer finishes, so editing the phone number
     * during the countdown cannot re-enable the code label.
     */
    private boolean mCountingDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_reset_password);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhoneEt = (EditText) findViewById(R.id.et_phone);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mVerifyCodeEt = (EditText) findViewById(R.id.et_verify_code);
        mGetVerifyCodeTv = (TextView) findViewById(R.id.tv_get_verify_code);
        // Both start disabled until input makes them usable: the phone watcher enables the code
        // label and mTextWatcher the finish button.
        mGetVerifyCodeTv.setEnabled(false);
        mFinishBtn = (Button) findViewById(R.id.btn_finish);
        mFinishBtn.setEnabled(false);
        // The extra millisecond makes the first tick, fired at start with about 60001 ms left,
        // show 60 rather than 59 after the integer division by 1000.
        mCountDownTimer = new CountDownTimer(60 * 1000 + 1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetVerifyCodeTv.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mCountingDown = false;
                mGetVerifyCodeTv.setEnabled(true);
                mGetVerifyCodeTv.setText(R.string.get_verify_code);
            }
        };

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the uid from an earlier check, so a changed number needs a fresh
                // check before the finish button will submit.
                mUserId = 0;
                // Example: 10 characters, or 11 while the countdown runs, leaves the label
                // disabled; 11 with no countdown enables it.
                mGetVerifyCodeTv.setEnabled(s.length() == 11 && !mCountingDown);
            }
        });

        mGetVerifyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userInfo = mPhoneEt.getText().toString();
                mPresenter.checkUserExist(userInfo);
                // Disabled while the check and code request are in flight; the failure callbacks
                // re-enable it, and after a successful request it stays off until the countdown's
                // onFinish.
                mGetVerifyCodeTv.setEnabled(false);
                StatAgent.onSensorsEvent(v.getContext(), "getSMSCode",
                        "serviceType", "找回密码");
            }
        });

        mPasswordEt.addTextChangedListener(mTextWatcher);
        mVerifyCodeEt.addTextChangedListener(mTextWatcher);

        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive uid is only set by onCheckUserExistSuccess and is cleared by any
                // phone edit.
                if (mUserId > 0) {
                    String phone = mPhoneEt.getText().toString();
                    String smsCode = mVerifyCodeEt.getText().toString();
                    String password = mPasswordEt.getText().toString();
                    // Checks run in this order and stop at the first failure, focusing the field
                    // at fault; the minimum password length was already enforced by mTextWatcher
                    // before the button could be tapped.
                    if (phone.length() != 11) {
                        setErrorMessage(getString(R.string.require_phone_number));
                        mPhoneEt.requestFocus();
                        return;
                    } else if (RegExpUtils.containsSpaceChar(password)) {
                        setErrorMessage("密码不能含有空格");
                        mPasswordEt.requestFocus();
                        return;
                    } else if (RegExpUtils.containsChinese(password)) {
                        setErrorMessage("密码不能含有汉字和中文标点符号");
                        mPasswordEt.requestFocus();
                        return;
                    } else if (! RegExpUtils.isStrongPassword(password)) {
                        setErrorMessage("密码必须同时包含大小写字母和数字");
                        mPasswordEt.requestFocus();
                        return;
                    }
                    mPresenter.resetPassword(mUserId, smsCode, password);
                } else {
                    ToastUtil.showMessage(v.getContext(), R.string.message_phone_check_failure);
                }
            }
        });

        // Created last in onCreate; the listeners above only reach it on a click, after this line
        // has run.
        mPresenter = new ResetPasswordPresenter(AccountRepoFactory.getInstance().getUserApi(), this);
    }

    /**
     * As a field initializer it exists before onCreate attaches it to the password and code
     * fields. Example: code "123456" with password "abcdefgh" enables the button, while a
     * 5-character code or a 7-character password keeps it disabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            String verifyCode = mVerifyCodeEt.getText().toString();
            String password = mPasswordEt.getText().toString();
            mFinishBtn.setEnabled(verifyCode.length() == 6 && password.length() >= 8);
        }
    };

    @Override
    public void onCheckUserExistSuccess(UserResponseRes responseRes) {
        // Stores the uid for the finish button and at once asks for an SMS code by uid, passing no
        // phone number.
        mUserId = responseRes.data.uid;
        mPresenter.getVerifyCode(null, mUserId, "resetpwd");
    }

    @Override
    public void onCheckUserExistFailure(Throwable throwable) {
        Log.e(TAG, "onCheckUserExistFailure: ", throwable);
        mGetVerifyCodeTv.setEnabled(true);
        // HqException carries a server message fit to show, including those the presenter builds
        // from unsuccessful responses; other errors get a generic text.
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.account_unknown_exception);
        }
    }

    @Override
    public void onResetPasswordSuccess(UserResponseRes responseRes) {
        ToastUtil.showMessage(this, R.string.message_reset_password_success);
        finish();
    }

    @Override
    public void onResetPasswordFailure(Throwable throwable) {
        Log.e(TAG, "onResetPasswordFailure: ", throwable);
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_reset_password_failure);
        }
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // Set before the timer starts so the phone watcher will not re-enable the label while it
        // ticks.
        mCountingDown = true;
        mCountDownTimer.start();
        mVerifyCodeEt.requestFocus();
        ToastUtil.showMessage(this, R.string.message_get_verify_success);
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable throwable) {
        Log.e(TAG, "onGetVerifyCodeFailure: ", throwable);
        mGetVerifyCodeTv.setEnabled(true);
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_get_verify_failure);
        }
    }

    @Override
    public void setPresenter(GetVerifyCodeContract.Presenter presenter) {
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so a finishing activity gets no UI
        // updates.
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDismissProgressDialog() {
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void onShowProgressDialog() {
        ProgressDialogUtil.show(this);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("examinationID", ServiceFactory.getAppService().
                getIntentIdString(this.getApplicationContext()));
        return jsonObject;
    }

    private void setErrorMessage(String message) {
        ToastUtil.showMessage(this, message);
    }
}
