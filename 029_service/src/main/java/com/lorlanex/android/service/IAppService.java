/*
 * Declares what an app-level service must supply through a Context-free or Context-taking call:
 * configuration strings and ids, outcome callbacks for automatic login, preference-change listener
 * registration, video playback settings as getter/setter pairs, and navigation, redirect and
 * consult launches. The interface holds no code. What a null or empty return means, and whether a
 * setter persists its value, is decided by the implementation.
 */
package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Set;

public interface IAppService {

    Set<String> getIntentIds(Context context);

    String getWeChatAppId(Context context);

    String getWbChatPayAppId(Context context);

    String getWeChatAppSecret(Context context);

    /**
     * Paired with onAutoLoginFailure below. Success delivers the uid as a long, while failure
     * delivers the Throwable instead.
     */
    void onAutoLoginSuccess(Context ctx, long uid);

    /**
     * 自动登录失败
     */
    void onAutoLoginFailure(Context ctx, Throwable throwable);

    /**
     * Takes the standard SharedPreferences listener type. It is paired with
     * unregisterPreferenceChangeListener, which takes the same type.
     */
    void registerPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    String getIntentIdString(Context context);

    String getCategoryName(int courseId);

    /**
     * Getter and setter for one boolean. Whether the value survives a restart depends on the
     * implementation.
     */
    boolean isAllowMobileNetPlayVideo(Context context);

    void setIsAllowMobileNetPlayVideo(Context context, boolean isAllow);

    void startPreSaleConsult(View view, Context context, String belongPage, String belongSeat, int goodsId, String goodsName, String title, String desc, String link);

    void startAfterSaleConsult(View view, Context context, String belongPage, String belongSeat, String ticket, String product, String title, String desc, String consultFrom);

    /**
     * Paired with setVideoDefinition and exchanged as a plain int.
     */
    int getVideoDefinition();

    void setVideoDefinition(int videoDefinition);

    String getAppId();

    int getOrgId();

    String getLiveAPPIMKEY();

    void setLiveExamId(int id);

    boolean isAutoPlayListVideo();

    /**
     * app资源跳转
     */
    void redirect(Context context, String resUrl);

    /**
     * app跳转
     * @param info1 扩展信息
     * @param info2 扩展信息
     * @param info3 扩展信息
     */
    void redirect(Context context, String path, String info1, String info2, String info3);

    void openQQGroup(Context context, String key);

    void handleDownloadApk(Activity context, String url, String imgUrl);

    String getWeChatLiveMiniProgramID();

    String getUserWeChatDetailInfo();

    String getShareLivePrefixPath();

    int getWebID();

    String getWeChatXCodeNickName();

    String getLiveSignKey();

    String getMZhanRelamName();

    String getKJAPIRelamName();

    @Deprecated
    int getShareTumbResId();

    String getWeChatMallMiniProgramID(Context context);

    /**
     * The exam is chosen by examId. extend, intent and directCourse are passed as strings, and the
     * final boolean controls the second-category introduction.
     */
    void jumpToExamChannelByExamId(Context context, int examId, String extend, String intent, String directCourse, boolean openSecondCategoryIntroduce);

    String getNewGiftUrl(String url, String source);

    void startUploadStrategyClick(Context context, int strategyId, int courseId);

    String getWeChatTrainingCampId(Context context);

    String getWeChatTrainingCampProgramID(Context context);
}
