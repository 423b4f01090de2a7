/*
 * Keeps the live module's settings in one static ModuleConfig. Callers fill it through
 * ModuleConfig.Builder and register it with setConfig, after which getConfig returns that same
 * instance to every reader. The Builder gathers values through chained setters, and create()
 * copies them into a fresh ModuleConfig, so later builder changes do not touch configs already
 * made.
 */
package com.lorlanex.android.liveplatform;

/**
 * 直播模块配置
 */
public class LiveConfig {

    /**
     * Plain value holder. Its setters stay public, so the registered instance can still change
     * after setConfig, and every getConfig caller sees the change.
     */
    public static class ModuleConfig {
        private String mAppId;
        private int mOrgId;
        private String mImKey;
        private int mSchId;
        private int mPschId;

        private String mLiveSignKey;

        private String mWxShareAppId;
        private String mWxPayAppId;

        private boolean isDebug;

        public int getPschId() {
            return mPschId;
        }

        public void setPschId(int pschId) {
            mPschId = pschId;
        }

        public int getSchId() {
            return mSchId;
        }

        public void setSchId(int schId) {
            mSchId = schId;
        }

        public int getOrgId() {
            return mOrgId;
        }

        public void setOrgId(int orgId) {
            mOrgId = orgId;
        }

        public String getAppId() {
            return mAppId;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public String getImKey() {
            return mImKey;
        }

        public void setImKey(String imKey) {
            mImKey = imKey;
        }

        public String getLiveSignKey() {
            return mLiveSignKey;
        }

        public void setLiveSignKey(String liveSignKey) {
            mLiveSignKey = liveSignKey;
        }

        public String getWxShareAppId() {
            return mWxShareAppId;
        }

        public void setWxShareAppId(String wxShareAppId) {
            mWxShareAppId = wxShareAppId;
        }

        public String getWxPayAppId() {
            return mWxPayAppId;
        }

        public void setWxPayAppId(String wxPayAppId) {
            mWxPayAppId = wxPayAppId;
        }

        public boolean isDebug() {
            return isDebug;
        }

        public void setDebug(boolean debug) {
            isDebug = debug;
        }

        /**
         * Fields left unset keep Java defaults: null for the strings, 0 for the ids and false for
         * debug.
         */
        public static class Builder {

            private String mAppId;
            private int mOrgId;
            private String mImKey;
            private int mSchId;
            private int mPschId;

            private String mLiveSignKey;

            private String mWxShareAppId;
            private String mWxPayAppId;

            private boolean isDebug;

            public Builder setDebug(boolean debug) {
                isDebug = debug;
                return this;
            }

            public Builder setAppId(String appId) {
                mAppId = appId;
                return this;
            }

            public Builder setImKey(String imKey) {
                mImKey = imKey;
                return this;
            }

            public Builder setLiveSignKey(String liveSignKey) {
                mLiveSignKey = liveSignKey;
                return this;
            }

            public Builder setWxShareAppId(String wxShareAppId) {
                mWxShareAppId = wxShareAppId;
                return this;
            }

            public Builder setWxPayAppId(String wxPayAppId) {
                mWxPayAppId = wxPayAppId;
                return this;
            }

            public Builder setOrgId(int orgId) {
                mOrgId = orgId;
                return this;
            }

            public Builder setPschId(int pschId) {
                mPschId = pschId;
                return this;
            }

            public Builder setSchId(int schId) {
                mSchId = schId;
                return this;
            }

            /**
             * Each call builds a new ModuleConfig, so calling it twice gives two separate objects
             * with equal values.
             */
            public ModuleConfig create() {
                ModuleConfig moduleConfig = new ModuleConfig();
                moduleConfig.setLiveSignKey(mLiveSignKey);
                moduleConfig.setWxShareAppId(mWxShareAppId);
                moduleConfig.setWxPayAppId(mWxPayAppId);
                moduleConfig.setAppId(mAppId);
                moduleConfig.setImKey(mImKey);
                moduleConfig.setOrgId(mOrgId);
                moduleConfig.setDebug(isDebug);
                moduleConfig.setPschId(mPschId);
                moduleConfig.setSchId(mSchId);
                return moduleConfig;
            }
        }

    }

    /**
     * Null until setConfig is called, so getConfig before then returns null.
     */
    private static ModuleConfig sConfig;

    /**
     * Returns the stored object itself, not a copy.
     */
    public static ModuleConfig getConfig() {
        return sConfig;
    }

    /**
     * Replaces the shared config outright; old and new values are never merged.
     */
    public static void setConfig(ModuleConfig config) {
        sConfig = config;
    }
}
