/*
 * Binds or re-verifies a phone number by SMS code, on a path chosen by the launch extras. A
 * password-login response with a verified phone only checks the code. A third-party jump logs in
 * by phone and then binds the WeChat ids. Any other launch binds the typed number. Input lengths
 * enable the buttons, the presenter does the requests, and the results come back through the
 * BindPhoneNumContract.View callbacks. A 60-second countdown, with mCountingDown set, blocks
 * repeat code requests.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.metrics.MetricsReportUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.HqTextInputLayout;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RouterUri(path = "/bindPhone")
public class BindPhoneNumActivity extends BaseLoginActivity implements View.OnClickListener, BindPhoneNumContract.View {
    private static final String TAG = "BindPhoneNumActivity";
    private EditText bindPhoneEdit;
    private EditText bindPhoneVerifyCodeEdit;
    private TextView sendBindVerifyNumBtn;
    private Button sendRegisterPhoneNumBtn;
    private HqTextInputLayout mPhoneInputLayout;
    private TextView mTitleTv;
    private TextView mTipTv;

    /**
     * The jump type that switches the finish button to phone login followed by WeChat binding.
     */
    public static final int JUMP_THIRD_LOGIN = 1;
    /**
     * Read from the intent; it stays 0 when no jump type is given, which selects the bind path.
     */
    private int mJumpType;
    private ThirdLoginBindBean mThirdLoginBindBean;
    /**
     * Stored only after a successful phone login on the third-party path; onBindThirdUserSuccess
     * hands it to the login handler.
     */
    private UserResponseRes mThirdLoginResponse;
    /**
     * Non-null only when launched from a password login; its data supplies the uid, token and
     * bound phone.
     */
    private UserResponseRes mPasswordLoginResponse;
    private BindPhoneNumPresenter mPresenter;
    /**
     * True from a successful code request until the timer finishes or a failure resets it; while
     * it is true, the phone watcher keeps the code button disabled.
     */
    private boolean mCountingDown;

    /**
     * 60001 ms lets the first tick, which fires almost at once, still read 60 after integer
     * division, where 60000 could already read 59.
     */
    private CountDownTimer timer = new CountDownTimer(60001, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds become whole seconds by integer division, for example 45300
            // gives 45.
            sendBindVerifyNumBtn.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the code button without checking the phone length again.
            resumedSendMessageBtnStatus();
        }
    };

    /**
     * Password-login path: the response goes in as a serializable extra and is read back in
     * onCreate.
     */
    public static void showActivity(Context context, UserResponseRes pwdResponse) {
        // 密码登陆需要二次验证的时候
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        intent.putExtra("extra_pwd_response", pwdResponse);
        context.startActivity(intent);
    }

    /**
     * Plain bind path: with no extras, bindPhoneNum takes the uid and token from the account
     * service.
     */
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        context.startActivity(intent);
    }

    /**
     * Third-party path, started for a result with the jump type and the WeChat bind data.
     */
    public static void showActivity(Activity activity, int jumpType,
                                    ThirdLoginBindBean loginBindBean, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneNumActivity.class);
        intent.putExtra("extra_jump_type", jumpType);
        intent.putExtra("extra_jump_third_bind_bean", loginBindBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_phone_num);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the third-party path the screen finishes without setting a result, so the
                // caller sees RESULT_CANCELED; every other path reports RESULT_OK and logs the
                // ignore event.
                if (mJumpType != JUMP_THIRD_LOGIN) {
                    setResult(RESULT_OK);
                    StatAgent.onEvent(BindPhoneNumActivity.this, "My_Login_Related_MobilePhone_Ignore");
                }
                finish();
            }
        });
        mPhoneInputLayout = findViewById(R.id.edit_phone_layout);
        bindPhoneEdit = (EditText) findViewById(R.id.et_phone);
        bindPhoneVerifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        sendBindVerifyNumBtn = findViewById(R.id.tv_get_verify_code);
        // Stays disabled until the phone field holds exactly 11 characters.
        sendBindVerifyNumBtn.setEnabled(false);
        sendRegisterPhoneNumBtn = findViewById(R.id.btn_finish);
        mTitleTv = findViewById(R.id.tv_title);
        mTipTv = findViewById(R.id.tv_tips);

        bindPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isEnableBindBtn();
                String phoneNumRes = bindPhoneEdit.getText().toString();
                // Needs exactly 11 untrimmed characters and no running countdown; for example, a
                // 10-digit entry keeps the button off.
                sendBindVerifyNumBtn.setEnabled(!mCountingDown && phoneNumRes.length() == 11);
            }
        });

        bindPhoneVerifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call isEnableBindBtn, so the finish button reacts to changes in
                // either field.
                isEnableBindBtn();
            }
        });

        sendBindVerifyNumBtn.setOnClickListener(this);
        sendRegisterPhoneNumBtn.setOnClickListener(this);
        StatAgent.onEvent(this, "My_Login_Related_MobilePhone");

        // The extras are read after the listeners are attached; missing extras leave the plain
        // bind path.
        mJumpType = getIntent().getIntExtra("extra_jump_type", 0);
        mThirdLoginBindBean = (ThirdLoginBindBean) getIntent().getSerializableExtra("extra_jump_third_bind_bean");
        mPasswordLoginResponse = (UserResponseRes) getIntent().getSerializableExtra("extra_pwd_response");

        // 已验证手机号的账号，使用已绑定的手机号进行验证
        if (isVerifyOldPhone()) {
            mTitleTv.setText("验证手机号");
            mTipTv.setText("为保证账号为本人登录，需进行手机号验证。\n"
                    + "您已绑定手机号，请使用已绑定手机号进行验证。");
            // setText fires the phone watcher, which enables the code button for an 11-character
            // number; the touch listener below consumes every touch so the field cannot be edited.
            bindPhoneEdit.setText(mPasswordLoginResponse.data.phone);
            bindPhoneEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Turns off the input layout's clean option so the prefilled number stays in place.
            mPhoneInputLayout.setCleanEnable(false);
        } else {
            mTitleTv.setText("绑定手机号");
            mTipTv.setText("为保证账号为本人登录，需进行手机号验证。\n" +
                    "您还未绑定手机号，请输入需绑定的手机号。");
        }

        // Created last; the watchers do not use it, so the setText above is safe to run before
        // this line.
        mPresenter = new BindPhoneNumPresenter(AccountRepoFactory.getInstance().getUserApi(), this);
    }

    /**
     * True only on the password path when the account already has a verified phone; this chooses
     * between checking the old number and binding a new one.
     */
    private boolean isVerifyOldPhone() {
        return mPasswordLoginResponse != null && mPasswordLoginResponse.isMobileVerified();
    }

    private void getMessageVerifyCode(String phoneNum) {
        // Uid 0 means the code is requested by phone number; the uid variant below passes an empty
        // phone instead. Both use the bindphone type.
        mPresenter.getVerifyCode(phoneNum, 0L, "bindphone");
    }

    private void getMessageVerifyCodeByUid(long uid) {
        mPresenter.getVerifyCode("", uid, "bindphone");
    }

    /**
     * The uid and token come from the password-login response when there is one, otherwise from
     * the signed-in account.
     */
    private void bindPhoneNum(String phone, String verifyCode) {
        String hqToken = null;
        long uid = 0L;
        if (mPasswordLoginResponse != null) {
            hqToken = mPasswordLoginResponse.data.token;
            uid = mPasswordLoginResponse.data.uid;
        } else {
            IAccountService accountService = ServiceFactory.getAccountService();
            hqToken = accountService.getHqToken();
            uid = accountService.getUid();
        }

        mPresenter.bindPhone(uid, phone, verifyCode, hqToken);
    }

    private void resumedSendMessageBtnStatus() {
        mCountingDown = false;
        sendBindVerifyNumBtn.setEnabled(true);
        sendBindVerifyNumBtn.setText(R.string.get_verify_code);
    }

    /**
     * Lengths are checked after trimming: an 11-character phone with a 6-character code enables
     * the button, and a 5-character code does not.
     */
    private void isEnableBindBtn() {
        String phoneNum = bindPhoneEdit.getText().toString().trim();
        String phoneVerifyCode = bindPhoneVerifyCodeEdit.getText().toString().trim();
        if (phoneNum.length() == 11 && phoneVerifyCode.length() == 6) {
            sendRegisterPhoneNumBtn.setEnabled(true);
        } else {
            sendRegisterPhoneNumBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // 通过验证码接口发送验证码
        if (i == R.id.tv_get_verify_code) {
            // The old-phone path asks for a code by uid, so the typed field is not sent; the other
            // paths send the trimmed typed number.
            if (isVerifyOldPhone()) {
                getMessageVerifyCodeByUid(mPasswordLoginResponse.data.uid);
            } else {
                String phoneNum = bindPhoneEdit.getText().toString().trim();
                getMessageVerifyCode(phoneNum);
            }
            // Disabled at once to block repeat taps; a success then starts the countdown, and a
            // failure re-enables the button.
            sendBindVerifyNumBtn.setEnabled(false);
            // 判断验证码输入是否正确
        } else if (i == R.id.btn_finish) {
            String phone = bindPhoneEdit.getText().toString().trim();
            String verifyCode = bindPhoneVerifyCodeEdit.getText().toString().trim();
            // A verified old phone only checks the code, a third-party jump logs in by phone, and
            // every other launch binds the number.
            if (isVerifyOldPhone()) {
                mPresenter.authSmsCode(mPasswordLoginResponse.data.uid, verifyCode);
            } else {
                if (mJumpType == JUMP_THIRD_LOGIN) {
                    loginWithReg(phone, verifyCode);
                } else {
                    bindPhoneNum(phone, verifyCode);
                }
            }

        }
    }

    /**
     * Intent ids are joined with commas, so two ids a and b give "a,b"; a null or empty set sends
     * an empty string.
     */
    private void loginWithReg(String phoneNum, String verifyCode) {
        String intentIdString = "";
        // 登录时提交考试意向 ID
        IAppService appService = ServiceFactory.getAppService();
        Set<String> intentIds = appService.getIntentIds(this);
        if (intentIds != null && intentIds.size() > 0) {
            intentIdString = TextUtils.join(",", intentIds);
        }

        mPresenter.login(phoneNum, verifyCode, intentIdString, true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs the ignore event and finishes without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatAgent.onEvent(this, "My_Login_Related_MobilePhone_Ignore");
            finish();
        }
        return false;
    }


    @Override
    public void onGetVerifyCodeSuccess() {
        ToastUtil.showMessage(this, R.string.message_get_verify_success);
        mCountingDown = true;
        // The countdown starts only after a successful request, and the flag stops the phone
        // watcher from re-enabling the button.
        timer.start();
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable throwable) {
        YLog.error(this, throwable.toString());
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_get_verify_failure);
        }
        // Cancels any running countdown and restores the button so the user can request a code
        // again.
        if (timer != null) {
            timer.cancel();
            resumedSendMessageBtnStatus();
        }
    }

    @Override
    public void setPresenter(GetVerifyCodeContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onBindPhoneSuccess(UserResponseRes responseRes) {
        // Posted before the branch, so subscribers hear of the bind on both paths.
        EventBus.getDefault().post(AppMessage.obtain("account_bind_phone_success", null));

        // Password path: records the verification time, marks the stored response as verified with
        // the new number, accepts the service protocol, and hands the updated response to the
        // login handler.
        if (mPasswordLoginResponse != null) {
            AccountPrefUtils.setTwoStepVerificationTime(this, System.currentTimeMillis());
            mPasswordLoginResponse.data.isMobileVerified = 1;
            mPasswordLoginResponse.data.phone = bindPhoneEdit.getText().toString();
            AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(), 1);
            onHandleLoginResult(mPasswordLoginResponse);
        } else {
            StatAgent.onEvent(this, "My_Login_Related_MobilePhone_Success");
            // Plain path: updates and saves the stored user, then finishes with RESULT_OK; the
            // toast is requested after finish.
            User user = UserStore.getInstance().getUser();
            user.setMobileVerified(true);
            user.setMob(bindPhoneEdit.getText().toString());
            UserStore.getInstance().saveUser(this, user);
            setResult(RESULT_OK);
            finish();
            ToastUtil.showMessage(this, R.string.message_bind_phone_success);
        }

    }

    @Override
    public void onBindPhoneFailure(Throwable throwable) {
        YLog.error(TAG, "onBindPhoneFailure: ", throwable);
        if (throwable instanceof HqException) {
            // Code 206 also opens the password login screen, and this screen stays open underneath
            // it.
            if (((HqException) throwable).getCode() == 206) {
                PasswordLoginActivity.showActivity(this);
            }
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_bind_phone_failure);
        }
        // Reported for every failure, with the throwable's message appended to the text.
        MetricsReportUtils.reportCommonTraceAndStatistics("login_bind_phone", 0, "绑定手机失败," + throwable.getMessage());
    }

    /**
     * 绑定后再自动登录
     */
    @Override
    public void onLoginSuccess(UserResponseRes responseRes) {
        // The WeChat bind continues only if the login succeeded and bind data exists; otherwise
        // the response goes to the login handler and a failure toast is shown.
        if (responseRes.isSuccessful() && (mThirdLoginBindBean != null)) {
            mThirdLoginResponse = responseRes;

            IAppService appService = ServiceFactory.getAppService();
            List<ThirdOpenIdBean> openIds = new ArrayList<>();
            // Two open id entries are built: source 8, named wechat, carries the unionId, and
            // source 9, named by the app's WeChat app id, carries the openId.
            ThirdOpenIdBean thirdOpenIdWechatBean = new ThirdOpenIdBean();
            thirdOpenIdWechatBean.source = 8;
            thirdOpenIdWechatBean.srvName = "wechat";
            thirdOpenIdWechatBean.openId = mThirdLoginBindBean.unionId;

            ThirdOpenIdBean thirdOpenIdWechatAppBean = new ThirdOpenIdBean();
            thirdOpenIdWechatAppBean.source = 9;
            thirdOpenIdWechatAppBean.srvName = appService.getWeChatAppId(this);
            thirdOpenIdWechatAppBean.openId = mThirdLoginBindBean.openId;

            openIds.add(thirdOpenIdWechatBean);
            openIds.add(thirdOpenIdWechatAppBean);

            //微信昵称
            ThirdAddInfoBean addInfo = new ThirdAddInfoBean();
            addInfo.nickName = mThirdLoginBindBean.weChatName;
            addInfo.avatarUrl = mThirdLoginBindBean.weChatAvatarUrl;
            // Uses the token and uid from the new login, so the WeChat ids are bound to the
            // account that was just logged in.
            mPresenter.bindThirdUser(mThirdLoginResponse.data.token, mThirdLoginResponse.data.uid, openIds,
                    addInfo, ServiceFactory.getAppService().getIntentIdString(getApplicationContext()));
        } else {
            //登录不成功时的处理结果
            onHandleLoginResult(responseRes);
            ToastUtil.showMessage(getApplicationContext(), "绑定失败，请重新尝试！");
        }
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        YLog.error(this, "BindPhoneNumActivity onLoginFailure: ", throwable);
        ToastUtil.showMessage(getApplicationContext(), "绑定失败，请重新尝试！");
    }

    /**
     * 绑定第三方微信到账户
     */
    @Override
    public void onBindThirdUserSuccess(ThirdUserResponse pThirdBindResponse) {
        // Login handling runs only when a third-party login response is stored, but the success
        // toast is shown either way.
        if (mThirdLoginResponse != null) {
            AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(), 1);
            onHandleLoginResult(mThirdLoginResponse);
        }
        ToastUtil.showMessage(getApplicationContext(), "绑定成功！");
    }

    @Override
    public void onBindThirdUserFailure(Throwable throwable) {
        Log.e(TAG, "onBindThirdUserFailure: ", throwable);
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(getApplicationContext(), throwable.getMessage());
        } else {
            ToastUtil.showMessage(getApplicationContext(), "绑定失败！");
        }
    }

    @Override
    public void onAuthSmsCodeSuccess(UserResponseRes responseRes) {
        // a verified phone starts the 30 days without a second check, as a newly bound one does
        AccountPrefUtils.setTwoStepVerificationTime(this, System.currentTimeMillis());
        AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(), 1);
        // Passes on the stored password-login response; the response given to this callback is not
        // used.
        onHandleLoginResult(mPasswordLoginResponse);
    }

    @Override
    public void onAuthSmsCodeFailure(Throwable throwable) {
        // Shows the throwable's message whatever its type.
        ToastUtil.showMessage(this, throwable.getMessage());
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
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no later tick or finish touches the code
        // button.
        timer.cancel();
        super.onDestroy();
    }
}
