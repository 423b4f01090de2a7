/*
 * Carries module-wide settings (two ids, app id, debug flag, user agent and version name and code)
 * for the repository module. The constructor is private, so instances come from Builder.create.
 * create makes a new config and copies every Builder field onto it through the config's setters.
 * The config stays mutable afterwards through those same setters. userAgent and versionName
 * default to empty strings in both classes, while appId stays null unless set.
 */
package com.lorlanex.android.repository.config;

/**
 * 公用配置
 *
 */
public class CommonModuleConfig {

    private int schId;

    private String appId;

    private boolean isDebug;

    private String userAgent;

    private int pSchId;

    private String versionName;

    private int versionCode;

    /**
     * Private, so only the nested Builder can construct instances; it sets the two String fields
     * to empty rather than null.
     */
    private CommonModuleConfig(){
        userAgent = "";
        versionName = "";
    }

    public int getSchId() {
        return schId;
    }

    public void setSchId(int schId) {
        this.schId = schId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getPschId() {
        return pSchId;
    }

    public void setPschId(int pSchId) {
        this.pSchId = pSchId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Collects values through chained setters, each returning this, and then builds the config;
     * one Builder can create several separate configs.
     */
    public static class Builder{

        private int schId;

        private String appId;

        private boolean isDebug;

        private String userAgent;

        private int pSchId;

        private int versionCode;

        private String versionName;

        /**
         * Sets userAgent and versionName to empty, so create passes empty strings rather than null
         * when they are never set; the ints default to zero and isDebug to false.
         */
        public Builder() {
            userAgent = "";
            versionName = "";
        }

        public Builder setDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }

        public Builder setAppId(String appId){
            this.appId = appId;
            return this;
        }

        public Builder setSchId(int schId){
            this.schId = schId;
            return this;
        }

        /**
         * Named setPSchId here, but its value goes to the config's setPschId.
         */
        public Builder setPSchId(int pSchId){
            this.pSchId = pSchId;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setUserAgent(String userAgent){
            this.userAgent = userAgent;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * Copies the current Builder values, so later Builder calls do not change configs already
         * created.
         */
        public CommonModuleConfig create(){
            CommonModuleConfig config = new CommonModuleConfig();
            config.setAppId(this.appId);
            config.setPschId(this.pSchId);
            config.setSchId(this.schId);
            config.setVersionName(this.versionName);
            config.setVersionCode(this.versionCode);
            config.setUserAgent(this.userAgent);
            config.setDebug(this.isDebug);
            return config;
        }
    }

}
