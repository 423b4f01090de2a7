/*
 * Builds one metrics event. create() returns a fresh report, setModule and addData chain to fill a
 * module name and a string map, and a post method hands both to MetricsService with an integer
 * kind code. Numbers and booleans are turned into strings before they are stored.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.MetricsService;

import java.util.HashMap;
import java.util.Map;

public class MetricsReport {
    /**
     * Stays "Login" unless setModule is called.
     */
    private String module = LoginEvent.MODULE_TYPE;
    /**
     * A repeated key overwrites the earlier value. The map is kept after posting, so reusing a
     * report resends its earlier entries.
     */
    private Map<String, String> data = new HashMap<>();

    public static MetricsReport create() {
        return new MetricsReport();
    }

    public MetricsReport setModule(String module) {
        this.module = module;
        return this;
    }

    public MetricsReport addData(String key, String value) {
        data.put(key, value);
        return this;
    }

    public MetricsReport addData(String key, int value) {
        // Every non-String overload converts by string concatenation, e.g. 42 becomes "42", true
        // becomes "true", 1.5f becomes "1.5".
        data.put(key, value + "");
        return this;

    }

    public MetricsReport addData(String key, long value) {
        data.put(key, value + "");
        return this;
    }

    public MetricsReport addData(String key, float value) {
        data.put(key, value + "");
        return this;
    }

    public MetricsReport addData(String key, boolean value) {
        data.put(key, value + "");
        return this;
    }

    /**
     * The kind codes follow the method names: status 0, statistics 1, trace 2, rpc 3.
     */
    public void postStatus() {
        MetricsService.getInstance().postEvent(module, 0, data);
    }

    public void postStatistics() {
        MetricsService.getInstance().postEvent(module, 1, data);
    }

    /**
     * Uses the same kind 1 as postStatistics, but goes through postEventLable with a separate
     * label map.
     */
    public void postStatistics(Map<String, String> labels) {
        MetricsService.getInstance().postEventLable(module, 1, data, labels);
    }

    public void postTrace() {
        MetricsService.getInstance().postEvent(module, 2, data);
    }

    public void postRpc() {
        MetricsService.getInstance().postEvent(module, 3, data);
    }
}
