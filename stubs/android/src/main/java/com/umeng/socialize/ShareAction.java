// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One share: media, platform and listener. share() records the action (see {@link #getShared()}) and reports
 * onStart, then onResult, or onError when no platform is set or the platform has no keys in PlatformConfig.
 */
public class ShareAction {
    private static final List<ShareAction> SHARED = new ArrayList<>();

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARED.add(this);
        if (listener == null) return;
        listener.onStart(platform);
        if (platform == null || PlatformConfig.getKeys(platform) == null) {
            listener.onError(platform, new IllegalStateException("platform not configured: " + platform));
        } else {
            listener.onResult(platform);
        }
    }

    public Activity getActivity() { return activity; }

    public BaseMediaObject getMedia() { return media; }

    public SHARE_MEDIA getPlatform() { return platform; }

    /** Every action shared so far in this process, oldest first. */
    public static List<ShareAction> getShared() { return SHARED; }
}
