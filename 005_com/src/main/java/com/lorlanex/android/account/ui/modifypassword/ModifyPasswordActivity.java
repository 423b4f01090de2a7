/*
 * Lets a logged-in user set a new password with an SMS code sent to the phone number held in
 * UserStore, plus the new password typed twice. The verify layout supplies the phone view, code
 * field and get-code button, and reports code edits back through onEditTextHaveCode. That callback
 * and both password watchers all call judgeSureBtnEnableState, which enables the confirm button
 * only when field lengths pass. Confirm runs the content checks, then the reset request; on
 * success the user is logged out and sent home. An intent flag turns back navigation into a dialog
 * that offers only logout or staying, and onDestroy cancels every subscription gathered in the
 * shared CompositeSubscription.
 */
package com.lorlanex.android.account.ui.modifypassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.RegExpUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The "/modifyPassword" route is declared with LoginInterceptor as its interceptor.
 */
@RouterUri(path = "/modifyPassword", interceptors = LoginInterceptor.class)
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener
, BaseVerifyOldPhoneNumLayout.OnOldPhoneNumChangeListener{

    private BaseVerifyOldPhoneNumLayout mBaseVerifyOldPhoneNumLayout;
    private TextView mPhoneNumView;
    private EditText mPhoneCodeEditText;
    private TextView mPhoneGetCodeView;
    private NewEditTextLayout mNewPassEditTextLayout;
    private NewEditTextLayout mNewDupliPassEditTextLayout;
    private TextView mSureBtnView;
    /**
     * Shared with the verify layout (handed over in initViewData), so the reset request and the
     * layout's own subscriptions are all cancelled by the single unsubscribe in onDestroy.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Read once in onCreate. When true, both the title-bar back button and the hardware back key
     * open the force dialog instead of closing the page.
     */
    private boolean isForce;

    /**
     * Puts no EXTRA_FORCE extra on the intent, so onCreate reads false and back navigation simply
     * finishes.
     */
    public static void showActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, ModifyPasswordActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * @param isForce 强制修改密码
     */
    public static void start(Context context, boolean isForce) {
        // The flag travels as a boolean extra under EXTRA_FORCE and is read back with a default of
        // false.
        Intent starter = new Intent(context, ModifyPasswordActivity.class);
        starter.putExtra(EXTRA_FORCE, isForce);
        context.startActivity(starter);
    }
    private static final String EXTRA_FORCE = "extra_force";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_new_reset_password);

        isForce = getIntent().getBooleanExtra(EXTRA_FORCE, false);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                if (isForce) {
                    showForceDialog();
                } else {
                    finish();
                }
            }
        });
        titleBar.setBottomViewVisibility(View.INVISIBLE);

        mBaseVerifyOldPhoneNumLayout = (BaseVerifyOldPhoneNumLayout) findViewById(R.id.reset_pass_phone_num_base_layout);
        // Hands the layout the "resetpwd" operation value for its SMS code handling.
        mBaseVerifyOldPhoneNumLayout.setSmsCodeOpt("resetpwd");
        mPhoneNumView = mBaseVerifyOldPhoneNumLayout.getPhoneNumView();
        mPhoneCodeEditText = mBaseVerifyOldPhoneNumLayout.getPhoneCodeEditTextView();
        mPhoneGetCodeView = mBaseVerifyOldPhoneNumLayout.getPhoneGetCodeBtnView();
        mNewPassEditTextLayout = (NewEditTextLayout) findViewById(R.id.reset_pass_new_pass_edit_text_layout);
        mNewDupliPassEditTextLayout = (NewEditTextLayout) findViewById(R.id.reset_pass_duplicate_new_pass_edit_text_layout);
        mSureBtnView = (TextView) findViewById(R.id.reset_pass_sure_view);
        initViewData();
    }

    private void initViewData() {
        // getUser() is dereferenced directly, so a user must already be stored in UserStore when
        // the page opens.
        mPhoneNumView.setText(UserStore.getInstance().getUser().getMob());
        // 设置CompositeSubscription
        mBaseVerifyOldPhoneNumLayout.setCompositeSubscription(mCompositeSubscription);
        mBaseVerifyOldPhoneNumLayout.setOnOldPhoneNumChangeListener(this);
        mBaseVerifyOldPhoneNumLayout.setApplicationContext(getApplicationContext());
        // 新的密码
        mNewPassEditTextLayout.getEditText().setHint(R.string.new_reset_pass_notice);
        // The new password starts masked, with its visibility box unchecked, so the mask and the
        // box agree on first show.
        mNewPassEditTextLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPassEditTextLayout.setIsShowVisible(true);
        mNewPassEditTextLayout.getVisibleCheckBox().setChecked(false);
        mNewPassEditTextLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassRes = mNewPassEditTextLayout.getEditText().getText().toString();
                // The clear and visibility controls are shown only while the field has text, and
                // every edit rechecks the confirm button.
                if (!TextUtils.isEmpty(newPassRes)) {
                    mNewPassEditTextLayout.getClearImageView().setVisibility(View.VISIBLE);
                    mNewPassEditTextLayout.getVisibleCheckBox().setVisibility(View.VISIBLE);
                } else {
                    mNewPassEditTextLayout.getClearImageView().setVisibility(View.INVISIBLE);
                    mNewPassEditTextLayout.getVisibleCheckBox().setVisibility(View.INVISIBLE);
                }
                judgeSureBtnEnableState();
            }
        });
        mNewPassEditTextLayout.setOnEditViewClickListener(new NewEditTextLayout.OnEditViewClickListener() {
            @Override
            public void onVisibleCheckBox(boolean isChecked) {
                if(isChecked) {
                    // 显示密码
                    mNewDupliPassEditTextLayout.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mNewDupliPassEditTextLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the repeated password after its
                // transformation method changes.
                mNewDupliPassEditTextLayout.getEditText().setSelection(mNewDupliPassEditTextLayout.getEditText().getText().length());
            }
        });
        // 再次输入密码
        mNewDupliPassEditTextLayout.getEditText().setHint(R.string.new_reset_pass_again_notice);
        mNewDupliPassEditTextLayout.setIsShowVisible(false);
        mNewDupliPassEditTextLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewDupliPassEditTextLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The repeated field shows only a clear control, since its visibility is driven by
                // the first field's box.
                String newPassRes = mNewDupliPassEditTextLayout.getEditText().getText().toString();
                if (!TextUtils.isEmpty(newPassRes)) {
                    mNewDupliPassEditTextLayout.getClearImageView().setVisibility(View.VISIBLE);
                } else {
                    mNewDupliPassEditTextLayout.getClearImageView().setVisibility(View.INVISIBLE);
                }
                judgeSureBtnEnableState();
            }
        });
        mSureBtnView.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure, each disabling the button. For example, a
     * 5-character code disables it at once. A 6-character code with a 7-character password fails
     * the second check. A 6-character code and two passwords of 8 or more characters enable it,
     * whether or not the two passwords match.
     */
    private void judgeSureBtnEnableState() {
        // 验证码不为空
        String verifyCodeRes = mBaseVerifyOldPhoneNumLayout.getPhoneCodeEditTextView().getText().toString();
        // The code must be exactly 6 characters; longer or shorter input both disable the button.
        if (TextUtils.isEmpty(verifyCodeRes) || verifyCodeRes.length() != 6) {
            mSureBtnView.setEnabled(false);
            return;
        }
        // 密码
        String newPassRes = mNewPassEditTextLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(newPassRes) || newPassRes.length() < 8) {
            mSureBtnView.setEnabled(false);
            return;
        }
        // 再次输入新密码
        String dupliNewPassRes = mNewDupliPassEditTextLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(dupliNewPassRes) || dupliNewPassRes.length() < 8) {
            mSureBtnView.setEnabled(false);
            return;
        }
        // Only lengths are checked here; content and matching are checked in submitResetPassword,
        // which does not recheck lengths and relies on the button being disabled until these pass.
        mSureBtnView.setEnabled(true);
    }

    private void submitResetPassword() {
        String smsCode = mBaseVerifyOldPhoneNumLayout.getPhoneCodeEditTextView().getText().toString();
        // 新的密码
        String password = mNewPassEditTextLayout.getEditText().getText().toString();
        // Content checks run in this order (spaces, then Chinese characters, then password
        // strength), and only the first failure is toasted, with focus moved back to the
        // new-password field.
        if (RegExpUtils.containsSpaceChar(password)) {
            setErrorMessage("密码不能含有空格");
            mNewPassEditTextLayout.getEditText().requestFocus();
            return;
        }
        if (RegExpUtils.containsChinese(password)) {
            setErrorMessage("密码不能含有汉字和中文标点符号");
            mNewPassEditTextLayout.getEditText().requestFocus();
            return;
        }
        if (!RegExpUtils.isStrongPassword(password)) {
            setErrorMessage("密码必须同时包含大小写字母和数字");
            mNewPassEditTextLayout.getEditText().requestFocus();
            return;
        }
        // 再次输入密码
        String dupliPassword = mNewDupliPassEditTextLayout.getEditText().getText().toString();
        // A mismatch with the repeated entry stops the submit and moves focus to the repeated
        // field, so no request is sent.
        if (!TextUtils.isEmpty(password) && !password.equals(dupliPassword)) {
            ToastUtil.showMessage(getApplicationContext(), "两次密码不一致，请重新输入");
            mNewDupliPassEditTextLayout.getEditText().requestFocus();
            return;
        }

        StatAgent.onEvent(getApplicationContext(), "My_UserInfo_Password_clickConfirm");

        // The first subscribeOn, nearest the source, puts the network call on the io scheduler.
        // The later subscribeOn(mainThread) controls where the doOnSubscribe action runs, so the
        // progress dialog is shown on the main thread. observeOn delivers all callbacks on the
        // main thread. The subscription joins mCompositeSubscription so onDestroy can cancel it.
        mCompositeSubscription.add(
                AccountRepoFactory.getInstance().getUserApi()
                .resetPassword(UserStore.getInstance().getUser().getId(), smsCode, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(ModifyPasswordActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed in both onCompleted and onError, so it is closed
                        // whether the stream ends normally or fails.
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessage(ModifyPasswordActivity.this, R.string.reset_password_result_error);
                        ProgressDialogUtil.dismiss();
                        YLog.error(this, e.toString());
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // A null response shows nothing, but onCompleted still dismisses the
                        // dialog.
                        if (userResponseRes != null) {
                            if (userResponseRes.isSuccessful()) {
                                // On success the stored user is cleared and home is started before
                                // the success toast is shown, and the toast uses the application
                                // context. On failure the server's message and code are shown
                                // joined by a colon.
                                logout();
                                ToastUtil.showMessage(getApplicationContext(), R.string.reset_password_success);
                            } else {
                                ToastUtil.showMessage(ModifyPasswordActivity.this, userResponseRes.rMsg + ":" + userResponseRes.rCode);
                            }
                        }
                    }
                }));
    }

    /**
     * Clears the stored user, posts an "account_change_password_success" AppMessage on the default
     * EventBus for any subscribers, then opens home. It is used both after a successful reset and
     * from the force dialog.
     */
    private void logout() {
        UserStore.getInstance().clearUser(getApplicationContext());
        EventBus.getDefault().post(AppMessage.obtain("account_change_password_success", null));
        AppRouter.startHome(this,false);
    }

    @Override
    public void onEditTextHaveCode(boolean isHaveText) {
        judgeSureBtnEnableState();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.reset_pass_sure_view) {
            submitResetPassword();
        }
    }

    private void setErrorMessage(String message) {
        ToastUtil.showMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending reset request and the verify layout's subscriptions. A
        // CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
        // later.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only in force mode; returning true consumes it so
        // the page stays open.
        if (isForce && keyCode == KeyEvent.KEYCODE_BACK) {
            showForceDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The left button logs out and closes the page. The right button is given no listener, so
     * choosing it runs no logout and the user stays on this page.
     */
    private void showForceDialog() {
        new CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了账户安全请继续修改密码,返回则会退出登录")
                .setLeftButton("退出登录", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, int which) {
                        logout();
                        finish();
                    }
                })
                .setRightButton("修改密码", null)
                .show();
    }
}
