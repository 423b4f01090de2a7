// Stand-in for the SensorsData analytics SDK (not served here), written for this project.
package com.sensorsdata.analytics.android.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    public static String getScreenUrl(Object page) {
        return page == null ? null : page.getClass().getCanonicalName();
    }

    /** Copies every property of source into dest. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) return;
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            dest.put(key, source.get(key));
        }
    }
}
