// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the room, the lesson, the user and the app's keys, and launch() opens the live room
 * (EduActivity) with them as the intent's extras, under the names of the setters (e.g. "roomid").
 */
public class EduLauncher {
    private Context mContext;
    private final Bundle mExtras = new Bundle();

    public EduLauncher setContext(Context context) {
        mContext = context;
        return this;
    }

    public EduLauncher setPluginClass(Class<? extends ILivePlugin> pluginClass) {
        mExtras.putString("pluginClass", pluginClass.getName());
        return this;
    }

    public EduLauncher setOrgId(int orgId) {
        mExtras.putInt("orgId", orgId);
        return this;
    }

    public EduLauncher setAppId(String appId) {
        mExtras.putString("appId", appId);
        return this;
    }

    public EduLauncher setSignKey(String signKey) {
        mExtras.putString("signKey", signKey);
        return this;
    }

    public EduLauncher setAppVer(String appVer) {
        mExtras.putString("appVer", appVer);
        return this;
    }

    public EduLauncher setAppName(String appName) {
        mExtras.putString("appName", appName);
        return this;
    }

    public EduLauncher setAppIMKey(String imKey) {
        mExtras.putString("appIMKey", imKey);
        return this;
    }

    public EduLauncher setWechatAppId(String wechatAppId) {
        mExtras.putString("wechatAppId", wechatAppId);
        return this;
    }

    public EduLauncher setWechatPayAppId(String wechatPayAppId) {
        mExtras.putString("wechatPayAppId", wechatPayAppId);
        return this;
    }

    public EduLauncher setRoomid(long roomId) {
        mExtras.putLong("roomid", roomId);
        return this;
    }

    public EduLauncher setLessonId(long lessonId) {
        mExtras.putLong("lessonId", lessonId);
        return this;
    }

    public EduLauncher setCourseName(String courseName) {
        mExtras.putString("courseName", courseName);
        return this;
    }

    public EduLauncher setAppUid(long uid) {
        mExtras.putLong("appUid", uid);
        return this;
    }

    public EduLauncher setAppToken(String token) {
        mExtras.putString("appToken", token);
        return this;
    }

    public EduLauncher setAppUsername(String username) {
        mExtras.putString("appUsername", username);
        return this;
    }

    public EduLauncher setFaceUrl(String faceUrl) {
        mExtras.putString("faceUrl", faceUrl);
        return this;
    }

    public EduLauncher setUseHttpDns(boolean useHttpDns) {
        mExtras.putBoolean("useHttpDns", useHttpDns);
        return this;
    }

    public EduLauncher setDebugEnable(boolean debug) {
        mExtras.putBoolean("debugEnable", debug);
        return this;
    }

    public EduLauncher setSchId(int schId) {
        mExtras.putInt("schId", schId);
        return this;
    }

    public EduLauncher setPschId(int pschId) {
        mExtras.putInt("pschId", pschId);
        return this;
    }

    public EduLauncher setLiveId(long liveId) {
        mExtras.putLong("liveId", liveId);
        return this;
    }

    public EduLauncher setExamId(long examId) {
        mExtras.putLong("examId", examId);
        return this;
    }

    public EduLauncher setExamName(String examName) {
        mExtras.putString("examName", examName);
        return this;
    }

    public EduLauncher setLessonName(String lessonName) {
        mExtras.putString("lessonName", lessonName);
        return this;
    }

    public EduLauncher setExtendData(Map<String, String> extendData) {
        mExtras.putSerializable("extendData", new LinkedHashMap<>(extendData));
        return this;
    }

    public void launch() {
        Intent intent = new Intent(mContext, EduActivity.class).putExtras(mExtras);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
