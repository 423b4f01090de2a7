/*
 * Runs the phone-number login screen. The user types a number, ticks the agreement check box and
 * taps the button, and GetVerifyCodePresenter requests an SMS code. Its success callback opens
 * VerifyCodeInputActivity with the number and the second check box's state. The screen also offers
 * password login and WeChat login: the authorization code comes back as a broadcast,
 * WeChatLoginHelper exchanges it, and the result goes to onHandleLoginResult or to a bind-phone
 * screen. An account_login_success AppMessage on EventBus closes the activity with RESULT_OK.
 * onCreate registers the EventBus subscriber and the broadcast receiver, and onDestroy removes
 * both, so the two places must stay paired.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.databinding.AccountActivityPhoneLoginBinding;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.presenter.GetVerifyCodeContract;
import com.lorlanex.android.account.presenter.GetVerifyCodePresenter;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.WeChatLoginHelper;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.metrics.MetricsReportUtils;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.SoftKeyBoardListener;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

/**
 * This router path and the string passed by start must stay identical, or start will not reach
 * this activity.
 */
@RouterUri(path = "/phoneLogin")
public class PhoneLoginActivity extends BaseLoginActivity implements GetVerifyCodeContract.View {

    private static final String TAG = "PhoneLoginActivity";

    /**
     * Created in onCreate with this activity as its view; it reports back through the
     * GetVerifyCodeContract.View methods below.
     */
    private GetVerifyCodePresenter mPresenter;
    private EditText mPhoneEt;
    private Button mGetVerifyCodeBtn;
    private CheckBox mCheckBox;
    /**
     * Its checked state is forwarded to VerifyCodeInputActivity. When setupProtocol hides it, its
     * current state is still passed on.
     */
    private CheckBox mCheckBox2;
    private ImageView mIvNewGift;

    /**
     * Used for the keyboard-driven layout changes; the other views are found with findViewById on
     * the same inflated root.
     */
    private AccountActivityPhoneLoginBinding mBinding;

    public static void start(Context context) {
        Router.startUri(context, "/phoneLogin");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = AccountActivityPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // setupProtocol reads mCheckBox2 and mIvNewGift, so these lookups must come before that
        // call.
        mCheckBox = findViewById(R.id.checkBox);
        mCheckBox2 = findViewById(R.id.checkBox2);
        mIvNewGift = findViewById(R.id.iv_one_key_logo_login);
        setupProtocol();
        // setupListener attaches listeners to these two views, so they must be found before it
        // runs.
        mGetVerifyCodeBtn = findViewById(R.id.btn_get_verify_code);
        mPhoneEt = findViewById(R.id.et_phone);
        setupListener();

        mPresenter = new GetVerifyCodePresenter(
                AccountRepoFactory.getInstance().getUserApi(), this);

        // The action string must match the one checked in mWechatReceiver. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts sent from inside this app.
        IntentFilter intentFilter = new IntentFilter("action_wx_third_login");
        ContextCompat.registerReceiver(this, mWechatReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // EventBus finds onEvent by its method name; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, the third-party login row is hidden. The protocol
                // block then drops its bottom-to-parent constraint and is anchored 15dp below the
                // get-code button instead.
                mBinding.thirdLoginLayout.getRoot().setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.protocolLayout.getLayoutParams();
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.topToBottom = R.id.btn_get_verify_code;
                lp.topMargin = DisplayUtils.dip2px(getApplicationContext(), 15.0f);
                mBinding.protocolLayout.setLayoutParams(lp);
            }

            @Override
            public void keyBoardHide(int height) {
                // Undoes keyBoardShow: the block is pinned back to the parent bottom and its top
                // anchor is cleared. The 15dp top margin stays set, but ConstraintLayout applies
                // it only when a top constraint exists.
                mBinding.thirdLoginLayout.getRoot().setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.protocolLayout.getLayoutParams();
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                mBinding.protocolLayout.setLayoutParams(lp);
            }
        });
    }

    /**
     * Builds the agreement sentence from five parts: prefix, user-agreement link, connector,
     * privacy link and suffix. Each link is coloured and clickable with no underline. The method
     * then applies config-driven visibility to the second agreement row and the gift image.
     */
    private void setupProtocol() {
        TextView protocolTips = findViewById(R.id.tv_protocol_tips);
        // ClickableSpan.onClick only fires on tap when the TextView uses LinkMovementMethod.
        protocolTips.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.account_user_protocol_prefix_message));

        // 用户协议
        String protocol = getResources().getString(R.string.account_user_protocol_message);
        SpannableString ss1 = new SpannableString(protocol);
        // Each span is set on its own SpannableString before it is appended, so the range
        // 0..length covers exactly that link's text.
        ss1.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, ss1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //对点击事件处理
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Reads the URL from the config at click time, not when the span is built.
                AppRouter.startBrowser(widget.getContext(),
                        AccountConfig.getConfig().getUserProtocolUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the drawing state from super but removes the underline.
                ds.setUnderlineText(false);
            }
        };
        ss1.setSpan(clickSpan1, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss1).append("和");

        // 隐私政策
        String terms = "《隐私政策》";
        SpannableString ss2 = new SpannableString(terms);
        ss2.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, ss2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppRouter.startBrowser(widget.getContext(),
                        AccountConfig.getConfig().getPrivateProtocolUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss2.setSpan(clickSpan2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss2).append(getResources().getString(R.string.account_user_protocol_suffix_message));

        protocolTips.setText(spannableStringBuilder);
        // When the config disables the extra auth protocol, both its check box and its tip text
        // are hidden.
        if (!AccountConfig.getConfig().isShowCommAuthProtocol()) {
            mCheckBox2.setVisibility(View.GONE);
            findViewById(R.id.tv_protocol_tips2).setVisibility(View.GONE);
        }



        if (AccountConfig.getConfig().isHideNewGift()) {
            mIvNewGift.setVisibility(View.GONE);
        } else {
            mIvNewGift.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onDestroy() {
        // Balances the two registrations made in onCreate. A receiver left registered would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mWechatReceiver);
        super.onDestroy();
    }

    /**
     * Receives every AppMessage posted on the default bus. Only the login-success message acts: it
     * returns RESULT_OK to the caller and closes the screen.
     */
    public void onEvent(AppMessage appMessage) {
        if("account_login_success".equals(appMessage.getWhat())){
            Log.i(TAG, "onEvent: new login success!");
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setupListener() {
        View closeView = findViewById(R.id.iv_close);
        // INVISIBLE rather than GONE, so the button's space in the layout is kept.
        closeView.setVisibility(AccountConfig.getConfig().isHideCloseBtn() ? View.INVISIBLE : View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button tells the account service that login was cancelled before
                // finishing; onBackPressed does the same.
                ServiceFactory.getAccountService().notifyLoginCancel();
                finish();
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button. Length is checked only when it is
                // clicked, and clearing the field disables it again.
                if (s.length() <= 0) {
                    mGetVerifyCodeBtn.setEnabled(false);
                } else {
                    mGetVerifyCodeBtn.setEnabled(true);
                }
            }
        });
        mGetVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyBoard(v.getContext(), v);
                // The keyboard is hidden first in every case. No request is sent until the
                // agreement box is ticked.
                if (!mCheckBox.isChecked()) {
                    ToastUtil.showMessage(v.getContext(), R.string.account_login_protocol_message);
                    return;
                }
                String phoneNumber = mPhoneEt.getText().toString();
                // Only input of exactly 11 characters is sent. For example, a 10-character entry
                // shows the require-phone toast and the presenter is not called.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    ToastUtil.showMessage(PhoneLoginActivity.this, R.string.require_phone_number);
                } else {
                    mPresenter.getVerifyCode(phoneNumber, 0L,"login");
                }
                // This statistics event fires after either branch, including when the number was
                // rejected. It does not fire when the agreement check returned early.
                StatAgent.onSensorsEvent(v.getContext(), "getSMSCode", "serviceType", "短信登陆");
            }
        });
        findViewById(R.id.password_login_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password login without finishing this screen.
                PasswordLoginActivity.showActivity(v.getContext());
            }
        });
        findViewById(R.id.iv_third_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat login needs the same agreement tick as the SMS path.
                if (!mCheckBox.isChecked()) {
                    ToastUtil.showMessage(v.getContext(), R.string.account_login_protocol_message);
                    return;
                }
                StatAgent.onEvent(getApplicationContext(), "Login_clickWeChat");
                StatAgent.onSensorsEvent(v.getContext(), "clickLoginButton");
                IAppService appService = ServiceFactory.getAppService();
                // A new API instance is created on each tap, using the app id supplied by the app
                // service.
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(PhoneLoginActivity.this, appService.getWeChatAppId(v.getContext()),
                        false);
                // Without the WeChat app installed, a toast is shown and no request is sent.
                if (!mWxApi.isWXAppInstalled()) {
                    ToastUtil.showMessage(getApplicationContext(), "您尚未安装微信");
                    return;
                }
                // This activity receives the returned code only through the action_wx_third_login
                // broadcast handled by mWechatReceiver.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_fth";
                mWxApi.sendReq(req);
            }
        });
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // Reads the phone field again at callback time, so an edit made while the request was in
        // flight changes the number forwarded.
        ToastUtil.showMessage(this, R.string.message_get_verify_success);
        String phone_num = mPhoneEt.getText().toString();
        VerifyCodeInputActivity.showActivity(this, phone_num, mCheckBox2.isChecked());
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable throwable) {
        // Every failure is logged and reported under "login" with code -1. An HqException shows
        // its own message; any other error shows the generic failure string.
        YLog.error(TAG, "onGetVerifyCodeFailure: ", throwable);
        MetricsReportUtils.reportCommonTraceAndStatistics(
                "login", -1, "onGetVerifyCodeFailure: " + throwable.getMessage());
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, R.string.message_get_verify_failure);
        }
    }

    @Override
    public void onShowProgressDialog() {
        ProgressDialogUtil.show(this);
    }

    @Override
    public void onDismissProgressDialog() {
        ProgressDialogUtil.dismiss();
    }

    /**
     * The presenter built in onCreate is already held in mPresenter, so the one passed here is not
     * stored.
     */
    @Override
    public void setPresenter(GetVerifyCodeContract.Presenter presenter) {

    }

    /**
     * Returns false once the activity has started finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * As a field initializer, it exists before onCreate registers it. Each matching broadcast
     * builds a new helper with the app id and secret and exchanges the code; the results arrive on
     * mWeChatLoginListener.
     */
    private BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter already restricts it to this one
            // action.
            if ("action_wx_third_login".equals(intent.getAction())) {
                String temp_code = intent.getStringExtra("extra_wx_code_result");
                IAppService appService = ServiceFactory.getAppService();
                WeChatLoginHelper weChatLoginHelper = new WeChatLoginHelper(
                        getApplicationContext(),
                        AccountRepoFactory.getInstance().getUserApi(),
                        appService.getWeChatAppId(context),
                        appService.getWeChatAppSecret(context),
                        mWeChatLoginListener
                );
                weChatLoginHelper.getToken(temp_code);
            }
        }
    };

    /**
     * On success, the helper marks the service protocol as accepted (value 1) and stores the union
     * id keyed by the returned uid before the shared login handling runs.
     */
    private WeChatLoginHelper.OnWeChatLoginListener mWeChatLoginListener = new WeChatLoginHelper.OnWeChatLoginListener() {
        @Override
        public void onSuccess(UserResponseRes responseRes, String unionId) {
            AccountPrefUtils.setAcceptServiceProtocol(getApplicationContext(), 1);
            AccountPrefUtils.setWeChatUnionId(getApplicationContext(), responseRes.data.uid, unionId);
            onHandleLoginResult(responseRes);
            ToastUtil.showMessageWithSuccess(getApplicationContext(), "登录成功");
        }

        @Override
        public void onNeedBindPhone(ThirdLoginBindBean thirdLoginBindBean) {
            ToastUtil.showMessage(getApplicationContext(), "尚未绑定手机号，跳转至绑定手机页面");
            // The values 1 and 5 are passed to BindPhoneNumActivity unchanged along with the bind
            // data.
            BindPhoneNumActivity.showActivity(PhoneLoginActivity.this, 1, thirdLoginBindBean, 5);
        }

        @Override
        public void onError(UserResponseRes responseRes) {
            // Errors go through the same onHandleLoginResult as success, so that method has to
            // handle the failed response itself.
            onHandleLoginResult(responseRes);
        }
    };

    @Override
    public void onBackPressed() {
        // Back navigation reports a cancelled login just as the close button does.
        ServiceFactory.getAccountService().notifyLoginCancel();
        super.onBackPressed();
    }
}
