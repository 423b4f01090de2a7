/*
 * Lets the signed-in user edit either their nickname or their email on one screen, chosen by a
 * boolean intent extra. The caller uses showActivity with a distinct request code, and onCreate
 * sets up the title, hints, the stored current value and the soft keyboard. A tap on the confirm
 * view sends the text to a mode-specific handler, which validates it locally and then calls the
 * user API through an RxJava chain. On success the cached User in UserStore is updated and saved,
 * RESULT_OK is set and the screen closes. A nickname change additionally broadcasts an EventBus
 * message.
 */
package com.lorlanex.android.account.ui.changenick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DoubleClickCheckUtils;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 修改用户昵称或者邮箱界面
 */
public class ChangeUserNickNameOrEmailActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar mTitleBar;
    private NewEditTextLayout mEditText;
    private TextView mSureView;
    private TextView mTvHint;
    /**
     * Decides which mode every later step runs in; read once in onCreate.
     */
    private boolean mIsChangeNickName;

    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    /**
     * Request code 1 (nickname) versus 6 (email) lets the caller's onActivityResult tell which
     * edit came back with RESULT_OK.
     */
    public static void showActivity(Activity activity, boolean isChangeNickName) {

        Intent intent = new Intent(activity, ChangeUserNickNameOrEmailActivity.class);
        intent.putExtra("extra_is_change_nick_name", isChangeNickName);

        if (isChangeNickName) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivityForResult(intent, 6);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_change_user_nick_name);
        // Defaults to true, so a launch without the extra opens in nickname mode.
        mIsChangeNickName = getIntent().getBooleanExtra("extra_is_change_nick_name", true);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setBottomViewVisibility(View.INVISIBLE);
        mEditText = (NewEditTextLayout) findViewById(R.id.change_user_nick_edit_text_layout);
        mSureView = (TextView) findViewById(R.id.change_user_nick_sure_view);
        mTvHint = (TextView) findViewById(R.id.tv_hint);

        mEditText.setIsShowVisible(false);

        if (mIsChangeNickName) {
            mTitleBar.setTitle("修改昵称");
            mEditText.getEditText().setHint("请输入昵称");
            mTvHint.setText("4-16个字符，支持中英文和数字");
        } else {
            mTitleBar.setTitle("常用邮箱");
            mEditText.getEditText().setHint("请输入正确格式的邮箱");
            mTvHint.setText("填写邮箱，以便我们为您推送课程和学习资料哦~");
        }


        // Keeps the confirm button and clear icon in step with the field: both are active only
        // while the text is non-empty, which is why the handlers can treat empty input as a silent
        // no-op.
        mEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String result = mEditText.getEditText().getText().toString();
                if (!TextUtils.isEmpty(result)) {
                    mSureView.setEnabled(true);
                    mEditText.getClearImageView().setVisibility(View.VISIBLE);
                } else {
                    mSureView.setEnabled(false);
                    mEditText.getClearImageView().setVisibility(View.INVISIBLE);
                }
            }
        });

        mSureView.setOnClickListener(this);

        // Setting the stored value fires the watcher above, so the confirm button starts enabled
        // whenever the user already has a nickname or email.
        initUserNickNameOrEmail();
        popSoftInputKeyBoard();
    }

    private void initUserNickNameOrEmail() {

        if (mIsChangeNickName) {
            mEditText.getEditText().setText(UserStore.getInstance().getUser().getNickName());
        } else {
            mEditText.getEditText().setText(UserStore.getInstance().getUser().getEmail());
        }
        // Puts the caret after the prefilled text so typing appends.
        mEditText.getEditText().setSelection(mEditText.getEditText().getText().length());
    }

    private void popSoftInputKeyBoard () {
        // Posted to the main looper and run 200 ms later, so focus and the soft-keyboard request
        // happen after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                //设置可获得焦点
                mEditText.getEditText().setFocusable(true);
                mEditText.getEditText().setFocusableInTouchMode(true);
                //请求获得焦点
                mEditText.getEditText().requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText.getEditText(), 0);
            }
        }, 200);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The confirm view is the only view registered with this listener.
        if (v.getId() == R.id.change_user_nick_sure_view) {
            String result = mEditText.getEditText().getText().toString();
            if (mIsChangeNickName) {
                handleChangeNickName(result);
            } else {
                handleChangeEmail(result);
            }
        }
    }

    /**
     * Empty input returns without feedback; non-empty input must match REGEX_EMAIL before any
     * network call.
     */
    private void handleChangeEmail(final String mailInputString) {
        if (!TextUtils.isEmpty(mailInputString)) {

            if (!Pattern.matches(REGEX_EMAIL, mailInputString)) {
                ToastUtil.showMessage(getApplicationContext(), "邮箱格式不正确，检查后重新输入");
                return;
            }
            // The first subscribeOn(io) runs the request on the IO scheduler. The later
            // subscribeOn(mainThread) makes the doOnSubscribe action above it run on the UI
            // thread, so the progress dialog can be shown there. observeOn delivers results on the
            // main thread.
            AccountRepoFactory.getInstance().getUserApi().
                updateUserInfo(UserStore.getInstance().getUser().getId(),
                    UserStore.getInstance().getUser().getPassport(),
                        mailInputString, UserInfoUpdateType.ON_UPDATE_EMAIL)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(ChangeUserNickNameOrEmailActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Returns early when isActive() is false, so no dialog or toast work
                        // happens for a screen that is no longer active.
                        if (!isActive()) return;

                        YLog.error(this, e);
                        ProgressDialogUtil.dismiss();
                        ToastUtil.showMessage(getApplicationContext(), "邮箱修改失败");
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (!isActive()) return;

                        ProgressDialogUtil.dismiss();

                        // On success the in-memory User is changed and then persisted, so later
                        // reads of UserStore see the new email. On failure the server message is
                        // shown and the screen stays open for another try.
                        if (userResponseRes.isSuccessful()) {
                            User user = UserStore.getInstance().getUser();
                            ToastUtil.showMessage(getApplicationContext(), "邮箱修改成功");
                            user.setEmail(mailInputString);
                            UserStore.getInstance().saveUser(getApplicationContext(), user);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), userResponseRes.getMessage());
                        }
                    }
                });
        }
    }

    /**
     * Checks run in order: GB2312 byte length, the banned word, then the character whitelist. Only
     * input passing all three reaches the API.
     */
    private void handleChangeNickName(final String result) {

        try {

			if (TextUtils.isEmpty(result)) return;

            String utf = result;
            byte b[] = null;
            // GB2312 encodes a Chinese character as two bytes and ASCII as one. So "张三" counts as
            // 4 and passes, "abc" counts as 3 and is too short, and nine Chinese characters count
            // as 18 and are too long.
            b = utf.getBytes("gb2312");//汉字算两个
            if (b.length < 4) {
                ToastUtil.showMessage(getApplicationContext(), "最少字符数为4,一个汉字有两个字符哦~");
                return;
            }

            if (b.length > 16) {
                ToastUtil.showMessage(getApplicationContext(), "最大字符数超过16,一个汉字有两个字符哦~");
                return;
            }

            if (result.contains("老师")) {
                ToastUtil.showMessage(getApplicationContext(), "昵称不允许有老师字样");
                return;
            }

            // sMatchRegEx removes every disallowed character, so any difference from the input
            // means it contained one. For example "ab_cd" becomes "abcd" and is rejected.
            String matchRegExString = sMatchRegEx(result);
            if (matchRegExString.equals(result)) {

				// The statistics event is recorded only for input that passed every local check.
				StatAgent.onEvent(getApplicationContext(), "My_UserInfo_Nickname_clickConfirm");

                AccountRepoFactory.getInstance().getUserApi().
                    updateUserNickName(UserStore.getInstance().getUser().getId(), UserStore.getInstance().getUser().getPassport(), result)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogUtil.show(ChangeUserNickNameOrEmailActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserResponseRes>() {
                        // The dialog is dismissed in onCompleted and onError rather than in
                        // onNext.
                        @Override
                        public void onCompleted() {
                            ProgressDialogUtil.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {

                            YLog.error(this, e);
                            ProgressDialogUtil.dismiss();

                            ToastUtil.showMessage(getApplicationContext(), "昵称修改失败");
                        }

                        @Override
                        public void onNext(UserResponseRes userResponseRes) {
                            // A null response is ignored; the dialog is still dismissed by
                            // onCompleted.
                            if (userResponseRes == null) {
                                return;
                            }

                            if (userResponseRes.isSuccessful()) {
                                User user = UserStore.getInstance().getUser();
                                ToastUtil.showMessage(getApplicationContext(), "昵称修改成功");
                                user.setNickName(result);
                                UserStore.getInstance().saveUser(getApplicationContext(), user);
                                // Posted after saving, so subscribers reacting to the message read
                                // the new nickname from UserStore.
                                EventBus.getDefault().post(AppMessage.obtain("account_change_nickname_success", null));
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showMessage(getApplicationContext(), userResponseRes.getMessage());
                            }
                        }
                    });
            } else {
                ToastUtil.showMessage(getApplicationContext(), "昵称不支持特殊字符");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs two InputFilters. A filter returning "" discards the whole inserted chunk, and
     * returning null accepts it unchanged.
     */
    public void setEditTextInhibitInputSpeChat(EditText editText){
        //emoji 过滤
        InputFilter emojiFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any surrogate code unit means a character outside the Basic Multilingual Plane,
                // such as most emoji, so the whole paste or keystroke is dropped.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };

        // 特殊字符过滤
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Also blocks space and underscore, as well as full-width Chinese punctuation.
                String speChat="[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？《》 _]";//要过滤掉的字符
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {

                    // Both branches drop the chunk. The log line is reached only when
                    // DoubleClickCheckUtils.vertify500Duration() returns true.
                    if (!DoubleClickCheckUtils.vertify500Duration()) {
                        return "";
                    }

                    Log.e("TAG", "ChangeUserNickNameOrEmailActivity filter:");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the EditText, including a length limit set
        // elsewhere.
        editText.setFilters(new InputFilter[] { emojiFilter, filter });
    }

    /**
     * Keeps only ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5; for example "小明_01!"
     * becomes "小明01".
     */
    public static String sMatchRegEx(String input) {
        // 只允许字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);

        return m.replaceAll("").trim();
    }
}
