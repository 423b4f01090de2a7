/*
 * An account-security screen that shows the signed-in user's phone number and numeric id, routes
 * to the change-phone, change-password and cancellation flows, and binds or unbinds a WeChat
 * account. WeChat state is held in mThirdAddInfoBean: getUserWeChatInfo fills it from two zipped
 * server calls and falls back to copies saved in AccountPrefUtils when that fails, and
 * showUserWeChatInfo renders it. Binding starts from a tap that calls pullWechatWithScope; a local
 * broadcast then delivers a code to mWeChatImpl.getToken, and the onGetTokenSuccess override
 * builds the id list and calls bindThirdUserInfo. Unbinding goes through a confirm dialog, then a
 * server call that clears both the field and the saved copies.
 */
package com.lorlanex.android.account.ui.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.ThirdUserInfoArrayBean;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.ThirdUserInfoArrayRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.RegisterResult;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.account.util.WeChatImpl;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Opened through the router path /accountSecurity with LoginInterceptor attached; the code reads
 * UserStore's user without null checks, so a user must already be stored.
 */
@RouterUri(path = "/accountSecurity", interceptors = {LoginInterceptor.class})
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    // mTvXuehao shows the user id and is the source for the copy action; mTvCancellation starts
    // the cancellation route.
    private TextView mTvXuehao, mTvCancellation;
    private View mLlXueHao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_account_security);
        View userWeChatLayoutView = findViewById(R.id.user_info_wechat_layout_view);
        // mUserWeChatView is assigned before getUserWeChatInfo runs; showUserWeChatInfo returns
        // early when it is null, so any view work moved ahead of this line would show nothing.
        mUserWeChatView = (TextView) findViewById(R.id.user_info_wechat_view);
        View changePhoneNumLayoutView = findViewById(R.id.user_info_change_phone_num_layout_view);
        View changePassLayoutView = findViewById(R.id.user_info_change_pass_layout_view);
        TextView userPhoneView = (TextView) findViewById(R.id.user_info_phone_num_view);
        mTvXuehao = (TextView) findViewById(R.id.tv_xuehao);
        mLlXueHao = findViewById(R.id.ll_xuehao);
        mTvCancellation = (TextView)findViewById(R.id.tv_cancellation);
        userWeChatLayoutView.setOnClickListener(this);
        changePhoneNumLayoutView.setOnClickListener(this);
        changePassLayoutView.setOnClickListener(this);
        mLlXueHao.setOnClickListener(this);
        mTvCancellation.setOnClickListener(this);
        // Phone number and id are read once here from UserStore and are not refreshed elsewhere in
        // this class.
        userPhoneView.setText(UserStore.getInstance().getUser().getMob());
        mTvXuehao.setText(String.valueOf(UserStore.getInstance().getUser().getId()));
        // The receiver is registered before the first WeChat lookup and is unregistered in
        // onDestroy, pairing the two calls over the activity's life.
        initBroadCastReceiver();
        getUserWeChatInfo();
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id; the phone, password and WeChat branches return early, and the
        // id-copy and cancellation checks each match only their own view.
        int viewId = v.getId();
        if (viewId == R.id.user_info_change_phone_num_layout_view) {
            StatAgent.onEvent(getApplicationContext(), "My_UserInfo_clickCellphoneNumber");
            // Changing the phone requires a verified mobile; without one the user gets a toast and
            // is sent to the bind-phone flow.
            if (UserStore.getInstance().getUser().isMobileVerified()) {
                //更换手机号
                StatAgent.onEvent(getApplicationContext(), "My_clickUserInfo");
                VerifyOldPhoneNumActivity.showActivity(this);
            } else {
                ToastUtil.showMessage(getApplicationContext(), "手机尚未绑定，请先绑定手机");
                AppRouter.startBindPhone(this);
            }

            return;
        }
        if (viewId == R.id.user_info_change_pass_layout_view) {
            //修改密码
            if (UserStore.getInstance().getUser().isMobileVerified()) {
                //修改密码
                StatAgent.onEvent(getApplicationContext(), "My_UserInfo_clickPassword");
                ModifyPasswordActivity.showActivity(this);
            } else {
                ToastUtil.showMessage(getApplicationContext(), "手机尚未绑定，请先绑定手机，再进行密码修改");
                AppRouter.startBindPhone(this);
            }

            return;
        }

        if(viewId == R.id.user_info_wechat_layout_view) {
            // A non-null mThirdAddInfoBean means an account is bound, so the tap offers to unbind;
            // otherwise it starts the WeChat authorization through mWeChatImpl.
            if (mThirdAddInfoBean != null) {
                //解绑
                new CommonDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(R.string.unbind_wechat_msg_notice)
                        .setLeftButton("取消", null)
                        .setRightButton("解除绑定", new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                unbindUserChatInfo();
                            }
                        }).show();
            } else {
                // 去绑定
                if(mWeChatImpl != null) {
                    mWeChatImpl.pullWechatWithScope(this);
                }
            }
            return;
        }

        if (viewId == R.id.ll_xuehao) {
            CharSequence text = mTvXuehao.getText();
            // The id is copied only when its trimmed text is non-empty; for example " 1024 "
            // copies "1024", while "   " copies nothing.
            if ((text != null) & !TextUtils.isEmpty(text.toString()) && !TextUtils.isEmpty(text.toString().trim())) {
                ClipboardUtils.setData(this, text.toString().trim());
                Toast.makeText(this, "学号已复制", Toast.LENGTH_SHORT).show();
            }
        }
        if (viewId == R.id.tv_cancellation) {
            DefaultUriRequest request = new DefaultUriRequest(this, "/cancellationVerify");
            request.start();
        }

    }

    /**
     * 微信第三方登录工具类
     */
    private WeChatImpl mWeChatImpl = new WeChatImpl() {
        // Builds two ThirdOpenIdBean entries from the token result, one keyed by source 8 with the
        // unionId and one by source 9 with the openId, plus the nickname and avatar to send with
        // them.
        @Override
        public void onGetTokenSuccess(ThirdLoginBindBean mThirdLoginBindBean) {
            List<ThirdOpenIdBean> openIdBeanList = new ArrayList<>();
            ThirdOpenIdBean unionIdBean = new ThirdOpenIdBean();
            unionIdBean.source = 8;
            unionIdBean.srvName = "wechat";
            unionIdBean.openId = mThirdLoginBindBean.unionId;
            ThirdOpenIdBean appIdBean = new ThirdOpenIdBean();
            appIdBean.source = 9;
            appIdBean.srvName = AccountConfig.getConfig().getWxAppId();
            appIdBean.openId = mThirdLoginBindBean.openId;
            openIdBeanList.add(unionIdBean);
            openIdBeanList.add(appIdBean);
            //存储用户微信信息
            ThirdAddInfoBean info = new ThirdAddInfoBean();
            info.nickName = mThirdLoginBindBean.weChatName;
            info.avatarUrl = mThirdLoginBindBean.weChatAvatarUrl;
            // The kept bean pairs source 8 and the unionId with the app id as srvName; it becomes
            // mThirdAddInfoBean only after a successful bind, and unbindUserChatInfo later sends
            // exactly these three fields.
            ThirdUserInfoArrayBean.ThirdUserInfoBean weChatUserInfoBean = new ThirdUserInfoArrayBean.ThirdUserInfoBean();
            weChatUserInfoBean.uid = UserStore.getInstance().getUser().getId();
            weChatUserInfoBean.openId = mThirdLoginBindBean.unionId;
            weChatUserInfoBean.source = 8;
            weChatUserInfoBean.srvName = AccountConfig.getConfig().getWxAppId();
            //绑定微信用户信息
            bindThirdUserInfo(openIdBeanList, info, weChatUserInfoBean);
        }

        @Override
        public void onStartGetWeChatToken() {
            // Shows the progress dialog while the token request runs; onFinishGetWeChatToken and
            // the error hook both dismiss it.
            ProgressDialogUtil.show(AccountSecurityActivity.this);
        }

        @Override
        public void onFinishGetWeChatToken() {
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void onGetWeChatTokenError(Throwable throwable) {
            // On a token failure the user sees a toast, the dialog is closed and the throwable is
            // logged; no bind call is made.
            ToastUtil.showMessage(AccountSecurityActivity.this.getApplicationContext(), "微信信息获取失败！");
            ProgressDialogUtil.dismiss();
            YLog.error(this, throwable);
        }
    };

    // Shared WeChat binding state: written by the zip combiner on the io thread, by the cache
    // reader, and by a successful bind; set to null by a successful unbind. onClick and
    // showUserWeChatInfo both branch on whether it is null.
    protected ThirdUserInfoArrayBean.ThirdUserInfoBean mThirdAddInfoBean;
    protected TextView mUserWeChatView;

    // Sends the id list and profile info with the user's passport and id; on success the bound
    // state is set and the nickname shown, while any failure only closes the dialog and logs.
    private void bindThirdUserInfo(List<ThirdOpenIdBean> openIdBeans, ThirdAddInfoBean thirdAddInfoBean, ThirdUserInfoArrayBean.ThirdUserInfoBean info) {
        AccountRepoFactory.getInstance().getUserApi()
                .bindThirdUser(UserStore.getInstance().getUser().getPassport(), UserStore.getInstance().getUser().getId(), openIdBeans, thirdAddInfoBean, ServiceFactory.getAppService().getIntentIdString(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This action runs on the main thread because the subscribeOn(mainThread)
                        // placed after doOnSubscribe governs it, while the earlier subscribeOn(io)
                        // moves the network call itself off the main thread.
                        ProgressDialogUtil.show(AccountSecurityActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ThirdUserResponse>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismiss();
                        YLog.error(this, e);
                    }

                    @Override
                    public void onNext(ThirdUserResponse thirdUserResponse) {
                        // Only the in-memory field changes here; the saved copies in
                        // AccountPrefUtils are written by getUserWeChatInfo.
                        if (thirdUserResponse.isSuccessful()) {
                            mThirdAddInfoBean = info;
                            ToastUtil.showMessage(AccountSecurityActivity.this.getApplicationContext(), "微信账号绑定成功！");
                            showUserWeChatInfo(thirdAddInfoBean);
                        } else {
                            // With an empty rMsg the text comes from RegisterResult for the code;
                            // otherwise message and code are joined, so rMsg "busy" with rCode 5
                            // shows "busy:5".
                            ToastUtil.showMessage(AccountSecurityActivity.this.getApplicationContext(), TextUtils.isEmpty(thirdUserResponse.rMsg) ?
                                    RegisterResult.getMessage(thirdUserResponse.rCode) : thirdUserResponse.rMsg + ":" + thirdUserResponse.rCode);
                        }
                    }
                });
    }

    /**
     * 获取用户微信信息
     */
    protected void getUserWeChatInfo() {
        // Fetches the user info and the third-party id list, both with source 8, and zips them so
        // the combiner sees both responses at once; if either request fails the zip fails and
        // onError falls back to the cache.
        IUserApi userApi = AccountRepoFactory.getInstance().getUserApi();
        Observable<UserInfoBeanResponse> userWeChatInfo = userApi.getUserInfo(UserStore.getInstance().getUser().getPassport(), UserStore.getInstance().getUser().getId(), 8)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends UserInfoBeanResponse>>() {
                    @Override
                    public Observable<? extends UserInfoBeanResponse> call(Throwable throwable) {
                        return Observable.<UserInfoBeanResponse>error(throwable);
                    }
                });
        Observable<ThirdUserInfoArrayRes> userTotalThirdInfo = userApi.getThirdUserInfo(UserStore.getInstance().getUser().getPassport(), UserStore.getInstance().getUser().getId(), 8)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ThirdUserInfoArrayRes>>() {
                    @Override
                    public Observable<? extends ThirdUserInfoArrayRes> call(Throwable throwable) {
                        return Observable.<ThirdUserInfoArrayRes>error(throwable);
                    }
                });
        // The combiner runs on the io thread, so mThirdAddInfoBean and the preferences are written
        // off the main thread; its return value is the profile detail passed to
        // showUserWeChatInfo.
        Observable.zip(userWeChatInfo, userTotalThirdInfo, new Func2<UserInfoBeanResponse, ThirdUserInfoArrayRes, ThirdAddInfoBean>() {
            @Override
            public ThirdAddInfoBean call(UserInfoBeanResponse userInfoBeanResponse, ThirdUserInfoArrayRes thirdUserInfoArrayRes) {
                Gson gson = new Gson();
                // The list is read only when the response is successful and the list is non-empty;
                // otherwise the bound state is left as it was.
                if (thirdUserInfoArrayRes.isSuccessful() && thirdUserInfoArrayRes.data != null && thirdUserInfoArrayRes.data.userInfoArr != null
                        && thirdUserInfoArrayRes.data.userInfoArr.size() > 0) {
                    List<ThirdUserInfoArrayBean.ThirdUserInfoBean> thirdBeanList = thirdUserInfoArrayRes.data.userInfoArr;
                    //遍历复制微信信息
                    for (ThirdUserInfoArrayBean.ThirdUserInfoBean item : thirdBeanList) {
                        // Every item with source 8 is saved in turn, so the last one wins; for a
                        // list [source 9, source 8] the second item is kept.
                        if (item.source == 8) {
                            mThirdAddInfoBean = item;
                            //持久化第三方登录信息
                            AccountPrefUtils.setUserWeChatInfo(
                                    AccountSecurityActivity.this.getApplicationContext(),
                                    gson.toJson(mThirdAddInfoBean),
                                    UserStore.getInstance().getUser().getId());
                        }
                    }

                    // If no item had source 8 and the field is still null, the first item is used
                    // instead; a list [source 9] therefore keeps that item.
                    if (mThirdAddInfoBean == null && thirdBeanList.size() > 0) {
                        mThirdAddInfoBean = thirdBeanList.get(0);
                        //持久化第三方登录信息
                        AccountPrefUtils.setUserWeChatInfo(
                                AccountSecurityActivity.this.getApplicationContext(),
                                gson.toJson(mThirdAddInfoBean),
                                UserStore.getInstance().getUser().getId());
                    }
                }
                // The profile detail is saved separately from the id bean, keyed by user id, and
                // is what supplies the nickname for display.
                if (userInfoBeanResponse.data != null) {
                    ThirdAddInfoBean thirdAddInfoBean = userInfoBeanResponse.data.thirdAddInfo;
                    if (thirdAddInfoBean != null) {
                        AccountPrefUtils.setUserWeChatDetailInfo(
                                AccountSecurityActivity.this.getApplicationContext(),
                                gson.toJson(thirdAddInfoBean),
                                UserStore.getInstance().getUser().getId());
                    }
                    // May return null when the response carries no thirdAddInfo;
                    // showUserWeChatInfo then shows an empty name if an id bean was found.
                    return thirdAddInfoBean;
                }
                return null;
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // No subscribeOn follows this doOnSubscribe, so the dialog is shown on the
                // subscribing thread, the main thread when called from onCreate.
                ProgressDialogUtil.show(AccountSecurityActivity.this);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new rx.Subscriber<ThirdAddInfoBean>() {
            @Override
            public void onCompleted() {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // After a failed network lookup the screen is filled from the last saved copies
                // instead.
                ProgressDialogUtil.dismiss();
                YLog.error(this, e);

                //获取缓存微信用户信息
                getCacheWechatUserInfo();
            }

            @Override
            public void onNext(ThirdAddInfoBean thirdAddInfoBean) {
                //显示微信用户信息
                showUserWeChatInfo(thirdAddInfoBean);
            }
        });
    }

    /**
     * 获取缓存用户详细信息
     */
    private void getCacheWechatUserInfo() {
        // Reads the saved id bean and profile detail for the current user on the io thread and
        // emits one value, then completes.
        Observable.create(new Observable.OnSubscribe<ThirdAddInfoBean>() {
            @Override
            public void call(Subscriber<? super ThirdAddInfoBean> subscriber) {
                //获取缓存信息
                Gson gson = new Gson();
                // The saved id bean alone sets the bound state; the detail is read only if this
                // parses to a non-null bean.
                mThirdAddInfoBean = gson.fromJson(AccountPrefUtils.getUserWeChatInfo(
                        AccountSecurityActivity.this.getApplicationContext(),
                        UserStore.getInstance().getUser().getId()),
                        ThirdUserInfoArrayBean.ThirdUserInfoBean.class);

                if (mThirdAddInfoBean != null) {
                    ThirdAddInfoBean thirdAddInfoBean = gson.fromJson(
                            AccountPrefUtils.getUserWeChatDetailInfo(AccountSecurityActivity.this.getApplicationContext(),
                                    UserStore.getInstance().getUser()
                                            .getId()),
                            ThirdAddInfoBean.class);
                    subscriber.onNext(thirdAddInfoBean);
                } else {
                    // With no saved id bean, null is emitted so the row shows the unbound text.
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new rx.Subscriber<ThirdAddInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                YLog.error(this, e);

            }

            @Override
            public void onNext(ThirdAddInfoBean thirdAddInfoBean) {
                showUserWeChatInfo(thirdAddInfoBean);
            }
        });
    }

    // The bound state comes from mThirdAddInfoBean and the nickname from the argument, so a bound
    // account with a null argument shows an empty name in the dark colour.
    private void showUserWeChatInfo(ThirdAddInfoBean thirdAddInfoBean) {
        if (mUserWeChatView == null) {
            return;
        }
        if (mThirdAddInfoBean != null) {
            // 已有微信信息
            if (thirdAddInfoBean != null) {
                mUserWeChatView.setText(thirdAddInfoBean.nickName);
            } else {
                mUserWeChatView.setText("");
            }
            mUserWeChatView.setTextColor(Color.parseColor("#171920"));
        } else {
            // 没有微信信息
            mUserWeChatView.setText("尚未绑定");
            mUserWeChatView.setTextColor(Color.parseColor("#9f9f9f"));
        }
    }
    /**
     *  解绑当前用户微信
     */
    private void unbindUserChatInfo() {
        // Without a network the request is not sent and a toast explains why.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showMessage(getApplicationContext(), "当前网络不可用");
            return;
        }
        // Nothing is sent when no account is bound, so the dialog's confirm button does nothing in
        // that state.
        if (mThirdAddInfoBean != null) {
            AccountRepoFactory.getInstance().getUserApi()
                    .unbindThirdUserInfo(mThirdAddInfoBean.source, mThirdAddInfoBean.openId
                            , mThirdAddInfoBean.srvName, UserStore.getInstance().getUser().getPassport()
                            , UserStore.getInstance().getUser().getId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // As in bindThirdUserInfo, the later subscribeOn(mainThread) puts this
                            // dialog on the main thread while the request runs on io.
                            ProgressDialogUtil.show(AccountSecurityActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<UserBaseRes>() {
                        @Override
                        public void onCompleted() {
                            ProgressDialogUtil.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ProgressDialogUtil.dismiss();
                            YLog.error(this, e);
                        }

                        @Override
                        public void onNext(UserBaseRes userBaseRes) {
                            // On success the field and both saved copies for this user id are
                            // cleared so the cache fallback cannot show the old account; a failed
                            // response changes nothing.
                            if (userBaseRes.isSuccessful()) {
                                ToastUtil.showMessage(AccountSecurityActivity.this.getApplicationContext(), "解绑成功！");
                                mThirdAddInfoBean = null;
                                //清空绑定的微信缓存信息
                                AccountPrefUtils.setUserWeChatInfo(
                                        AccountSecurityActivity.this.getApplicationContext(),
                                        null,
                                        UserStore.getInstance().getUser().getId());
                                AccountPrefUtils.setUserWeChatDetailInfo(
                                        AccountSecurityActivity.this.getApplicationContext(),
                                        null,
                                        UserStore.getInstance().getUser().getId());
                                showUserWeChatInfo(null);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroadCastReceiver so the receiver does not outlive
        // the activity.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    // Listens for the action_wx_third_login broadcast that carries the WeChat authorization code.
    protected void initBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_wx_third_login");
        // From TIRAMISU on the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    // Created by the field initializer, so it is non-null before onCreate calls
    // initBroadCastReceiver.
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code from the broadcast extra is passed on as is to getToken with the
            // application context.
            String tempCode = intent.getStringExtra("extra_wx_code_result");
            if (mWeChatImpl != null) {
                mWeChatImpl.getToken(tempCode, AccountSecurityActivity.this.getApplicationContext(), false);
            }
        }
    };
}
