/*
 * Runs the screen that binds a new phone number to the signed-in user. A watcher on the phone
 * field enables the get-code button only while the text matches the phone pattern and no countdown
 * is running. Tapping that button starts a 60-second countdown and requests an SMS code, and a
 * failed request cancels the countdown early. Once a code is typed the confirm button sends the
 * number, the code and the stored user's id and passport to bindPhone, and the screen closes on
 * success. onDestroy cancels the timer and the pending requests.
 */
package com.lorlanex.android.account.ui.changephone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.util.RegisterResult;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.yy.android.educommon.log.YLog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Handles clicks for both the get-code and the confirm buttons, telling them apart by view id.
 */
public class ChangeToNewPhoneNumActivity extends BaseActivity implements View.OnClickListener{
    private TitleBar mTitleBar;
    private NewEditTextLayout mPhoneNumEditTextLayout;
    private EditText mVerifyCodeEditText;
    private TextView mGetVerifyCodeView;
    private TextView mSureBtnView;
    /**
     * True from a get-code tap until the countdown finishes or is cancelled; the phone watcher
     * reads it so that editing the number mid-countdown cannot re-enable the button.
     */
    private boolean mIsCountingDown;
    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe and stop callbacks from
     * reaching a destroyed activity.
     */
    private Subscription mSmsSubscription;
    private Subscription mBindSubscription;
    //验证手机号码的正则
    private final String mPhoneRegex = "([0+][0-9]{2})?(1[0-9][0-9])\\d{8}";
    /**
     * No extras are passed; the user to bind is read from UserStore when confirm is tapped.
     */
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, ChangeToNewPhoneNumActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts down 60 seconds in 1-second ticks and shows whole seconds left; integer division
     * truncates, so 45500 ms shows as "45s".
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetVerifyCodeView.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // On normal expiry the button label and enabled state are restored the same way as on
            // early cancellation.
            resumedSendMessageBtnStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_change_to_new_phone_num);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setBottomViewVisibility(View.INVISIBLE);
        mPhoneNumEditTextLayout = (NewEditTextLayout) findViewById(R.id.change_to_new_phone_edit_text_view);
        mVerifyCodeEditText = (EditText) findViewById(R.id.change_to_new_phone_num_verify_code_view);
        mGetVerifyCodeView = (TextView) findViewById(R.id.change_to_new_phone_num_get_code_btn_view);
        mSureBtnView = (TextView) findViewById(R.id.change_to_new_phone_num_sure_view);
        mPhoneNumEditTextLayout.setIsShowVisible(false);

        mPhoneNumEditTextLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneResult = mPhoneNumEditTextLayout.getEditText().getText().toString();
                // The whole text must match, so "13812345678" passes (1, two digits, then eight
                // more), as does "+8613812345678" with the optional 0-or-plus prefix plus two
                // digits; a partial number keeps the button disabled.
                if (phoneResult.matches(mPhoneRegex)) {
                    // A valid number still leaves the button disabled while a countdown is
                    // running.
                    mGetVerifyCodeView.setEnabled(!mIsCountingDown);
                    mGetVerifyCodeView.setEnabled(!mIsCountingDown);
                } else {
                    mGetVerifyCodeView.setEnabled(false);
                    mGetVerifyCodeView.setEnabled(false);
                }
            }
        });

        mPhoneNumEditTextLayout.getEditText().setHint(R.string.change_new_phone_edit_hint);
        mVerifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String verifyCode = mVerifyCodeEditText.getText().toString();

                // Confirm is enabled for any non-empty code; length and format are left to the
                // server.
                if (!TextUtils.isEmpty(verifyCode)) {
                    mSureBtnView.setEnabled(true);
                } else {
                    mSureBtnView.setEnabled(false);
                }
            }
        });
        mGetVerifyCodeView.setOnClickListener(this);
        mSureBtnView.setOnClickListener(this);
    }

    /**
     * Clears the countdown flag, then re-enables the button only if the number currently typed
     * still matches, and swaps the seconds text for the re-get label.
     */
    private void resumedSendMessageBtnStatus() {
        mIsCountingDown = false;
        mGetVerifyCodeView.setEnabled(mPhoneNumEditTextLayout.getEditText().getText().toString().matches(mPhoneRegex));
        mGetVerifyCodeView.setText(getResources().getString(R.string.re_get_verify_code_btn_text));
    }

    /**
     * Stops the countdown early and restores the button, enabled only while the typed number is
     * valid, so the user can request a new code right away.
     */
    private void cancelCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            resumedSendMessageBtnStatus();
        }
    }

    private void getVerifyCode() {
        String phoneResult = mPhoneNumEditTextLayout.getEditText().getText().toString();

        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // toasts and view updates are made.
        mSmsSubscription = AccountRepoFactory.getInstance().getUserApi().smsVerify(phoneResult, 0, "bindphone")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        // 发送成功时保留倒计时，失败时已在 onNext/onError 中取消
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessage(getApplicationContext(), R.string.register_get_verify_code_error);
                        YLog.error(this, e);
                        // Cancelling the countdown lets the user retry at once instead of waiting
                        // out the 60 seconds.
                        cancelCountDownTimer();
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // A null response shows nothing and leaves the countdown running.
                        if (userResponseRes != null) {
                            if (userResponseRes.isSuccessful()) {
                                ToastUtil.showMessage(getApplicationContext(), R.string.send_verify_code_success_notice);
                            } else {
                                // With an empty rMsg the message comes from RegisterResult for the
                                // code; otherwise both are joined, e.g. rMsg "bad" with rCode 5
                                // shows "bad:5".
                                ToastUtil.showMessage(getApplicationContext(), TextUtils.isEmpty(userResponseRes.rMsg) ? RegisterResult.getMessage(userResponseRes.rCode) : userResponseRes.rMsg + ":" + userResponseRes.rCode);
                                cancelCountDownTimer();
                            }
                        }
                    }
                });

    }

    /**
     * 绑定新手机号
     */
    private void bindNewPhone() {
        final String newPhoneResult = mPhoneNumEditTextLayout.getEditText().getText().toString();
        final String verifyCode = mVerifyCodeEditText.getText().toString();

        // Records a stat event for the confirm tap before the request is made.
        StatAgent.onEvent(getApplicationContext(),"My_UserInfo_CellphoneNumber_clickConfirmNew");

        // The user id and passport are read from UserStore at the moment of the call.
        mBindSubscription = AccountRepoFactory.getInstance().getUserApi().bindPhone(UserStore.getInstance().getUser().getId(), newPhoneResult, verifyCode, UserStore.getInstance().getUser().getPassport())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Because the later subscribeOn(mainThread) comes after this step in the
                        // chain, this action runs on the main thread, where the dialog must be
                        // shown; the bind call itself still runs on io.
                        ProgressDialogUtil.show(ChangeToNewPhoneNumActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed on completion or on error, so one of these two
                        // must be reached to clear it.
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the user sees no toast and the screen stays
                        // open.
                        YLog.error(this, e);
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {

                        if (userResponseRes != null) {
                            if (userResponseRes.isSuccessful()) {
                                ToastUtil.showMessage(getApplicationContext(), R.string.rebind_phone_success_notice);
                                // Success closes the screen; the countdown is left to onDestroy to
                                // cancel.
                                finish();
                            } else {
                                ToastUtil.showMessage(getApplicationContext(), TextUtils.isEmpty(userResponseRes.rMsg) ? RegisterResult.getMessage(userResponseRes.rCode) : userResponseRes.rMsg + ":" + userResponseRes.rCode);
                                // A rejected bind resets the countdown so a new code can be
                                // requested right away.
                                cancelCountDownTimer();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_to_new_phone_num_get_code_btn_view) {
            if (timer != null) {
                // The countdown starts and the button locks before the request is sent, so
                // repeated taps cannot fire extra SMS requests while one is pending.
                timer.start();
                mGetVerifyCodeView.setEnabled(false);
                mIsCountingDown = true;
            }
            getVerifyCode();
        }else if(id == R.id.change_to_new_phone_num_sure_view){
            bindNewPhone();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        timer.cancel();
        if (mSmsSubscription != null) {
            mSmsSubscription.unsubscribe();
        }
        // While the bind is still active its own callbacks have not dismissed the progress dialog,
        // so it is dismissed here along with the unsubscribe.
        if (mBindSubscription != null && !mBindSubscription.isUnsubscribed()) {
            mBindSubscription.unsubscribe();
            ProgressDialogUtil.dismiss();
        }
        super.onDestroy();
    }
}
