/*
 * Registers an activity with no layout at the router path /liveProxy, guarded by a login
 * interceptor and a share-auth interceptor. The start methods and createIntent pack either
 * LiveParams or a share bean and key into extras. onCreate reads them back, hands them to
 * LiveEntrance.enterChannel and finishes at once.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edu24.data.server.entity.ShareInfo;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 直播间代理页
 */
@RouterUri(path = "/liveProxy",
        interceptors = {LoginInterceptor.class, ShareCommandAuthInterceptor.class})
public class LiveActivityProxy extends Activity {

    public static void start(Context context, ShareInfo.ListBean shareInfoBean, String shareKey) {
        DefaultUriRequest request = new DefaultUriRequest(context, "/liveProxy");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.putExtra("extra_share_info_bean", shareInfoBean)
                .putExtra("extra_share_key", shareKey)
                .start();
    }

    public static void start(Context context, LiveParams params) {
        DefaultUriRequest request = new DefaultUriRequest(context, "/liveProxy");
        if (!(context instanceof Activity)) {
            request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.putExtra("extra_channel_params", params)
                .start();
    }

    // Returns a plain Intent rather than a router request, and adds FLAG_ACTIVITY_NEW_TASK
    // whatever the context is.
    public static Intent createIntent(Context context, LiveParams params) {
        Intent starter = new Intent(context, LiveActivityProxy.class);
        starter.putExtra("extra_channel_params", params);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match the ones used by start and createIntent, or both lookups return
        // null.
        LiveParams params = getIntent().getParcelableExtra("extra_channel_params");
        ShareInfo.ListBean shareInfoBean = getIntent().getParcelableExtra("extra_share_info_bean");

        // LiveParams wins when both extras are present.
        if (params != null) {
            LiveEntrance.enterChannel(this, params);
        } else if (shareInfoBean != null) {
            // The share bean's lessonId fills two argument slots, and the slots between it and
            // liveProductId get fixed 0, empty-string and 0L values.
            LiveEntrance.enterChannel(this, shareInfoBean.topid, shareInfoBean.sid, shareInfoBean.lessonId, shareInfoBean.course_name, shareInfoBean.clsId, shareInfoBean.lessonId, 0, "", "", 0L, shareInfoBean.liveProductId);
        }

        // finish() runs even when neither extra was found, so this proxy never stays on screen.
        finish();
    }
}
