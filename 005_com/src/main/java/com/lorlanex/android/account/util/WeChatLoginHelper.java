/*
 * Runs WeChat sign-in as one RxJava chain. fetchBindBean makes two WeChat OAuth calls on the I/O
 * thread, and the resulting unionId goes to the account service's thirdLogin. The answer is then
 * sorted on the main thread into success, bind-a-phone or error for OnWeChatLoginListener.
 * fetchBindBean is static, and WeChatImpl also uses it but stops after the OAuth step. A failed
 * HTTP call, a WeChat error answer and a missing JSON field all end in onError with the
 * exception's message.
 */
package com.lorlanex.android.account.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.edu24ol.android.hqdns.OkHttpHelper;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.service.ServiceFactory;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * WeChat sign-in after the WeChat app handed back its code: the code is exchanged for the user's
 * openId/unionId (and name and avatar) with the WeChat OAuth API, then the account service logs in
 * with the unionId. A unionId that no account is bound to asks for a phone to bind.
 */
public class WeChatLoginHelper {

    /**
     * Base of both OAuth endpoints requested in fetchBindBean.
     */
    static final String OAUTH_BASE = "https://api.weixin.qq.com/sns/";
    /** The account service's answer when no account is bound to this WeChat user. */
    public static final int RCODE_NOT_BOUND = RegisterResult.THIRD_USER_NOT_BOUND;

    /**
     * The callbacks are invoked on the main thread, because of observeOn in getToken.
     */
    public interface OnWeChatLoginListener {
        void onSuccess(UserResponseRes responseRes, String unionId);

        void onNeedBindPhone(ThirdLoginBindBean thirdLoginBindBean);

        void onError(UserResponseRes responseRes);
    }

    /**
     * Used only to read the intent id string sent with the login.
     */
    private final Context mContext;
    private final IUserApi mUserApi;
    private final String mAppId;
    private final String mAppSecret;
    private final OnWeChatLoginListener mListener;

    public WeChatLoginHelper(Context context, IUserApi userApi, String appId, String appSecret, OnWeChatLoginListener listener) {
        mContext = context;
        mUserApi = userApi;
        mAppId = appId;
        mAppSecret = appSecret;
        mListener = listener;
    }

    public void getToken(final String code) {
        // One-slot array that carries the bean seen in flatMap to onNext, which receives only the
        // login answer. flatMap runs before onNext, so the slot is filled by then.
        final ThirdLoginBindBean[] bound = new ThirdLoginBindBean[1];
        // subscribeOn(io) below runs both OAuth requests and the thirdLogin subscription off the
        // main thread, and observeOn brings the results back for the listener.
        fetchBindBean(mAppId, mAppSecret, code)
                .flatMap(new Func1<ThirdLoginBindBean, Observable<UserResponseRes>>() {
                    @Override
                    public Observable<UserResponseRes> call(ThirdLoginBindBean bean) {
                        bound[0] = bean;
                        // The login uses only the unionId; openId, name and avatar stay in
                        // bound[0] for the bind-phone path.
                        return mUserApi.thirdLogin(8, "wechat", bean.unionId,
                                ServiceFactory.getAppService().getIntentIdString(mContext));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is wrapped as a UserResponseRes whose rMsg is the
                        // exception's message, so the listener handles it like a refused login.
                        UserResponseRes res = new UserResponseRes();
                        res.rMsg = e.getMessage();
                        mListener.onError(res);
                    }

                    @Override
                    public void onNext(UserResponseRes res) {
                        // Success needs both the success flag and data. rCode 207 (not bound)
                        // instead passes the WeChat user on so a phone can be bound, and any other
                        // answer goes to onError.
                        if (res.isSuccessful() && res.data != null) {
                            mListener.onSuccess(res, bound[0].unionId);
                        } else if (res.rCode == RCODE_NOT_BOUND) {
                            mListener.onNeedBindPhone(bound[0]);
                        } else {
                            mListener.onError(res);
                        }
                    }
                });
    }

    /** The WeChat user behind an auth code: openId, unionId, nickname and avatar. */
    static Observable<ThirdLoginBindBean> fetchBindBean(final String appId, final String appSecret, final String code) {
        // fromCallable defers the work: nothing is requested until the Observable is subscribed,
        // and an exception thrown inside becomes onError.
        return Observable.fromCallable(new Callable<ThirdLoginBindBean>() {
            @Override
            public ThirdLoginBindBean call() throws Exception {
                // The first call exchanges the code for an access_token and openid. The second
                // needs both to read the profile, so it waits for the first to return.
                JsonObject token = get(HttpUrl.parse(OAUTH_BASE + "oauth2/access_token").newBuilder()
                        .addQueryParameter("appid", appId).addQueryParameter("secret", appSecret)
                        .addQueryParameter("code", code).addQueryParameter("grant_type", "authorization_code").build());
                JsonObject info = get(HttpUrl.parse(OAUTH_BASE + "userinfo").newBuilder()
                        .addQueryParameter("access_token", token.get("access_token").getAsString())
                        .addQueryParameter("openid", token.get("openid").getAsString()).build());
                ThirdLoginBindBean bean = new ThirdLoginBindBean();
                bean.openId = token.get("openid").getAsString();
                // The unionId comes from the profile, or else from the token answer. If neither
                // has it, get returns null, getAsString throws and the chain errors. Name and
                // avatar are optional and stay null when absent.
                bean.unionId = info.has("unionid") ? info.get("unionid").getAsString() : token.get("unionid").getAsString();
                bean.weChatName = info.has("nickname") ? info.get("nickname").getAsString() : null;
                bean.weChatAvatarUrl = info.has("headimgurl") ? info.get("headimgurl").getAsString() : null;
                return bean;
            }
        });
    }

    private static JsonObject get(HttpUrl url) throws IOException, HqException {
        // try-with-resources closes the response even when parsing or the errcode check throws.
        // The body is read whole as a string.
        try (Response response = OkHttpHelper.getHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // WeChat reports failures inside the JSON body. An errcode other than 0 becomes an
            // HqException with that code and errmsg (or "" if absent), while a missing errcode or
            // 0 lets the object through.
            if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                throw new HqException(json.get("errcode").getAsInt(), json.has("errmsg") ? json.get("errmsg").getAsString() : "");
            }
            return json;
        }
    }
}
