// Stand-in for the SensorsData analytics SDK (not served here), written for this project.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** A screen that names itself and its properties for page-view events. */
public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
