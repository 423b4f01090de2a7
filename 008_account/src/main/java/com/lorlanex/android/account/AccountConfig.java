/*
 * Static holder for the module-wide ModuleConfig; getConfig returns null until setConfig has run.
 */
package com.lorlanex.android.account;

public class AccountConfig {
    private static ModuleConfig sConfig;

    public static ModuleConfig getConfig() {
        return sConfig;
    }

    public static void setConfig(ModuleConfig config) {
        sConfig = config;
    }
}
