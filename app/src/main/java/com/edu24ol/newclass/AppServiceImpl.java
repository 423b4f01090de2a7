/*
 * One instance answers three service interfaces from shared sources. The user's settings and
 * choices live in a single private preferences file. Configuration comes from the Application's
 * constants and the manifest's meta-data, and category names come from a table loaded lazily from
 * the server. Setters write with apply, so getters and registered change listeners see new values
 * at once while the disk write finishes later. The exam choices shared with the home page live in
 * two keys, the chosen id set and the current id. jumpToExamChannelByExamId writes both keys
 * together and getCurrentExamId reads them back. Link redirects go through the module handlers
 * first and fall back to the router.
 */
package com.edu24ol.newclass;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.response.CategoryListRes;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.platform.redirect.SimpleRedirect;
import com.lorlanex.android.video.VideoListRedirect;
import com.lorlanex.android.account.redirect.ModifyPasswordRedirect;
import com.lorlanex.android.account.redirect.ModifyPhoneRedirect;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.IConfigService;
import com.lorlanex.android.service.IPrefService;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.Router;
import com.yy.android.educommon.log.YLog;

import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The app's own service under the router key "app": its settings and choices, kept in the app's
 * common preferences, and its configuration (the Application's constants and the manifest's
 * meta-data).
 */
public class AppServiceImpl implements IAppService, IPrefService, IConfigService {

    /**
     * Every getter and setter here, and the static getCurrentExamId, open this one file in private
     * mode, so they all see the same keys.
     */
    public static final String COMMON_PREFERENCE = "preference.common";
    /** The user's chosen exam categories (second category ids), a string set. */
    public static final String KEY_INTENT_IDS = "intent_ids";
    /** The exam category the home course tab shows (the last one switched to). */
    public static final String KEY_CURRENT_EXAM_ID = "current_exam_id";
    /**
     * Consent to play video over mobile data; an unset key reads as false, so the user must opt
     * in.
     */
    static final String KEY_ALLOW_MOBILE_NET_PLAY_VIDEO = "allow_mobile_net_play_video";
    /**
     * The stored definition level; an unset key reads as DEFAULT_VIDEO_DEFINITION.
     */
    static final String KEY_VIDEO_DEFINITION = "video_definition";
    /** QQ's link for joining a group; the group's key is appended. */
    static final String QQ_JOIN_GROUP = "mqqopensdkapi://bizAgent/qm/qr?url="
            + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
    /**
     * Set to true only by the continue button in downloadCheckNet. No method here writes a boolean
     * back to it, so consent lasts once given.
     */
    static final String KEY_ALLOW_MOBILE_NET_DOWNLOAD = "allow_mobile_net_download";
    /** The medium definition, as the player's own preferences default to. */
    static final int DEFAULT_VIDEO_DEFINITION = 2;

    /** Category names by id, loaded once from the server. */
    private Map<Integer, String> mCategoryNames;

    /** The exam category the home course tab shows: the last switched to, else the first chosen, else 0. */
    public static int getCurrentExamId() {
        // Opens the file directly rather than through getCommonPreference, because this static
        // method has no instance.
        SharedPreferences preferences = AbsApp.get().getSharedPreferences(COMMON_PREFERENCE, Context.MODE_PRIVATE);
        int current = preferences.getInt(KEY_CURRENT_EXAM_ID, 0);
        // A stored current id above 0 wins; 0 means no exam was ever switched to.
        if (current > 0) {
            return current;
        }
        // Copying into a TreeSet orders the ids as strings, so the first is the smallest in text
        // order: {"3", "12"} yields 12, not 3. An empty set gives 0.
        Set<String> ids = new TreeSet<>(preferences.getStringSet(KEY_INTENT_IDS, Collections.emptySet()));
        return ids.isEmpty() ? 0 : Integer.parseInt(ids.iterator().next());
    }

    @Override
    public SharedPreferences getCommonPreference() {
        // Fetched on each call; Android hands back the same cached SharedPreferences for a name
        // within the process.
        return AbsApp.get().getSharedPreferences(COMMON_PREFERENCE, Context.MODE_PRIVATE);
    }

    /** A manifest meta-data value of the app, or null. */
    private static String metaData(Context context, String name) {
        try {
            // Meta-data is on the ApplicationInfo only when GET_META_DATA is requested. A manifest
            // without meta-data gives a null bundle, and both that case and a missing key answer
            // null.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return bundle == null ? null : bundle.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Set<String> getIntentIds(Context context) {
        // The set from getStringSet must not be changed by callers, so it is copied into a sorted
        // TreeSet and wrapped read-only. Callers that want to add must copy again, as
        // jumpToExamChannelByExamId does.
        return Collections.unmodifiableSet(new TreeSet<>(
                getCommonPreference().getStringSet(KEY_INTENT_IDS, Collections.emptySet())));
    }

    @Override
    public String getIntentIdString(Context context) {
        // Joins in the set's string order, e.g. {"12", "3"} gives "12,3"; no chosen ids give an
        // empty string.
        return TextUtils.join(",", getIntentIds(context));
    }

    @Override
    public String getWeChatAppId(Context context) {
        return metaData(context, "WX_APP_ID");
    }

    @Override
    public String getWbChatPayAppId(Context context) {
        // Reads the same meta-data key as getWeChatAppId, so both answer the same id.
        return metaData(context, "WX_APP_ID");
    }

    @Override
    public String getWeChatAppSecret(Context context) {
        return metaData(context, "WX_APP_SECRET");
    }

    @Override
    public String getWeChatMallMiniProgramID(Context context) {
        return metaData(context, "WX_MALL_MINI_PROGRAM_ID");
    }

    @Override
    public String getWeChatLiveMiniProgramID() {
        // Uses the Application as context because this method takes none.
        return metaData(AbsApp.get(), "WX_LIVE_MINI_PROGRAM_ID");
    }

    @Override
    public String getWeChatTrainingCampId(Context context) {
        return metaData(context, "WX_TRAINING_CAMP_ID");
    }

    @Override
    public String getWeChatTrainingCampProgramID(Context context) {
        return metaData(context, "WX_TRAINING_CAMP_PROGRAM_ID");
    }

    /** The user logged in again at the start: analytics count what follows as theirs, as after a manual login. */
    @Override
    public void onAutoLoginSuccess(Context ctx, long uid) {
        StatAgent.login(uid);
    }

    /** The stored login could not be renewed (the account service has logged out if the server refused it). */
    @Override
    public void onAutoLoginFailure(Context ctx, Throwable throwable) {
        YLog.error(this, "auto login failed", throwable);
    }

    @Override
    public void registerPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listeners registered here hear every key of the common file, including the keys savePref
        // writes.
        getCommonPreference().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getCommonPreference().unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public String getCategoryName(int courseId) {
        // Locking the instance makes concurrent first calls load the table once; a caller arriving
        // during the load waits for it.
        synchronized (this) {
            if (mCategoryNames == null) {
                Map<Integer, String> names = new HashMap<>();
                try {
                    // execute runs the request synchronously, so the first call blocks its thread
                    // on the network. Once the table is loaded, later calls only read the map.
                    CategoryListRes res = DataApiFactory.getInstance().getServerApi().getCategoryList().execute().body();
                    if (res != null && res.isSuccessful() && res.data != null) {
                        for (CategoryListRes.Category category : res.data) {
                            names.put(category.id, category.name);
                        }
                        // Only a successful response with data is cached. A failed or empty one
                        // leaves the field null, so this call answers null and the next call asks
                        // the server again.
                        mCategoryNames = names;
                    }
                } catch (Exception e) {
                    // not loaded: asked again next time
                    return null;
                }
            }
            // An id missing from the table answers null, e.g. a list without id 7 gives null for
            // 7.
            return mCategoryNames == null ? null : mCategoryNames.get(courseId);
        }
    }

    @Override
    public boolean isAllowMobileNetPlayVideo(Context context) {
        return getCommonPreference().getBoolean(KEY_ALLOW_MOBILE_NET_PLAY_VIDEO, false);
    }

    @Override
    public void setIsAllowMobileNetPlayVideo(Context context, boolean isAllow) {
        // apply updates the in-memory value at once and writes the file in the background.
        getCommonPreference().edit().putBoolean(KEY_ALLOW_MOBILE_NET_PLAY_VIDEO, isAllow).apply();
    }

    @Override
    public void startPreSaleConsult(View view, Context context, String belongPage, String belongSeat, int goodsId, String goodsName, String title, String desc, String link) {
    }

    @Override
    public void startAfterSaleConsult(View view, Context context, String belongPage, String belongSeat, String ticket, String product, String title, String desc, String consultFrom) {
    }

    @Override
    public int getVideoDefinition() {
        // With nothing stored this answers 2; after setVideoDefinition(3) it answers 3.
        return getCommonPreference().getInt(KEY_VIDEO_DEFINITION, DEFAULT_VIDEO_DEFINITION);
    }

    @Override
    public void setVideoDefinition(int videoDefinition) {
        getCommonPreference().edit().putInt(KEY_VIDEO_DEFINITION, videoDefinition).apply();
    }

    @Override
    public String getAppId() {
        return App.APP_ID;
    }

    @Override
    public int getOrgId() {
        // The org id is the school id constant, the same value App passes as both orgId and schId.
        return App.SCH_ID;
    }

    @Override
    public String getLiveAPPIMKEY() {
        // Read from the manifest through the Application on every call; null when the key is
        // absent.
        return metaData(AbsApp.get(), "LIVE_APP_IM_KEY");
    }

    @Override
    public void setLiveExamId(int id) {
    }

    @Override
    public boolean isAutoPlayListVideo() {
        return false;
    }

    /** The parts' handlers of app:// links, asked in turn before the router. */
    private final SimpleRedirect[] mRedirects = {new ModifyPasswordRedirect(), new ModifyPhoneRedirect(), new VideoListRedirect()};

    @Override
    public void redirect(Context context, String resUrl) {
        // Handlers are asked in array order and the first that reports true ends the search, so
        // the earlier handler wins when two match the same link.
        for (SimpleRedirect redirect : mRedirects) {
            if (redirect.redirect(context, resUrl)) {
                return;
            }
        }
        // A link no handler claims is passed to the router as a URI.
        Router.startUri(context, resUrl);
    }

    @Override
    public void redirect(Context context, String path, String info1, String info2, String info3) {
        // Only the path is used; the three info arguments are dropped.
        redirect(context, path);
    }

    /**
     * Opens QQ's page for joining the group with this key. Without QQ (nothing handles the join
     * link) it throws ActivityNotFoundException, which the callers turn into their own message.
     */
    @Override
    public void openQQGroup(Context context, String key) {
        // The key is percent-encoded before it is appended, so characters such as & or = in it
        // cannot split the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QQ_JOIN_GROUP + Uri.encode(key)));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("QQ is not installed");
        }
        // A non-Activity context, such as the Application, can start an activity only in a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Downloads the app at url through the system download manager, into the app's downloads. */
    @Override
    public void handleDownloadApk(Activity context, String url, String imgUrl) {
        // The file name and the notification title are both the URL's last path segment, e.g. a
        // path ending in /app.apk saves app.apk under the app's external Downloads folder.
        Uri uri = Uri.parse(url);
        // The notification shows while the download runs and stays after it completes.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public String getUserWeChatDetailInfo() {
        return null;
    }

    @Override
    public String getShareLivePrefixPath() {
        return "";
    }

    @Override
    public int getWebID() {
        return 0;
    }

    @Override
    public String getWeChatXCodeNickName() {
        return "";
    }

    @Override
    public String getLiveSignKey() {
        return metaData(AbsApp.get(), "LIVE_SIGN_KEY");
    }

    @Override
    public String getMZhanRelamName() {
        return "";
    }

    @Override
    public String getKJAPIRelamName() {
        return "";
    }

    @Override
    public int getShareTumbResId() {
        return 0;
    }

    @Override
    public void jumpToExamChannelByExamId(Context context, int examId, String extend, String intent, String directCourse, boolean openSecondCategoryIntroduce) {
        // The exam joins the user's chosen ones; the home page listens for the current one and switches its course tab.
        Set<String> ids = new TreeSet<>(getIntentIds(context));
        // Adding an id that is already chosen leaves the set unchanged, but the current id is
        // still rewritten.
        ids.add(String.valueOf(examId));
        // Both keys go in one edit, so the new current id is always among the chosen ids when
        // listeners are told.
        getCommonPreference().edit().putStringSet(KEY_INTENT_IDS, ids).putInt(KEY_CURRENT_EXAM_ID, examId).apply();
    }

    @Override
    public String getNewGiftUrl(String url, String source) {
        // Null or empty urls are returned unchanged, so no lone source parameter is built.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The parameter is appended after any existing query, e.g. a url with ?a=1 and source home
        // ends in ?a=1&source=home. An existing source parameter is not replaced.
        return Uri.parse(url).buildUpon().appendQueryParameter("source", source).build().toString();
    }

    @Override
    public void startUploadStrategyClick(Context context, int strategyId, int courseId) {
        // Fire-and-forget: the request runs on an io thread and both its result and any error are
        // dropped, so the caller neither waits nor learns the outcome. The token is read at call
        // time.
        DataApiFactory.getInstance().getOtherjApi()
                .uploadStrategyClick(ServiceFactory.getAccountService().getHqToken(), strategyId, courseId)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> { }, error -> { });
    }

    @Override
    public void savePref(Context context, String key, String value) {
        // Each overload writes one key with apply; a value stored earlier under the same key is
        // replaced.
        getCommonPreference().edit().putString(key, value).apply();
    }

    @Override
    public void savePref(Context context, String key, long value) {
        getCommonPreference().edit().putLong(key, value).apply();
    }

    @Override
    public void savePref(Context context, String key, float value) {
        getCommonPreference().edit().putFloat(key, value).apply();
    }

    @Override
    public void savePref(Context context, String key, int value) {
        getCommonPreference().edit().putInt(key, value).apply();
    }

    @Override
    public void savePref(Context context, String key, double value) {
        // Preferences have no double type, so the value is stored as its decimal string, e.g. 2.5
        // as "2.5"; reading it back needs a parse.
        getCommonPreference().edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * A download may start at once except over mobile data without the user's consent: then the
     * user is asked, "continue" keeps the consent (the next tap downloads), and this answers false.
     */
    @Override
    public boolean downloadCheckNet(Activity activity) {
        // A network that is not mobile, or consent already stored, skips the dialog entirely.
        if (!NetworkUtils.isMobileNetwork(activity)
                || getCommonPreference().getBoolean(KEY_ALLOW_MOBILE_NET_DOWNLOAD, false)) {
            return true;
        }
        new CommonDialog.Builder(activity)
                .setMessage("当前为移动网络，继续下载将消耗流量，是否继续？")
                .setLeftButton("取消", (dialog, which) -> dialog.dismiss())
                .setRightButton("继续", (dialog, which) -> {
                    getCommonPreference().edit().putBoolean(KEY_ALLOW_MOBILE_NET_DOWNLOAD, true).apply();
                    dialog.dismiss();
                })
                .create()
                .show();
        // The dialog does not block, so false is returned before the user answers. Cancel stores
        // nothing, so the dialog shows again on the next tap.
        return false;
    }

    @Override
    public boolean isDegrade2Http(Context context) {
        return false;
    }
}
