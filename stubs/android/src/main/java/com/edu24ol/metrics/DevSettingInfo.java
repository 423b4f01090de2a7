// Stand-in for the maker's metrics SDK, written for this project: holds the device facts the metrics carry.
package com.edu24ol.metrics;

import android.content.Context;
import android.os.Build;

public class DevSettingInfo {
    private static final DevSettingInfo INSTANCE = new DevSettingInfo();
    private String packageName;
    private String model;

    public static DevSettingInfo getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        packageName = context.getPackageName();
        model = Build.MODEL;
    }

}
