// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Third-party apps' activity results would be handed to their platform here; nothing is pending in the stand-in. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
