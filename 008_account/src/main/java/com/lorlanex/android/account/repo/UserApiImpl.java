/*
 * Implements the user account calls by building one request per call and passing it to a Retrofit
 * service whose calls return cold Rx Observables. Bean-based calls go through fill, which stamps
 * the config fields, the platform, the time and a per-instance sequence number; map-based calls
 * start from fields or from a bare map. Password, SMS, third-party and token logins are wrapped by
 * handled, so the registered ILoginResponseHandler sees each answer first. Calls without an
 * endpoint return an Observable that fails with UnsupportedOperationException, and the synchronous
 * ones without an endpoint throw it at once.
 */
package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.ModuleConfig;
import com.lorlanex.android.account.entity.BaseUserRequestBean;
import com.lorlanex.android.account.entity.BindThirdUserReqBean;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.ThirdUserInfoReqBean;
import com.lorlanex.android.account.entity.UnBindThirdUserInfoReqBean;
import com.lorlanex.android.account.entity.UserAuthSmsCodeReqBean;
import com.lorlanex.android.account.entity.UserBindPhoneReqBean;
import com.lorlanex.android.account.entity.UserChangeHeaderReqBean;
import com.lorlanex.android.account.entity.UserChangeNickNameReqBean;
import com.lorlanex.android.account.entity.UserChangePasswordReqBean;
import com.lorlanex.android.account.entity.UserInfoReqBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.entity.UserLoginReqBean;
import com.lorlanex.android.account.entity.UserRegisterReqBean;
import com.lorlanex.android.account.entity.UserSendSmsCodeReqBean;
import com.lorlanex.android.account.entity.UserThirdLoginReqBean;
import com.lorlanex.android.account.entity.UserTokenLoginReqBean;
import com.lorlanex.android.account.response.GetMobileRes;
import com.lorlanex.android.account.response.LogOffRes;
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes;
import com.lorlanex.android.account.response.RegisterRes;
import com.lorlanex.android.account.response.ThirdUserInfoArrayRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UploadImageRes;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserInfoDicListRes;
import com.lorlanex.android.account.response.UserNameVerifyRes;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.repository.RepositoryFactory;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;
import rx.functions.Action1;

/**
 * The account service over HTTP: each call posts its request bean as JSON to its path on the user
 * center host. The callers' argument order is the contract (e.g. smsVerify(phone, uid, optStr)).
 * Passwords are sent as the callers give them.
 */
public class UserApiImpl implements IUserApi {

    /**
     * Every UserService path is resolved against this base, so it must end with a slash for the
     * relative paths to be appended.
     */
    static final String BASE_URL = "https://uc.example/";

    private final UserService mService;
    /**
     * Shared by every fill call on this instance; incrementAndGet gives the first request 1 and
     * the second 2, and keeps the numbers distinct across threads.
     */
    private final AtomicLong mReqSeq = new AtomicLong();
    /**
     * Null until setLoginResponseHandler is called; each call replaces the handler rather than
     * adding another.
     */
    private ILoginResponseHandler mLoginResponseHandler;

    /**
     * Each path is relative to BASE_URL. updateUserInfo, getUserAgentDicList and logOff take a Map
     * body, so their JSON keys are exactly those the caller puts in; uploadImage sends multipart
     * parts instead of a JSON body.
     */
    interface UserService {
        @POST("uc/user/login")
        Observable<UserResponseRes> login(@Body UserLoginReqBean bean);

        @POST("uc/user/smsLogin")
        Observable<UserResponseRes> smsLogin(@Body UserRegisterReqBean bean);

        @POST("uc/user/sendSmsCode")
        Observable<UserResponseRes> smsVerify(@Body UserSendSmsCodeReqBean bean);

        @POST("uc/user/isUserExist")
        Observable<UserResponseRes> isUserExist(@Body UserRegisterReqBean bean);

        @POST("uc/user/bindPhone")
        Observable<UserResponseRes> bindPhone(@Body UserBindPhoneReqBean bean);

        @POST("uc/user/resetPassword")
        Observable<UserResponseRes> resetPassword(@Body UserChangePasswordReqBean bean);

        @POST("uc/user/updateHeader")
        Observable<UserResponseRes> updateUserHeader(@Body UserChangeHeaderReqBean bean);

        @POST("uc/user/updateNickName")
        Observable<UserResponseRes> updateUserNickName(@Body UserChangeNickNameReqBean bean);

        @POST("uc/user/authSmsCode")
        Observable<UserResponseRes> authSmsCode(@Body UserAuthSmsCodeReqBean bean);

        @POST("uc/user/thirdLogin")
        Observable<UserResponseRes> thirdLogin(@Body UserThirdLoginReqBean bean);

        @POST("uc/user/tokenLogin")
        Observable<UserResponseRes> tokenLogin(@Body UserTokenLoginReqBean bean);

        @POST("uc/user/bindThirdUser")
        Observable<ThirdUserResponse> bindThirdUser(@Body BindThirdUserReqBean bean);

        @POST("uc/user/getUserInfo")
        Observable<UserInfoBeanResponse> getUserInfo(@Body UserInfoReqBean bean);

        @POST("uc/user/getThirdUserInfo")
        Observable<ThirdUserInfoArrayRes> getThirdUserInfo(@Body ThirdUserInfoReqBean bean);

        @POST("uc/user/unbindThirdUser")
        Observable<UserBaseRes> unbindThirdUserInfo(@Body UnBindThirdUserInfoReqBean bean);

        @POST("uc/user/updateUserInfo")
        Observable<UserResponseRes> updateUserInfo(@Body Map<String, Object> fields);

        @POST("uc/user/getUserAgentDicList")
        Observable<UserInfoDicListRes> getUserAgentDicList(@Body Map<String, Object> fields);

        @Multipart
        @POST("uc/user/uploadImage")
        Observable<UploadImageRes> uploadImage(@Part("token") RequestBody token, @Part MultipartBody.Part file);

        @POST("uc/user/logOff")
        Observable<LogOffRes> logOff(@Body Map<String, Object> fields);
    }

    public UserApiImpl() {
        // The interceptor passes each request on unchanged, so nothing is added to requests here.
        mService = RepositoryFactory.getInstance().newRetrofitCreate(BASE_URL, UserService.class,
                chain -> chain.proceed(chain.request()));
    }

    /**
     * Mutates and returns the same bean, so callers can write fill(new X()) and then set the
     * call-specific fields. With no config, appVer, orgid and appid keep the bean's defaults,
     * while platform, uTime and reqSeq are always set.
     */
    private <T extends BaseUserRequestBean> T fill(T bean) {
        ModuleConfig config = AccountConfig.getConfig();
        if (config != null) {
            bean.appVer = config.getAppVersionName();
            bean.orgid = config.getOrgId();
            bean.appid = config.getAppId();
        }
        bean.platform = "android";
        bean.uTime = System.currentTimeMillis();
        bean.reqSeq = mReqSeq.incrementAndGet();
        return bean;
    }

    /**
     * Starts the Map bodies for profile updates. Unlike fill, it adds no platform, time or
     * sequence number, and without a config only uid and token are present. A new map is made on
     * each call, so callers may add keys to it.
     */
    private Map<String, Object> fields(long uid, String token) {
        Map<String, Object> map = new HashMap<>();
        ModuleConfig config = AccountConfig.getConfig();
        if (config != null) {
            map.put("appid", config.getAppId());
            map.put("orgid", config.getOrgId());
        }
        map.put("uid", uid);
        map.put("token", token);
        return map;
    }

    /**
     * Returns null when no config is set, so deviceId (and model, below) then goes out as null.
     */
    private static String deviceId() {
        ModuleConfig config = AccountConfig.getConfig();
        return config == null ? null : config.getDeviceId();
    }

    private static String model() {
        ModuleConfig config = AccountConfig.getConfig();
        return config == null ? null : config.getPhoneModel();
    }

    /** Hands each login answer to the handler set with setLoginResponseHandler, if any. */
    private Observable<UserResponseRes> handled(Observable<UserResponseRes> login) {
        // doOnNext runs only for emitted answers, before the subscriber's onNext; errors skip the
        // handler.
        return login.doOnNext(new Action1<UserResponseRes>() {
            @Override
            public void call(UserResponseRes res) {
                // Read into a local once, so the null check and the call use the same handler even
                // if it is replaced in the meantime.
                ILoginResponseHandler handler = mLoginResponseHandler;
                if (handler != null) {
                    handler.onLoginResponse(res);
                }
            }
        });
    }

    @Override
    public void setLoginResponseHandler(ILoginResponseHandler loginResponseHandler) {
        // Takes effect for answers that arrive after the change, since handled reads the field
        // when each answer arrives, not when the call is made.
        mLoginResponseHandler = loginResponseHandler;
    }

    @Override
    public Observable<UserResponseRes> login(String userName, String sha1Pwd) {
        // The password-login bean also carries deviceId and model, both null when no config is
        // set.
        UserLoginReqBean bean = fill(new UserLoginReqBean());
        bean.uinfo = userName;
        bean.sha1Pwd = sha1Pwd;
        bean.deviceId = deviceId();
        bean.model = model();
        return handled(mService.login(bean));
    }

    @Override
    public Observable<UserResponseRes> login(String userName, String sha1Pwd, boolean allowLoginTwoSide) {
        // allowLoginTwoSide is ignored; the call is the same as the two-argument login.
        return login(userName, sha1Pwd);
    }

    /** Called as (phone, smsCode, intentIds, loginReg). */
    @Override
    public Observable<UserResponseRes> login(String phone, String smsCode, String sortId, boolean isAutoLogin) {
        // sortId is sent in the bean and isAutoLogin is not sent at all; the answer still passes
        // through handled, as for the other logins.
        UserRegisterReqBean bean = fill(new UserRegisterReqBean());
        bean.phone = phone;
        bean.smsCode = smsCode;
        bean.sortId = sortId;
        bean.deviceId = deviceId();
        bean.model = model();
        return handled(mService.smsLogin(bean));
    }

    /** Called as (phone, uid, optStr): the code is sent to the phone, or to the uid's bound phone. */
    @Override
    public Observable<UserResponseRes> smsVerify(String phone, long uid, String optStr) {
        UserSendSmsCodeReqBean bean = fill(new UserSendSmsCodeReqBean());
        bean.phone = phone;
        bean.uid = uid;
        bean.optStr = optStr;
        bean.deviceId = deviceId();
        // smsTime copies uTime from fill, so both carry the same instant; this answer does not
        // reach the login handler.
        bean.smsTime = bean.uTime;
        return mService.smsVerify(bean);
    }

    @Override
    public Observable<RegisterRes> register(String userName, String sha1Pwd, String uinfo, String sortId, String deviceInfo, String traceInfo) {
        return unsupported("register");
    }

    @Override
    public Observable<UserNameVerifyRes> usernameVerify(String fillContent) {
        return unsupported("usernameVerify");
    }

    @Override
    public Observable<UserResponseRes> phoneRegister(String smsCdoe, String phoneNumber, String intentId, String deviceId) {
        return unsupported("phoneRegister");
    }

    @Override
    public Observable<UserResponseRes> isMobileEngaged(String phoneNumber) {
        return unsupported("isMobileEngaged");
    }

    @Override
    public Observable<UserResponseRes> isUserExist(String phoneNumber) {
        // Only the phone is set besides the fill fields.
        UserRegisterReqBean bean = fill(new UserRegisterReqBean());
        bean.phone = phoneNumber;
        return mService.isUserExist(bean);
    }

    /** Called as (uid, phone, smsCode, token). */
    @Override
    public Observable<UserResponseRes> bindPhone(long uid, String phone, String smsCode, String token) {
        // The token goes inside the bean next to uid, phone and smsCode; the answer does not pass
        // through handled.
        UserBindPhoneReqBean bean = fill(new UserBindPhoneReqBean());
        bean.uid = uid;
        bean.phone = phone;
        bean.smsCode = smsCode;
        bean.token = token;
        return mService.bindPhone(bean);
    }

    /** Called as (uid, smsCode, newPassword). */
    @Override
    public Observable<UserResponseRes> resetPassword(long uid, String smsCode, String newPassword) {
        // Neither token nor deviceId is sent; uid and smsCode identify the request.
        UserChangePasswordReqBean bean = fill(new UserChangePasswordReqBean());
        bean.uid = uid;
        bean.smsCode = smsCode;
        bean.Sha1NewPwd = newPassword;
        return mService.resetPassword(bean);
    }

    @Override
    public Observable<UserResponseRes> getUserSecLoginTokenRx(long uid, String deviceId, String secInfo) {
        return unsupported("getUserSecLoginToken");
    }

    @Override
    public UserResponseRes getUserSecLoginToken(long uid, String deviceId, String secInfo) throws Exception {
        // Throws at once instead of returning an error, since this synchronous form has no
        // Observable to carry the failure.
        throw new UnsupportedOperationException("getUserSecLoginToken");
    }

    @Override
    public Observable<UserResponseRes> getAuthSecLoginToken(long uid, String deviceId, String secInfo) {
        return unsupported("getAuthSecLoginToken");
    }

    @Override
    public Observable<UserResponseRes> updateUserHeader(long uid, String token, String headUrl) {
        // headUrl goes out as faceUrl.
        UserChangeHeaderReqBean bean = fill(new UserChangeHeaderReqBean());
        bean.uid = uid;
        bean.token = token;
        bean.faceUrl = headUrl;
        return mService.updateUserHeader(bean);
    }

    @Override
    public Observable<UserResponseRes> updateUserNickName(long uid, String token, String nickName) {
        // Same shape as updateUserHeader, with nickName in place of faceUrl.
        UserChangeNickNameReqBean bean = fill(new UserChangeNickNameReqBean());
        bean.uid = uid;
        bean.token = token;
        bean.nickName = nickName;
        return mService.updateUserNickName(bean);
    }

    @Override
    public Observable<UserResponseRes> authSmsCode(long uid, String smsCode) {
        // Only uid and smsCode are set; no token is sent.
        UserAuthSmsCodeReqBean bean = fill(new UserAuthSmsCodeReqBean());
        bean.uid = uid;
        bean.smsCode = smsCode;
        return mService.authSmsCode(bean);
    }

    @Override
    public Observable<UserBaseRes> appActivate(String appId) {
        return unsupported("appActivate");
    }

    /** Called as (source, srvName, openId, intentIds). */
    @Override
    public Observable<UserResponseRes> thirdLogin(int source, String srvName, String openId, String sortId) {
        // Sends deviceId and model as the password and SMS logins do, and routes the answer
        // through handled.
        UserThirdLoginReqBean bean = fill(new UserThirdLoginReqBean());
        bean.source = source;
        bean.srvName = srvName;
        bean.openId = openId;
        bean.sortId = sortId;
        bean.deviceId = deviceId();
        bean.model = model();
        return handled(mService.thirdLogin(bean));
    }

    @Override
    public Observable<UserResponseRes> getDevToken(long uid, String deviceId) {
        return unsupported("getDevToken");
    }

    @Override
    public Observable<UserResponseRes> tokenLogin(long uid, String token) {
        UserTokenLoginReqBean bean = fill(new UserTokenLoginReqBean());
        bean.uid = uid;
        // The token argument goes out as devToken, not as token.
        bean.devToken = token;
        bean.deviceId = deviceId();
        bean.model = model();
        return handled(mService.tokenLogin(bean));
    }

    @Override
    public Observable<ThirdUserResponse> bindThirdUser(String accessToken, long uid, List<ThirdOpenIdBean> thirdOpenIdBeans, ThirdAddInfoBean thirdAddInfoBean, String sortId) {
        // accessToken goes out as the bean's token; the open-id list and the add-info bean are
        // sent as given.
        BindThirdUserReqBean bean = fill(new BindThirdUserReqBean());
        bean.token = accessToken;
        bean.uid = uid;
        bean.thirdOpenid = thirdOpenIdBeans;
        bean.thirdAddInfo = thirdAddInfoBean;
        bean.sortId = sortId;
        return mService.bindThirdUser(bean);
    }

    @Override
    public Observable<UserInfoBeanResponse> getUserInfo(String token, long uid, int source) {
        // source is sent as given in the bean's source field, alongside the token and uid.
        UserInfoReqBean bean = fill(new UserInfoReqBean());
        bean.token = token;
        bean.uid = uid;
        bean.source = source;
        return mService.getUserInfo(bean);
    }

    @Override
    public Observable<ThirdUserInfoArrayRes> getThirdUserInfo(String token, long uid, int thirdSourcId) {
        ThirdUserInfoReqBean bean = fill(new ThirdUserInfoReqBean());
        bean.token = token;
        bean.uid = uid;
        // thirdSourcId is sent under source.
        bean.source = thirdSourcId;
        return mService.getThirdUserInfo(bean);
    }

    /** Called as (source, openId, srvName, token, uid). */
    @Override
    public Observable<UserBaseRes> unbindThirdUserInfo(int source, String openId, String srvName, String accessToken, long uid) {
        UnBindThirdUserInfoReqBean bean = fill(new UnBindThirdUserInfoReqBean());
        bean.source = source;
        bean.openId = openId;
        bean.srvName = srvName;
        bean.token = accessToken;
        bean.uid = uid;
        return mService.unbindThirdUserInfo(bean);
    }

    @Override
    public String genTrackInfo() {
        // Returns null, so callers get no track info from this implementation.
        return null;
    }

    @Override
    public Observable<GetMobileRes> getMobile(String appId) {
        return unsupported("getMobile");
    }

    @Override
    public Observable<UserResponseRes> mobileLogin(String appId, String userName) {
        return unsupported("mobileLogin");
    }

    @Override
    public UserResponseRes getLoginResponse(String userName, String sha1Pwd) throws Exception {
        // Throws in the same way as getUserSecLoginToken; the Observable login above is the
        // working form.
        throw new UnsupportedOperationException("getLoginResponse");
    }

    @Override
    public Observable<UserResponseRes> updateUserInfo(long uid, String token, String value, UserInfoUpdateType nEdit) {
        // Example: ON_UPDATE_SEX with value "1" gives {sex: "1"}, which the three-argument form
        // nests as fields inside {appid, orgid, uid, token}.
        Map<String, Object> map = new HashMap<>();
        map.put(fieldName(nEdit), value);
        return updateUserInfo(uid, token, map);
    }

    /** The profile field (as UserInfoResBean names it) that each update type changes. */
    static String fieldName(UserInfoUpdateType type) {
        // A null type throws NullPointerException here, as any switch on an enum does.
        switch (type) {
            case ON_UPDATE_SEX:
                return "sex";
            case ON_UPDATE_BIRTHDAY:
                return "birthday";
            case ON_UPDATE_EMAIL:
                return "email";
            case ON_UPDATE_APPLYPLACE:
                return "applyPlace";
            case ON_UPDATE_EDUCATION:
                return "education";
            case ON_UPDATE_GRADUATION_YEAR:
                return "graduationTime";
            case ON_UPDATE_EMPLOYMENT_YEAR:
                return "yearOfEmployment";
            case ON_UPDATE_INDUSTRY:
                return "industry";
            case ON_UPDATE_PROFESSIONAL:
                return "professional";
            // ON_UPDATE_POSITION is the only constant left for this branch, so it maps to
            // position.
            default:
                return "position";
        }
    }

    @Override
    public Observable<UserResponseRes> updateUserInfo(long uid, String token, Map<String, Object> map) {
        // fields supplies appid, orgid, uid and token at the top level. The caller's map goes in
        // unchanged under fields, so a caller key named uid does not replace the top-level one.
        Map<String, Object> body = fields(uid, token);
        body.put("fields", map);
        return mService.updateUserInfo(body);
    }

    @Override
    public Observable<UserResponseRes> updateUserBirthdayAndEmail(long uid, String token, String email, String nowDate, String provence, String city) {
        return unsupported("updateUserBirthdayAndEmail");
    }

    @Override
    public Observable<UserResponseRes> updateUserIntentCourse(long uid, String token, String intentSortId) {
        return unsupported("updateUserIntentCourse");
    }

    @Override
    public Observable<UserInfoDicListRes> getUserAgentDicList(int[] types) {
        Map<String, Object> body = new HashMap<>();
        // The array is the whole body; no config fields, uid or token are added.
        body.put("types", types);
        return mService.getUserAgentDicList(body);
    }

    @Override
    public MarketingUserBindInfoResponseRes getMarketingUserBindInfo(String anonymousId, long appid, long topOrg) {
        // Throws at once, as the other synchronous calls without an endpoint do.
        throw new UnsupportedOperationException("getMarketingUserBindInfo");
    }

    @Override
    public Observable<UploadImageRes> uploadImage(String accessToken, String path) {
        // The file is not checked here; the body reads it only when the request is written, so a
        // missing file fails the Observable rather than this call.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The token goes as a plain-text part named token, not in a JSON body.
        return mService.uploadImage(RequestBody.create(MediaType.parse("text/plain"), accessToken), part);
    }

    @Override
    public Observable<GetMobileRes> getMobileV2(String appId, String deviceId, String trackInfo) {
        return unsupported("getMobileV2");
    }

    @Override
    public Observable<UserResponseRes> mobileLoginV2(String appId, String model, String devToken, String trackInfo) {
        return unsupported("mobileLoginV2");
    }

    /** Called as (token, smsCode): the code sent with optStr userLogoff. */
    @Override
    public Observable<LogOffRes> logOff(String token, String smsCode) {
        // Only token and smsCode are sent; no config fields or uid are added.
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("smsCode", smsCode);
        return mService.logOff(body);
    }

    @Override
    public Observable<UserResponseRes> checkToken(long uid, String token, String deviceId) {
        return unsupported("checkToken");
    }

    /** The calls no screen makes have no endpoint. */
    private static <T> Observable<T> unsupported(String call) {
        // Returns an Observable that fails on subscribe instead of throwing now, so callers see
        // the error through onError, as they would a failed request.
        return Observable.error(new UnsupportedOperationException(call));
    }
}
