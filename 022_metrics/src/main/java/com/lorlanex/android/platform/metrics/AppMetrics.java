/*
 * Connects the app to the metrics library. A single lazily created AppMetrics instance prepares
 * device settings and a cache directory, then starts MetricsService. After that it forwards guest
 * or user entry events to that service, and initMetrics is the only place the service is started.
 */
package com.lorlanex.android.platform.metrics;

import android.content.Context;

import com.edu24ol.metrics.DevSettingInfo;
import com.edu24ol.metrics.MetricsService;

import java.io.File;

public class AppMetrics {
    private static AppMetrics instance = null;

    public static AppMetrics getInstance() {
        if (instance == null) {
            instance = new AppMetrics();
        }
        return instance;
    }

    public void initMetrics(Context ctx, String appVersion, String appId, String eduSdkVersion) {
        DevSettingInfo.getInstance().setup(ctx);
        // The cache directory is a "metrics" subdirectory of the app cache dir, created when
        // absent.
        File metricsCache = new File(ctx.getCacheDir(), "metrics");
        if(!metricsCache.exists()) {
            metricsCache.mkdirs();
        }
        String metricsCachePath = metricsCache.getAbsolutePath();
        // The order differs from this method's signature: appId is passed before appVersion.
        MetricsService.getInstance().init(metricsCachePath, appId, appVersion, eduSdkVersion);
    }

    /**
     * Both enter calls always pass false as the final flag.
     */
    public void guestEnter(long orgId) {
        MetricsService.getInstance().guestEnter(orgId, false);
    }

    public void userEnter(long uid, String nickName, long orgId) {
        MetricsService.getInstance().userEnter(uid, nickName, orgId, false);
    }

}
