/*
 * Compound view that shows the current phone number, a code field and a get-code button. Tapping
 * the button disables it and starts a 60-second countdown shown on the button. It then requests an
 * SMS code for the stored user, tagged with the operation set through setSmsCodeOpt. A failed
 * request stops the countdown early and re-enables the button. Every edit to the code field is
 * reported to OnOldPhoneNumChangeListener as has-text or empty. The host must call
 * setCompositeSubscription before taps do anything and setSmsCodeOpt before the first request.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.RegisterResult;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.utils.Preconditions;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.YLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseVerifyOldPhoneNumLayout extends LinearLayout {


    public void setOnOldPhoneNumChangeListener(OnOldPhoneNumChangeListener listener) {
        mOnOldPhoneNumChangeListener = listener;
    }

    private Context mContext;

    public void setApplicationContext(Context context) {
        mContext = context;
    }

    /**
     * Falls back to the view's own context when the host has not supplied one.
     */
    public Context getApplicationContext() {
        return mContext == null ? getContext() : mContext;
    }

    /**
     * Runs 60000 ms and ticks every 1000 ms; each tick shows whole seconds left, so 42500 ms
     * displays "42s", and the finish restores the button with the re-get text.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mPhoneGetCodeBtnView.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            resumedSendMessageBtnStatus();
        }
    };

    public BaseVerifyOldPhoneNumLayout(Context context) {
        this(context, null);
    }

    public BaseVerifyOldPhoneNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every construction path inflates the children
     * through initView.
     */
    public BaseVerifyOldPhoneNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextView mPhoneNumView;
    private EditText mPhoneCodeEditTextView;
    private TextView mPhoneGetCodeBtnView;

    public void initView(Context context) {
        // Inflated with attachToRoot true, so the children become part of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.account_base_verify_old_phone_num_layout, this, true);
        mPhoneNumView = findViewById(R.id.base_verify_old_phone_num_view);
        mPhoneCodeEditTextView = findViewById(R.id.base_verify_old_phone_num_verify_code_view);
        mPhoneGetCodeBtnView = findViewById(R.id.base_verify_old_phone_num_get_code_btn_view);

        mPhoneGetCodeBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a subscription is set; disabling the button first keeps
                // repeated taps from starting overlapping requests while the countdown runs.
                if (mCompositeSubscription != null) {
                    mPhoneGetCodeBtnView.setEnabled(false);
                    // The countdown starts before the request, so it shows at once; a failed
                    // request undoes it through cancelCountDownTimer.
                    timer.start();
                    onGetMessageCodeClick();
                }
            }
        });

        mPhoneCodeEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters, so any character, including whitespace, reports true.
                String result = mPhoneCodeEditTextView.getText().toString();
                if (mOnOldPhoneNumChangeListener != null) {
                    if (!TextUtils.isEmpty(result)) {
                        mOnOldPhoneNumChangeListener.onEditTextHaveCode(true);
                    } else {
                        mOnOldPhoneNumChangeListener.onEditTextHaveCode(false);
                    }
                }
            }
        });
    }

    public TextView getPhoneNumView() {
        return mPhoneNumView;
    }

    public TextView getPhoneGetCodeBtnView() {
        return mPhoneGetCodeBtnView;
    }

    public EditText getPhoneCodeEditTextView() {
        return mPhoneCodeEditTextView;
    }

    public OnOldPhoneNumChangeListener mOnOldPhoneNumChangeListener;

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mCompositeSubscription = compositeSubscription;

    }

    private CompositeSubscription mCompositeSubscription;

    public interface OnOldPhoneNumChangeListener {
        void onEditTextHaveCode(boolean isHaveCode);
    }

    /**
     * Shared by the timer's finish and by failed requests, so both leave the button enabled with
     * the same re-get label.
     */
    private void resumedSendMessageBtnStatus() {
        mPhoneGetCodeBtnView.setEnabled(true);
        mPhoneGetCodeBtnView.setText(getResources().getString(R.string.re_get_verify_code_btn_text));
    }


    /**
     * Cancelling stops further ticks, and the restore that follows lets the user retry immediately
     * instead of waiting out the 60 seconds.
     */
    private void cancelCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            resumedSendMessageBtnStatus();
        }
    }

    public String mSmsCodeOpt;
    public void setSmsCodeOpt(String opt){
        mSmsCodeOpt = opt;
    }
    private void onGetMessageCodeClick() {

        // Throws with the given message if setSmsCodeOpt was never called.
        Preconditions.checkNotNull(mSmsCodeOpt, "短信验证码 optStr 不能为空");
        // The request carries the stored user's id and the operation string, runs on the io
        // scheduler and delivers on the main thread; it is added to the host's subscription so the
        // host can cancel it.
        mCompositeSubscription.add(AccountRepoFactory.getInstance().getUserApi().smsVerify("", UserStore.getInstance().getUser().getId() , mSmsCodeOpt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows a generic failure toast, is logged, and resets the
                        // button so the user can ask again.
                        ToastUtil.showMessage(getApplicationContext(), R.string.register_get_verify_code_error);
                        YLog.error(this, e);
                        cancelCountDownTimer();
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        // A null response changes nothing, so the countdown runs out on its own;
                        // success keeps the countdown running, and failure shows the same rMsg or
                        // rCode text as the activity and resets the button.
                        if (userResponseRes != null) {
                            if (userResponseRes.isSuccessful()) {
                                ToastUtil.showMessage(getApplicationContext(), R.string.send_verify_code_success_notice);
                            } else {
                                ToastUtil.showMessage(getApplicationContext(), TextUtils.isEmpty(userResponseRes.rMsg) ? RegisterResult.getMessage(userResponseRes.rCode) : userResponseRes.rMsg + ":" + userResponseRes.rCode);
                                cancelCountDownTimer();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown when the view leaves the window so ticks stop updating it; the
        // request itself is only cancelled by whoever owns the subscription.
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
