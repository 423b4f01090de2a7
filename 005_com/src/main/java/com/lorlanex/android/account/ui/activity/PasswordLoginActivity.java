/*
 * Drives the password login screen. The login button is enabled only while both the username and
 * password fields are non-empty. A tap is accepted only when the protocol checkbox is ticked, and
 * then the credentials go to a PasswordLoginPresenter. The presenter reports back through the
 * contract callbacks: it shows and dismisses a progress dialog, then calls onLoginSuccess or
 * onLoginFailure. On success the screen routes either to phone binding or to the inherited
 * onHandleLoginResult, depending on phone verification, the forced-password-change flag and
 * whether two-step verification can be skipped. A keyboard listener moves the protocol block
 * between the bottom of the screen and a spot just under the forgot-password link.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.databinding.AccountActivityPasswordLoginBinding;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.metrics.MetricsReportUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.SoftKeyBoardListener;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.service.AppRouter;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

/**
 * @Description 密码登录
 */
@RouterUri(path = {"/passwordLogin"})
public class PasswordLoginActivity extends BaseLoginActivity implements View.OnClickListener,
        PasswordLoginContract.View {

    private static final String TAG = "PasswordLoginActivity";

    private EditText mUsernameEt;
    private EditText mPasswordEt;
    private Button mLoginView;
    private CheckBox mCheckBox;
    // Created in onCreate with the user API from the repo factory; every login request from this
    // screen goes through it.
    private PasswordLoginPresenter mPresenter;
    // View binding inflated in onCreate; it supplies the root view and protocolLayout, whose
    // constraints the keyboard listener rewrites.
    private AccountActivityPasswordLoginBinding mBinding;

    // 是否需要二次验证登录
    private boolean mNeedDoubleCheck = true;

    // Launches the screen with an explicit two-step flag; passing false makes
    // isNoNeedTwoStepVerification return true whatever the other conditions are.
    public static void start(Context context, boolean needDoubleCheck) {
        Intent starter = new Intent(context, PasswordLoginActivity.class);
        starter.putExtra("need_double_check", needDoubleCheck);
        context.startActivity(starter);
    }

    // Launches without the extra, so onCreate falls back to the default and mNeedDoubleCheck stays
    // true.
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = AccountActivityPasswordLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Defaults to true when the extra is absent, as it is after showActivity.
        mNeedDoubleCheck = getIntent().getBooleanExtra("need_double_check", true);
        setupProtocol();
        mCheckBox = findViewById(R.id.checkBox);
        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        mLoginView = findViewById(R.id.btn_finish);
        mLoginView.setOnClickListener(this);
        View forgetPassView = findViewById(R.id.pass_login_forget_pass_view);
        forgetPassView.setOnClickListener(this);
        mUsernameEt = findViewById(R.id.et_username);
        mPasswordEt = findViewById(R.id.et_password);
        // Constructing the presenter also calls setPresenter on this activity, which ignores it;
        // this field is the reference actually used for login.
        mPresenter = new PasswordLoginPresenter(AccountRepoFactory.getInstance().getUserApi(), this);
        // Both fields share one watcher, which rechecks both contents on any edit. Before the
        // first edit, the button keeps whatever enabled state it starts with.
        mUsernameEt.addTextChangedListener(mTextWatcher);
        mPasswordEt.addTextChangedListener(mTextWatcher);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Keyboard shown: detach the protocol block from the parent bottom (-1 is UNSET)
                // and anchor its top 15dp below the forgot-password link instead.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.protocolLayout.getLayoutParams();
                layoutParams.bottomToBottom = -1;
                layoutParams.topToBottom = R.id.pass_login_forget_pass_view;
                layoutParams.topMargin = DisplayUtils.dip2px(getApplicationContext(), 15.0F);
                mBinding.protocolLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                // Keyboard hidden: pin the block back to the parent bottom (0 is PARENT_ID) and
                // drop the top anchor. The 15dp top margin stays set but has no top constraint to
                // act on.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.protocolLayout.getLayoutParams();
                layoutParams.bottomToBottom = 0;
                layoutParams.topToBottom = -1;
                mBinding.protocolLayout.setLayoutParams(layoutParams);
            }
        });
    }

    // Initialized when the activity object is constructed, before onCreate runs, so it is non-null
    // when registered on the fields.
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields rather than s, because the same watcher serves both. For example,
            // username "a" with an empty password disables the button, and typing any password
            // character enables it.
            String pwd = mPasswordEt.getText().toString();
            String username = mUsernameEt.getText().toString();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(username)) {
                mLoginView.setEnabled(false);
            } else {
                mLoginView.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            // The keyboard is hidden even when the checkbox test below rejects the tap.
            UIUtil.hideKeyBoard(v.getContext(), v);
            // Agreement is required: without it only a toast appears and no request is made.
            if (!mCheckBox.isChecked()) {
                ToastUtil.showMessage(v.getContext(), R.string.account_login_protocol_message);
                return;
            }
            String pwd = mPasswordEt.getText().toString();
            String username = mUsernameEt.getText().toString();
            // Asynchronous; the result arrives later through onLoginSuccess or onLoginFailure, so
            // the stat event below fires before any response.
            mPresenter.login(username, pwd);
            StatAgent.onSensorsEvent(v.getContext(), "clickLoginButton");
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.pass_login_forget_pass_view) {
            ResetPasswordActivity.start(v.getContext());
        }
    }

    @Override
    public void onLoginSuccess(UserResponseRes userResponseRes) {
        // An unverified phone takes precedence over every other flag: go to phone binding and
        // close this screen.
        if (!userResponseRes.isMobileVerified()) {
            BindPhoneNumActivity.showActivity(this, userResponseRes);
            finish();
            return;
        }

        // Normal path: pass the response and the password to the inherited handler. The password
        // is read from the field now, when the response arrives, not at tap time.
        if (!userResponseRes.isForceModifyPassword()) {
            String pwd = mPasswordEt.getText().toString();
            onHandleLoginResult(userResponseRes, pwd);
        } else {
            // Forced password change: continue only if two-step verification can be skipped, and
            // record protocol acceptance first; otherwise go to phone binding. The skip window is
            // 2592000000 ms = 30 × 86,400,000 ms, counted from the stored last verification time.
            if (isNoNeedTwoStepVerification(userResponseRes)) {
                AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(), 1);
                String pwd = mPasswordEt.getText().toString();
                onHandleLoginResult(userResponseRes, pwd);
            } else {
                BindPhoneNumActivity.showActivity(this, userResponseRes);
                finish();
            }
        }
    }

    /**
     * 是否无需二次登录验证
     */
    private boolean isNoNeedTwoStepVerification(UserResponseRes userResponseRes) {
        // 关闭二次登录验证 与 此次登录无需二次登录验证 与强制改密页面点击更换密码跳转到登录页面,忽略二步验证 下不需要二次验证登录
        // 距离上次二次验证30天内无需重新验证
        return !AccountConfig.getConfig().isTwoStepVerification()
                || AccountConfig.getConfig().isDebug()
                || userResponseRes.isObstacleRemovalMode()
                || !mNeedDoubleCheck
                || System.currentTimeMillis()
                - AccountPrefUtils.getTwoStepVerificationTime(this)
                < 2592000000L;
    }

    @Override
    public void onLoginFailure(UserResponseRes responseRes, Throwable throwable) {
        YLog.error(this, "onLoginFailure: ", throwable);
        // A null response comes from the presenter's onError path. A non-null one is a response
        // that was not successful or had no data.
        if (responseRes == null) {
            // HqException messages are shown as they are; any other error gets the generic string.
            if (throwable instanceof HqException) {
                ToastUtil.showMessage(this, throwable.getMessage());
            } else {
                ToastUtil.showMessage(this, R.string.account_login_unknown_exception);
            }
            // With no response there is no server code, so -1 is reported.
            MetricsReportUtils.reportLoginTraceAndStatistics(-1,
                    throwable.getMessage(), 2);
        } else {
            // Server-side failure: the inherited handler processes the response, and its rCode is
            // reported.
            onHandleLoginFailure(responseRes);
            MetricsReportUtils.reportLoginTraceAndStatistics(responseRes.rCode,
                    responseRes.getMessage(), 2);
        }
    }

    @Override
    public void setPresenter(PasswordLoginContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        // The presenter checks this before every callback, so results arriving while the screen is
        // finishing are dropped, including the dialog dismissal.
        return !isFinishing();
    }

    @Override
    public void onDismissProgressDialog() {
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void onShowProgressDialog() {
        // Called on the main thread from the presenter's doOnSubscribe.
        ProgressDialogUtil.show(this);
    }

    private void setupProtocol() {
        TextView protocolTips = findViewById(R.id.tv_protocol_tips);
        // Required for the ClickableSpans below to receive taps.
        protocolTips.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is assembled as prefix, user-protocol link, a literal separator, privacy-policy
        // link, then suffix.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.account_user_protocol_prefix_message));
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.account_user_protocol_message));
        // The colour span and click span each cover the whole link string; EXCLUSIVE_EXCLUSIVE
        // keeps text appended on either side out of the span.
        spannableString.setSpan(new ForegroundColorSpan(0xff6c97ed), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View v) {
                AppRouter.startBrowser(v.getContext(), AccountConfig.getConfig().getUserProtocolUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing but removes the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a SpannableString to the builder carries its spans over at the shifted
        // offsets.
        ssb.append(spannableString).append("和");

        // Reuses the local variable for the second link, whose click opens the privacy URL from
        // the same config.
        spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ForegroundColorSpan(0xff6c97ed), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View v) {
                AppRouter.startBrowser(v.getContext(), AccountConfig.getConfig().getPrivateProtocolUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString).append(getResources().getString(R.string.account_user_protocol_suffix_message));
        protocolTips.setText(ssb);
    }

}
