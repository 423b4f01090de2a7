// Stand-in for the SensorsData analytics SDK (not served here), written for this project.
package com.sensorsdata.analytics.android.sdk.util;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AopUtil {
    private AopUtil() {
    }

    /** The activity's title as the page-view's "$title" property. */
    public static JSONObject buildTitleNoAutoTrackerProperties(Activity activity) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", String.valueOf(activity.getTitle()));
        } catch (JSONException ignored) {
            // a string value can't fail
        }
        return properties;
    }
}
