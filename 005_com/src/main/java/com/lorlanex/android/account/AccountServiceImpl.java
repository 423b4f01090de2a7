/*
 * Provides the account service that the router registers as a single shared instance under the key
 * "account". Nearly every getter reads the current user from UserStore, and login state comes only
 * from that user's passport token. autoLogin picks one saved credential in a fixed priority order
 * and sends it on the IO scheduler. A good reply replaces the stored user and announces success; a
 * rejected reply logs the user out. Login interceptor listeners are kept in a list and called
 * newest-first on login success or cancel, after the trial course session is reset.
 */
package com.lorlanex.android.account;

import android.content.Context;
import android.text.TextUtils;

import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.EventUtils;
import com.lorlanex.android.account.util.UserInfoUtils;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.ebook.util.EBookDownloadController;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.annotation.RouterService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 账号服务提供类
 */
@RouterService(interfaces = IAccountService.class, key = "account", singleton = true)
public class AccountServiceImpl implements IAccountService {

    /**
     * Listeners in registration order; registerLoginListener skips null and any listener already
     * present, so each one is called at most once per notify.
     */
    private List<LoginInterceptorListener> mListeners = new ArrayList<LoginInterceptorListener>();

    @Override
    public boolean isMobileVerified() {
        return UserStore.getInstance().getUser().isMobileVerified();
    }

    @Override
    public String getSecToken() {
        return UserStore.getInstance().getUser().getSecToken();
    }

    @Override
    public String getPhone() {
        return UserStore.getInstance().getUser().getMob();
    }

    @Override
    public void registerLoginListener(LoginInterceptorListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterLoginListener(LoginInterceptorListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public String getName() {
        return UserStore.getInstance().getUser().getName();
    }

    @Override
    public String getNickName() {
        return UserStore.getInstance().getUser().getNickName();
    }

    @Override
    public long getUid() {
        return UserStore.getInstance().getUser().getId();
    }

    @Override
    public String getSecInfo() {
        return UserStore.getInstance().getUser().getSecInfo();
    }

    @Override
    public boolean isLogin() {
        // An empty or null passport means logged out, whatever other fields the stored user holds.
        return !TextUtils.isEmpty(getHqToken());
    }

    @Override
    public String getHqToken() {
        return UserStore.getInstance().getUser().getPassport();
    }

    @Override
    public void logout(Context context) {
        // the user's e-books go with the user: their files, keys and e-book settings
        EBookDownloadController.INSTANCE.deleteEbookDownloadPath(context, getUid());
        // Runs after the e-book removal, because that removal is keyed by getUid(), which reads
        // the stored user that this line clears.
        UserStore.getInstance().clearUser(context);
    }

    @Override
    public boolean canAutoLogin() {
        // Returns false unconditionally; autoLogin does not consult it.
        return false;
    }

    @Override
    public String getAvatarUrl() {
        return UserStore.getInstance().getUser().getFace();
    }

    @Override
    public void autoLogin(Context context) {
        User user = UserStore.getInstance().getUser();
        // With no stored user it returns without calling the app service's success or failure
        // callback.
        if (user == null) {
            return;
        }

        IUserApi userApi = AccountRepoFactory.getInstance().getUserApi();
        // Stays null until one credential path applies; each later path runs only if the earlier
        // ones produced nothing, so the order is name and password, then device token, then WeChat
        // union id.
        Observable<UserResponseRes> resObservable = null;

        String pwd = user.getSec();
        String userNumber = user.getName();
        // 账号密码登录
        if (!TextUtils.isEmpty(userNumber) && !TextUtils.isEmpty(pwd)) {
            resObservable = userApi.login(userNumber, pwd);
        }
        // 使用设备独占性的Token登录
        if (resObservable == null) {
            String devToken = AccountPrefUtils.getDevToken(context);
            if (!TextUtils.isEmpty(devToken)) {
                resObservable = userApi.tokenLogin(user.getId(), devToken);
            }
        }
        // 使用微信第三方登录
        if (resObservable == null) {
            String unionId = AccountPrefUtils.getWeChatUnionId(context, user.getId());
            if (!TextUtils.isEmpty(unionId)) {
                resObservable = userApi.thirdLogin(8,
                        "wechat", unionId,
                        ServiceFactory.getAppService().getIntentIdString(context));
            }
        }

        // If no credential was found, nothing is sent and neither app service callback fires.
        if (resObservable != null) {
            // Only subscribeOn is set, with no observeOn, so the subscriber's callbacks are not
            // moved to the main thread here.
            resObservable.subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<UserResponseRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A thrown error reports failure but, unlike a rejected reply, does
                            // not log the user out or clear stored data.
                            IAppService appService = ServiceFactory.getAppService();
                            if (appService != null) {
                                appService.onAutoLoginFailure(context, e);
                            }
                        }

                        @Override
                        public void onNext(UserResponseRes userResponseRes) {
                            IAppService appService = ServiceFactory.getAppService();
                            // Success needs both the success flag and non-null data; either one
                            // missing takes the logout branch.
                            if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
                                User user = UserInfoUtils.userResponseDataToUser(userResponseRes.data);

                                // Puts back the password used for this login so the next autoLogin
                                // can take the name-and-password path again; this is skipped when
                                // the token or WeChat path was used.
                                if (!TextUtils.isEmpty(userNumber) && !TextUtils.isEmpty(pwd)) {
                                    user.setSec(pwd);
                                }
                                // Saves before posting the event and calling the app service, so
                                // anything that reads UserStore from those sees the new user.
                                UserStore.getInstance().saveUser(context, user);

                                EventUtils.sendAutoLoginSuccess();

                                if (appService != null) {
                                    appService.onAutoLoginSuccess(context, user.getId());
                                }
                            } else {
                                // A rejected reply deletes the user's e-books and stored user
                                // through logout, then posts the logout message on the EventBus.
                                logout(context);
                                LogicMessage logicMessage = LogicMessage.newMessage(LogicType.ON_LOGOT);
                                EventBus.getDefault().post(logicMessage);

                                if (appService != null) {
                                    appService.onAutoLoginFailure(context, new HqException(userResponseRes.getMessage()));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void notifyLoginSuccess() {
        TrailCourseSession.INSTANCE.reset();
        // Iterates over an array copy, so a listener that unregisters during its callback does not
        // disturb the loop.
        LoginInterceptorListener[] listeners = getListeners();
        //倒叙循环，这样新增加的intercetor会在最前面
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].onLoginSuccess();
        }
    }

    @Override
    public void notifyLoginCancel() {
        TrailCourseSession.INSTANCE.reset();
        LoginInterceptorListener[] listeners = getListeners();
        //倒叙循环，这样新增加的intercetor会在最前面
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].onLoginCancel();
        }
    }

    private LoginInterceptorListener[] getListeners() {
        return mListeners.toArray(new LoginInterceptorListener[mListeners.size()]);
    }
}
