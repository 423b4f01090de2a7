package com.lorlanex.android.account.util;

import android.app.Activity;
import android.content.Context;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * WeChat authorisation for binding an account to WeChat: asks the WeChat app for a code, then turns
 * the code into the WeChat user (openId, unionId, name, avatar) and hands it to the subclass.
 */
public abstract class WeChatImpl {

    public abstract void onGetTokenSuccess(ThirdLoginBindBean thirdLoginBindBean);

    public abstract void onStartGetWeChatToken();

    public abstract void onFinishGetWeChatToken();

    public abstract void onGetWeChatTokenError(Throwable throwable);

    /** Opens WeChat's authorisation (scope snsapi_userinfo); without the WeChat app, a toast says so. */
    public void pullWechatWithScope(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AccountConfig.getConfig().getWxAppId(), false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage(activity.getApplicationContext(), "您尚未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_fth";
        api.sendReq(req);
    }

    /** Turns the code WeChat sent back into the WeChat user; the callbacks run on the main thread. */
    public void getToken(String code, Context context, boolean isLogin) {
        WeChatLoginHelper.fetchBindBean(AccountConfig.getConfig().getWxAppId(), AccountConfig.getConfig().getWxAppSecret(), code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        onStartGetWeChatToken();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ThirdLoginBindBean>() {
                    @Override
                    public void onCompleted() {
                        onFinishGetWeChatToken();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onGetWeChatTokenError(e);
                    }

                    @Override
                    public void onNext(ThirdLoginBindBean bean) {
                        onGetTokenSuccess(bean);
                    }
                });
    }
}
