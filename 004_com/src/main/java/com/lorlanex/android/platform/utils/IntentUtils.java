/*
 * Builds and starts intents for a phone call and for this app's system settings page.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents for system screens.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static void callPhone(Activity activity, String phoneNumber) {
        // ACTION_CALL places the call directly rather than opening the dialer, and needs the
        // CALL_PHONE permission.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    /** Opens this app's settings page. */
    public static void showAppInfo(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
