/*
 * Confirms that the signed-in user can receive codes on their current phone before they may change
 * it. The embedded BaseVerifyOldPhoneNumLayout sends the SMS code and reports whether the code
 * field has text, and this activity enables the next button to match. On click, the activity
 * submits the code with the stored user's id for verification. Requests from both the layout and
 * this activity go into one CompositeSubscription, which this activity owns and unsubscribes in
 * onDestroy. A successful check closes this screen and opens ChangeToNewPhoneNumActivity; a failed
 * one shows a toast.
 */
package com.lorlanex.android.account.ui.verifyphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.changephone.ChangeToNewPhoneNumActivity;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.account.util.RegisterResult;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Reachable through the router path /verifyOldPhone, with LoginInterceptor applied to that
 * navigation.
 */
@RouterUri(path = {"/verifyOldPhone"},
        interceptors = {LoginInterceptor.class})
public class VerifyOldPhoneNumActivity extends BaseActivity implements BaseVerifyOldPhoneNumLayout
        .OnOldPhoneNumChangeListener, View.OnClickListener {


    // Starts the screen with no extras; the phone number and user id are read from UserStore
    // instead.
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, VerifyOldPhoneNumActivity.class);
        context.startActivity(intent);
    }

    private BaseVerifyOldPhoneNumLayout mVerifyOldPhoneNumLayout;
    private TextView mNextStepView;

    private EditText mCodeEditText;
    private TextView mGetVerifyCodeView;
    private TextView mPhoneNumView;

    // Created with the activity and handed to the layout in onCreate, so the layout's code request
    // and the verification request here are cancelled together.
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_verify_old_phone_num);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setBottomViewVisibility(View.INVISIBLE);

        mVerifyOldPhoneNumLayout = findViewById(R.id.verify_old_phone_num_base_layout);
        // The layout sends "bindphone" as the operation of its SMS code request, and its
        // Preconditions check throws if no operation was set, so this must happen before the
        // get-code button is tapped.
        mVerifyOldPhoneNumLayout.setSmsCodeOpt("bindphone");
        mNextStepView = findViewById(R.id.verify_old_phone_num_next_view);
        // These views live inside the inflated layout; the activity keeps references only to read
        // the entered code and show the number.
        mCodeEditText = mVerifyOldPhoneNumLayout.getPhoneCodeEditTextView();
        mGetVerifyCodeView = mVerifyOldPhoneNumLayout.getPhoneGetCodeBtnView();
        mPhoneNumView = mVerifyOldPhoneNumLayout.getPhoneNumView();
        mVerifyOldPhoneNumLayout.setOnOldPhoneNumChangeListener(this);
        // Without this the layout ignores get-code taps, because its click handler does nothing
        // while its subscription is null.
        mVerifyOldPhoneNumLayout.setCompositeSubscription(mCompositeSubscription);
        mVerifyOldPhoneNumLayout.setApplicationContext(getApplicationContext());

        mNextStepView.setOnClickListener(this);

        initViewData();
    }

    private void initViewData() {
        mPhoneNumView.setText(UserStore.getInstance().getUser().getMob());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running from this screen or its layout, so no callback reaches
        // a destroyed activity.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onEditTextHaveCode(boolean isHaveText) {
        if (isHaveText) {
            mNextStepView.setEnabled(true);
        } else {
            mNextStepView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify_old_phone_num_next_view) {
            // Trimmed here, so a code of only spaces counts as empty and sends nothing, although
            // the stat event below is logged on every tap.
            String resultCode = mCodeEditText.getText().toString().trim();
            StatAgent.onEvent(getApplicationContext(), "My_UserInfo_CellphoneNumber_clickConfirmOld");
            if (!TextUtils.isEmpty(resultCode)) {
                // The verification call uses the stored user's id and the trimmed code, and the
                // subscription is added to the shared set so onDestroy can cancel it.
                mCompositeSubscription.add(AccountRepoFactory.getInstance().getUserApi().authSmsCode(UserStore.getInstance().getUser().getId(), resultCode)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                ProgressDialogUtil.show(VerifyOldPhoneNumActivity.this);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread()) //让 doOnSubscribe 在主线程执行
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserResponseRes>() {
                            @Override
                            public void onCompleted() {
                                // The progress dialog is dismissed on both completion and error;
                                // errors are only logged, with no message shown to the user.
                                ProgressDialogUtil.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                YLog.error(this, e);
                                ProgressDialogUtil.dismiss();
                            }

                            @Override
                            public void onNext(UserResponseRes userResponseRes) {
                                if (userResponseRes.isSuccessful()) {
                                    //验证成功，进入更换新手机号界面
                                    finish();
                                    ChangeToNewPhoneNumActivity.showActivity(VerifyOldPhoneNumActivity.this);
                                } else {
                                    // With an empty rMsg the text comes from RegisterResult for
                                    // rCode; otherwise it joins both, so rMsg "expired" with rCode
                                    // 5 shows "expired:5".
                                    ToastUtil.showMessage(getApplicationContext(), TextUtils.isEmpty(userResponseRes.rMsg) ? RegisterResult.getMessage(userResponseRes.rCode) : userResponseRes.rMsg + ":" + userResponseRes.rCode);
                                }
                            }
                        }));
            }
        }
    }
}
