// Stand-in for the maker's metrics service, written for this project: an analytics service that can't be had,
// so it only records what the app posts (in memory) once it has been initialised.
package com.edu24ol.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsService {
    private static final MetricsService INSTANCE = new MetricsService();

    /** One posted event: module, kind (0 status, 1 statistics, 2 trace, 3 rpc), data and labels. */
    public static class Event {
        public final String module;
        public final int kind;
        public final Map<String, String> data;
        public final Map<String, String> labels;

        Event(String module, int kind, Map<String, String> data, Map<String, String> labels) {
            this.module = module;
            this.kind = kind;
            this.data = data == null ? Collections.emptyMap() : new HashMap<>(data);
            this.labels = labels == null ? Collections.emptyMap() : new HashMap<>(labels);
        }
    }

    private final List<Event> events = new ArrayList<>();
    private String cacheDir;
    private String appId;
    private String appVersion;
    private long orgId;
    private long uid;

    public static MetricsService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String cacheDir, String appId, String appVersion, String eduSdkVersion) {
        this.cacheDir = cacheDir;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    public synchronized boolean isInitialized() {
        return cacheDir != null;
    }

    public synchronized void guestEnter(long orgId, boolean debug) {
        this.orgId = orgId;
        this.uid = 0;
    }

    public synchronized void userEnter(long uid, String nickName, long orgId, boolean debug) {
        this.uid = uid;
        this.orgId = orgId;
    }

    public synchronized void postEvent(String module, int kind, Map<String, String> data) {
        postEventLable(module, kind, data, null);
    }

    public synchronized void postEventLable(String module, int kind, Map<String, String> data, Map<String, String> labels) {
        if (isInitialized()) {
            events.add(new Event(module, kind, data, labels));
        }
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
