/*
 * Declares the account operations: login by password, SMS code, token, device token or third-party
 * account; registration; SMS sending and checking; profile and binding updates; dictionary lookup;
 * image upload; and log-off. Most methods return an RxJava 1 Observable of a response type.
 * getUserSecLoginToken, getLoginResponse and getMarketingUserBindInfo return their response
 * directly, the first two declaring throws Exception, and genTrackInfo returns a String.
 * AccountRepoFactory hands out one shared instance.
 */
package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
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

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IUserApi {

    /**
     * The handler is set on the instance itself, so on the shared factory instance it applies to
     * every caller of getUserApi.
     */
    void setLoginResponseHandler(ILoginResponseHandler loginResponseHandler);

    /**
     * 普通登录
     *
     * @param userName 请输入登录账号,即用户名，邮箱，手机
     * @param sha1Pwd  请输入密码
     */
    Observable<UserResponseRes> login(String userName, String sha1Pwd);

    /**
     * 登录，支持是否双端登录参数
     *
     * @param userName
     * @param sha1Pwd
     * @param allowLoginTwoSide 是否支持双端登录，false：不支持，踢掉前一个客户端登录                         true：支持，无需踢掉前一个客户端登录
     */
    Observable<UserResponseRes> login(String userName, String sha1Pwd, boolean allowLoginTwoSide);

    /**
     * 短信验证码登录
     * @param phone
     * @param smsCode
     * @param sortId the intent ids, comma-separated
     */
    Observable<UserResponseRes> login(String phone, String smsCode, String sortId, boolean isAutoLogin);

    /**
     * Sends a code to phone, or to the phone bound to uid when phone is empty, for the purpose optStr
     * (UserSendSmsCodeReqBean.OPT_*).
     */
    Observable<UserResponseRes> smsVerify(String phone, long uid, String optStr);

    /**
     * 注册
     *
     * @param userName 请输入登录账号,即用户名，邮箱，手机.
     * @param sha1Pwd  请输入密码
     * @param uinfo    此uinfo就是网站搜集的联系电话，qq或wechat字段
     */
    Observable<RegisterRes> register(String userName, String sha1Pwd, String uinfo, String sortId, String deviceInfo, String traceInfo);

    /**
     * Takes the entered account text as fillContent and answers with a UserNameVerifyRes.
     */
    Observable<UserNameVerifyRes> usernameVerify(String fillContent);

    /**
     * 手机号注册
     *
     * @param smsCdoe
     * @param phoneNumber
     * @param intentId
     * @param deviceId
     */
    Observable<UserResponseRes> phoneRegister(String smsCdoe, String phoneNumber, String intentId, String deviceId);

    /**
     * Takes only a phone number, like isUserExist below, and answers with a UserResponseRes.
     */
    Observable<UserResponseRes> isMobileEngaged(String phoneNumber);

    Observable<UserResponseRes> isUserExist(String phoneNumber);

    /**
     * Needs an SMS code, which fits a smsVerify call with OPT_BINDPHONE, plus the uid and token of
     * the signed-in user.
     */
    Observable<UserResponseRes> bindPhone(long uid, String phoneNumber, String smsCode, String token);

    /**
     * The smsCode fits a smsVerify call with OPT_RESETPWD.
     */
    Observable<UserResponseRes> resetPassword(long uid, String smsCode, String newPassword);

    /**
     * Rx form with the same arguments as the synchronous getUserSecLoginToken below.
     */
    Observable<UserResponseRes> getUserSecLoginTokenRx(long uid, String deviceId, String secInfo);

    /**
     * Returns its response directly and declares throws Exception, so the caller handles any
     * failure itself.
     */
    UserResponseRes getUserSecLoginToken(long uid, String deviceId, String secInfo) throws Exception;

    /**
     * Takes the same uid, deviceId and secInfo as getUserSecLoginTokenRx but is a separate call.
     */
    Observable<UserResponseRes> getAuthSecLoginToken(long uid, String deviceId, String secInfo);

    /**
     * Each of the two update calls here changes one field, matching the faceUrl and nickName of
     * UserUpdateInfoRequestBean.
     */
    Observable<UserResponseRes> updateUserHeader(long uid, String token, String headUrl);

    Observable<UserResponseRes> updateUserNickName(long uid, String token, String nickName);

    // 验证短信验证码
    Observable<UserResponseRes> authSmsCode(long uid, String smsCode);

    /**
     * Takes only an appId and answers with the base response type.
     */
    Observable<UserBaseRes> appActivate(String appId);

    /**
     * Logs in with a third-party openId for the given app and service name; sortId carries the
     * intent ids.
     */
    Observable<UserResponseRes> thirdLogin(int app, String webSiteSrvName, String openId, String sortId);

    /**
     * Takes uid and deviceId. The devToken field of UserTokenLoginReqBean names a token of the
     * same kind.
     */
    Observable<UserResponseRes> getDevToken(long uid, String deviceId);

    Observable<UserResponseRes> tokenLogin(long uid, String token);

    /**
     * Binds a list of ThirdOpenIdBean and one ThirdAddInfoBean to the account identified by
     * accessToken and uid.
     */
    Observable<ThirdUserResponse> bindThirdUser(String accessToken, long uid, List<ThirdOpenIdBean> thirdOpenIdBeans, ThirdAddInfoBean thirdAddInfoBean, String sortId);

    /**
     * Its arguments match the token, uid and source fields of UserInfoReqBean.
     */
    Observable<UserInfoBeanResponse> getUserInfo(String token, long uid, int source);

    Observable<ThirdUserInfoArrayRes> getThirdUserInfo(String token, long uid, int thirdSourcId);

    /**
     * Takes the source, openId and srvName pair used by thirdLogin to pick the binding to remove.
     */
    Observable<UserBaseRes> unbindThirdUserInfo(int source, String openId, String srvName, String accessToken, long uid);

    /**
     * Returns a String. getMobileV2 and mobileLoginV2 take a trackInfo String argument.
     */
    String genTrackInfo();

    /**
     * The V2 form below adds deviceId and trackInfo to the appId.
     */
    Observable<GetMobileRes> getMobile(String appId);

    /**
     * The V2 form below takes model, devToken and trackInfo in place of userName.
     */
    Observable<UserResponseRes> mobileLogin(String appId, String userName);

    /**
     * Synchronous counterpart of login(userName, sha1Pwd); it returns UserResponseRes directly and
     * declares throws Exception.
     */
    UserResponseRes getLoginResponse(final String userName, final String sha1Pwd) throws Exception;

    /**
     * Overloads: one value whose field is chosen by UserInfoUpdateType, or several fields at once
     * as a map.
     */
    Observable<UserResponseRes> updateUserInfo(long uid, String token, String value, UserInfoUpdateType nEdit);

    Observable<UserResponseRes> updateUserInfo(long uid, String token, Map<String, Object> map);

    /**
     * Sends email, nowDate, provence and city in one request with uid and token.
     */
    Observable<UserResponseRes> updateUserBirthdayAndEmail(long uid, String token, String email, String nowDate, String provence, String city);

    /**
     * Its arguments match the uid, token and sortId fields of UserUpdateIntentCourseRequestBean.
     */
    Observable<UserResponseRes> updateUserIntentCourse(long uid, String token, String intentSortId);

    /**
     * 获取用户相关信息字典
     *
     * @param types 参考UserInfoDicListBean.UserAgentDicMapBean
     */
    Observable<UserInfoDicListRes> getUserAgentDicList(int[] types);

    /**
     * Returns its response directly, not through an Observable, and declares no checked exception.
     */
    MarketingUserBindInfoResponseRes getMarketingUserBindInfo(String anonymousId, long appid, long topOrg);

    /**
     * Takes an access token and a local file path, and answers with an UploadImageRes.
     */
    Observable<UploadImageRes> uploadImage(String accessToken, String path);

    Observable<GetMobileRes> getMobileV2(String appId, String deviceId, String trackInfo);

    Observable<UserResponseRes> mobileLoginV2(String appId, String model, String devToken, String trackInfo);

    /**
     * The smsCode fits a smsVerify call with OPT_USER_LOGOFF.
     */
    Observable<LogOffRes> logOff(String token, String smsCode);

    /**
     * Takes uid, token and deviceId together.
     */
    Observable<UserResponseRes> checkToken(long uid, String token, String deviceId);
}
