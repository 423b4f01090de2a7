/*
 * Guards router navigation that carries a shared live-room entry. When the intent extras hold both
 * a share bean and a share key, it asks the server whether the user may enter the class. The route
 * continues only if the user confirms in a dialog; any other request passes straight through via
 * onNext. The check runs on a new thread and its result is handled on the main thread, where one
 * of three dialogs appears: enter, buy on the official site, or buy through the share's activity
 * page. Routes that do not continue end with onComplete(-1).
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.entity.ShareInfo;
import com.edu24.data.server.response.CheckAuthorityRes;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.yy.android.educommon.log.YLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 口令跳转到直播间需要鉴权
 */

public class ShareCommandAuthInterceptor implements UriInterceptor {
    // share info key
    private String mShareKey;
    /**
     * The share key is stored in a field because the buy button's click handler reads it later to
     * set cookies.
     */
    @Override
    public void intercept(@NonNull UriRequest request, @NonNull UriCallback callback) {
        // The router keeps the intent extras under this key. Without extras there is nothing to
        // check, so the route continues.
        Bundle extra = request.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra", null);
        if (extra == null) {
            callback.onNext();
            return;
        }
        ShareInfo.ListBean shareInfoBean =
                extra.getParcelable("extra_share_info_bean");
        mShareKey = extra.getString("extra_share_key", null);

        // Both the parcelable bean and a non-empty key are required; if either is missing,
        // navigation goes on normally. The request context is cast to Activity, so such requests
        // must come from an activity.
        if (shareInfoBean != null && !TextUtils.isEmpty(mShareKey)) {
            // 口令跳转到直播间的
            checkAuthority((Activity) request.getContext(), shareInfoBean, request, callback);
        } else {
            callback.onNext();
        }
    }

    /**
     * Queries authority for the share's class id with the user's token. The network call runs on a
     * new thread, and the result is observed on the main thread so dialogs can be shown.
     */
    public void checkAuthority(final Activity mActivity, final ShareInfo.ListBean mShareInfoBean,
                               @NonNull final UriRequest request, @NonNull final UriCallback callback) {
        // 口令入口 鉴权
        DataApiFactory.getInstance()
                .getServerApi()
                .checkAuthority(mShareInfoBean.clsId,
                        ServiceFactory.getAccountService().getHqToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAuthorityRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A finishing activity only skips the log line. The route still ends with
                        // the error message and -1.
                        if (!mActivity.isFinishing()) {
                            YLog.error(this, e);
                        }
                        request.setErrorMessage("鉴权异常，无法进入直播");
                        callback.onComplete(-1);
                    }

                    @Override
                    public void onNext(CheckAuthorityRes checkAuthorityRes) {
                        // If the activity finished while the request ran, no dialog is shown and
                        // the route ends with -1.
                        if (!mActivity.isFinishing()) {
                            onCheckAuthoritySuccess(mActivity, request, callback, mShareInfoBean, checkAuthorityRes);
                        } else {
                            callback.onComplete(-1);
                        }
                    }
                });
    }

    /**
     * Picks a dialog from the authority flag and whether activity_url is set. Each branch
     * completes the callback through a button or, failing that, through the dismiss listener.
     */
    private void onCheckAuthoritySuccess(final Activity mActivity, @NonNull final UriRequest request,
                                         @NonNull final UriCallback callback, final ShareInfo.ListBean mShareInfoBean,
                                         CheckAuthorityRes checkAuthorityRes) {
        CommonDialog dialog;
        if (checkAuthorityRes.isAuthority()) {
            // 鉴权通过
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String startTime = formatter.format(new Date(mShareInfoBean.start_time));
            String message = mActivity.getString(R.string.message_enter_channel,
                    mShareInfoBean.course_name);
            // Before the start time, the prompt states when the lesson begins instead of naming
            // the course, and still offers to enter now.
            if (System.currentTimeMillis() < mShareInfoBean.start_time) {
                message = "该课程将于" + startTime + "开始,是否现在进入直播间";
            }
            // 提示 用户是否立即进入
            dialog = new CommonDialog.Builder(mActivity)
                    .setTitle(R.string.tips)
                    .setMessage(message)
                    .setLeftButton("否", null)
                    .setRightButton("是", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            // Only this button lets the route go on to the live room.
                            callback.onNext();
                        }
                    }).show();
        } else {
            // Without an activity_url the user can only acknowledge; with one, a buy button opens
            // that page.
            if (TextUtils.isEmpty(mShareInfoBean.activity_url)) {
                // 提示官网购买
                dialog = new CommonDialog.Builder(mActivity)
                        .setTitle(R.string.tips)
                        .setMessage(mActivity.getString(R.string.message_official_buy_course))
                        .setRightButton(mActivity.getString(R.string.ok), new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                callback.onComplete(-1);
                            }
                        })
                        .show();
            } else {
                // 课程鉴权失败 去购买
                // 提示立即购买
                dialog = new CommonDialog.Builder(mActivity)
                        .setTitle(R.string.tips)
                        .setMessage(mActivity.getString(R.string.message_buy_course))
                        .setRightButton(mActivity.getString(R.string.buy), new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                // 写入分享 key 的 cookie 后打开购买页
                                CookieManager cookieManager = CookieManager.getInstance();
                                // The leading dot in each Domain attribute makes the key apply to
                                // subdomains as well.
                                final String cookieHqwxShareInfoKey = "shareInfoKey=" + mShareKey + "; Domain=.primary-site.example;";
                                final String cookieEdu24olShareInfoKey = "shareInfoKey=" + mShareKey + "; Domain=.secondary-site.example;";
                                cookieManager.setCookie("primary-site.example", cookieHqwxShareInfoKey);
                                cookieManager.setCookie("secondary-site.example", cookieEdu24olShareInfoKey);
                                // flush() exists from API 21. Older versions push cookies to
                                // storage through CookieSyncManager instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    cookieManager.flush();
                                } else {
                                    CookieSyncManager.getInstance().sync();
                                }

                                // The browser opens directly and the original route is ended with
                                // -1.
                                AppRouter.startBrowser(mActivity, mShareInfoBean.activity_url);
                                callback.onComplete(-1);
                            }
                        }).show();
            }
        }
        // A dialog closed without going on ("否", back, a tap outside) ends the route, so it never
        // hangs; a button decides first, as the dismiss listener runs after the click.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onComplete(-1);
            }
        });
    }
}
