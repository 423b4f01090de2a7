// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu;

import android.app.Activity;
import android.content.Context;

import com.edu24ol.edu.base.model.LiveEventModel;
import com.edu24ol.edu.module.assist.AssistData;
import com.edu24ol.ghost.thirdsdk.wechat.WxPayInfo;
import com.edu24ol.ghost.thirdsdk.wechat.WxShareInfo;

/** The host app's hooks, created by the live room from the class given to EduLauncher.setPluginClass. */
public interface ILivePlugin {

    int aliPay(EduActivity activity, String payParams);

    int wechatPay(EduActivity activity, WxPayInfo wxPayInfo);

    int wechatShare(Activity activity, WxShareInfo wxShareInfo);

    int openCourseCenter(EduActivity activity);

    int openAppActivity(Context context, String url);

    void openAssistMiniProgram(Context context, AssistData assistData);

    void updateEduToken(EduActivity activity, boolean isEduToastTokenError);

    void onActivityResume(EduActivity activity);

    void onActivityDestroy(EduActivity activity);

    void onEventReport(EduActivity activity, LiveEventModel liveEventModel);
}
