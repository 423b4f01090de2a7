// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
