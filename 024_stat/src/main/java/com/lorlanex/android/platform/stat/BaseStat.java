/*
 * Sends analytics events through the Sensors Data SDK's shared instance in three forms: with no
 * properties, with one key/value pair, or with each entry of a map copied into a JSONObject. When
 * building the properties throws a JSONException, the trace is printed and the event is not
 * tracked.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStat {
    public static void onSensorsEvent(Context context, String eventName, String key, String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(key, value);
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are copied in the map's iteration order. One failing put aborts the whole event, so
     * no partial property set is sent.
     */
    public static void onSensorsEvent(Context context, String eventName, @NonNull Map<String, Object> params) {
        try {
            JSONObject properties = new JSONObject();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                properties.put(key, params.get(key));
            }
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSensorsEvent(Context context, String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName);
    }
}
