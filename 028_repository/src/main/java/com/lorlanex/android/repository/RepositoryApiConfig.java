/*
 * Keeps one shared CommonModuleConfig in a static field that any caller can read or replace.
 */
package com.lorlanex.android.repository;

import com.lorlanex.android.repository.config.CommonModuleConfig;

/**
 * 管理服务api配置
 *
 */
public class RepositoryApiConfig {

    private static CommonModuleConfig sConfig;

    /**
     * 获取配置
     * @return 返回配置
     */
    public static CommonModuleConfig getConfig(){
        // Returns null until setConfig has been called.
        return sConfig;
    }

    /**
     * 配置
     * @param config
     */
    public static void setConfig(CommonModuleConfig config) {
        sConfig = config;
    }

}
