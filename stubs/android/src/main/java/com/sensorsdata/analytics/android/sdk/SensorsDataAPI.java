// Stand-in for the SensorsData analytics SDK (not served here), written for this project: an analytics service
// that can't be had, so it records in memory what the app tracks (event name and properties) and who is logged in.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** One tracked event. */
    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties == null ? new JSONObject() : properties));
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void trackViewScreen(String url, JSONObject properties) {
        JSONObject p = properties == null ? new JSONObject() : properties;
        try {
            p.put("$screen_name", url);
        } catch (Exception ignored) {
            // a non-JSON value can't occur here
        }
        track("$AppViewScreen", p);
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        loginId = null;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
