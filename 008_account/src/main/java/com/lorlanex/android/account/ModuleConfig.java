/*
 * Holds the account module's app, device, protocol-URL, WeChat and UI-flag settings in an object
 * that only its nested Builder fills, since the class has no setters. A caller creates a Builder
 * with a Context, chains setters that each store one value, then calls build, which copies every
 * builder field into a new ModuleConfig. build also reads the saved User through AccountPrefUtils
 * and hands it to the UserStore singleton, so it has to run before code reads the current user.
 * The result can then be stored with AccountConfig.setConfig for module-wide access.
 */
package com.lorlanex.android.account;

import android.content.Context;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.UserStore;

/**
 * 项目中必要配置参数需设置的参数
 */
public class ModuleConfig {
    private String mAppVersionName;
    private String mDeviceId;
    private String mPhoneModel;
    /**
     * These defaults matter only for a ModuleConfig created without the Builder; build overwrites
     * all three with the builder's values, whose defaults are the same strings.
     */
    private String mAppSecret = "YOUR_APP_SECRET";
    private String mAppKey = "YOUR_APP_KEY";
    private String mAppId = "YOUR_APP_ID";
    private String mDeviceInfo;
    /**
     * build always replaces this with the builder's mOrgId, which has no initializer, so a config
     * built without setOrgId carries 0, not 2.
     */
    private int mOrgId = 2;
    private String mUserAgent; //User-Agent 消息头
    private String mPrivateProtocolUrl;
    private String mUserProtocolUrl;
    private String mWxAppId;
    private String mWxAppSecret;
    /**
     * Read only through the deprecated getters below, yet build still copies both values.
     */
    private boolean mAutoShowOneKeyLogin;
    private String mOneKeyLoginAuthInfo;
    private boolean isHideCloseBtn;
    private boolean isDebug;

    private boolean isTwoStepVerification;
    private boolean isShowCommAuthProtocol;


    private boolean isHideNewGift ;

    public boolean isHideNewGift() {
        return isHideNewGift;
    }

    public boolean isShowCommAuthProtocol() {
        return isShowCommAuthProtocol;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getPhoneModel() {
        return mPhoneModel;
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getAppVersionName() {
        return mAppVersionName;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppId() {
        return mAppId;
    }

    public int getOrgId() {
        return mOrgId;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public String getPrivateProtocolUrl() {
        return mPrivateProtocolUrl;
    }

    public String getUserProtocolUrl() {
        return mUserProtocolUrl;
    }

    public String getWxAppId() {
        return mWxAppId;
    }

    public String getWxAppSecret() {
        return mWxAppSecret;
    }

    /**
     * Returns whatever setAutoShowOneKeyLogin stored on the builder, false if it was never called.
     */
    @Deprecated
    public boolean isAutoShowOneKeyLogin() {
        return mAutoShowOneKeyLogin;
    }

    @Deprecated
    public String getOneKeyLoginAuthInfo() {
        return mOneKeyLoginAuthInfo;
    }

    public boolean isHideCloseBtn() {
        return isHideCloseBtn;
    }

    public boolean isDebug() {
        return isDebug;
    }


    public boolean isTwoStepVerification() {
        return isTwoStepVerification;
    }

    /**
     * Mutable collector for every ModuleConfig setting; nothing is checked, so null or empty
     * strings pass straight into the built config.
     */
    public static final class Builder {
        private String mAppVersionName;
        private String mDeviceId;
        private String mPhoneModel;
        private String mDeviceInfo;
        private String mAppSecret = "YOUR_APP_SECRET";    //必要
        private String mAppKey = "YOUR_APP_KEY";      //必要
        private String mAppId = "YOUR_APP_ID";
        private int mOrgId;
        private String mUserAgent; //User-Agent 消息头
        private String mPrivateProtocolUrl;
        private String mUserProtocolUrl;
        private String mWxAppId;
        private String mWxAppSecret;
        /**
         * Kept only so build can load the saved user; it is not copied into ModuleConfig.
         */
        private Context mContext;
        private boolean mAutoShowOneKeyLogin;
        private String mOneKeyLoginAuthInfo;
        private boolean isHideCloseBtn;
        private boolean isDebug;
        private boolean isTwoStepVerification;

        private boolean isShowCommAuthProtocol;

        private boolean isHideNewGift ;

        /**
         * The context is stored without a null check and first used inside build.
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each setter stores its argument as is and returns this, so calls can be chained before
         * build.
         */
        public Builder setDeviceId(String DeviceId) {
            mDeviceId = DeviceId;
            return this;
        }

        public Builder setPhoneModel(String PhoneModel) {
            mPhoneModel = PhoneModel;
            return this;
        }

        public Builder setDeviceInfo(String DeviceInfo) {
            mDeviceInfo = DeviceInfo;
            return this;
        }

        public Builder setAppVersionName(String AppVersionName) {
            mAppVersionName = AppVersionName;
            return this;
        }

        public Builder setAppSecret(String AppSecret) {
            mAppSecret = AppSecret;
            return this;
        }

        public Builder setAppKey(String AppKey) {
            mAppKey = AppKey;
            return this;
        }

        public Builder setAppId(String AppId) {
            mAppId = AppId;
            return this;
        }

        public Builder setOrgId(int OrgId) {
            mOrgId = OrgId;
            return this;
        }

        public Builder setUserAgent(String UserAgent) {
            mUserAgent = UserAgent;
            return this;
        }

        public Builder setPrivateProtocolUrl(String PrivateProtocolUrl) {
            mPrivateProtocolUrl = PrivateProtocolUrl;
            return this;
        }

        public Builder setUserProtocolUrl(String UserProtocolUrl) {
            mUserProtocolUrl = UserProtocolUrl;
            return this;
        }

        public Builder setWxAppId(String WxAppId) {
            mWxAppId = WxAppId;
            return this;
        }

        public Builder setWxAppSecret(String WxAppSecret) {
            mWxAppSecret = WxAppSecret;
            return this;
        }

        public Builder setAutoShowOneKeyLogin(boolean autoShowOneKeyLogin) {
            mAutoShowOneKeyLogin = autoShowOneKeyLogin;
            return this;
        }

        public Builder setOneKeyLoginAuthInfo(String oneKeyLoginAuthInfo) {
            mOneKeyLoginAuthInfo = oneKeyLoginAuthInfo;
            return this;
        }

        public Builder setHideCloseBtn(boolean hideCloseBtn) {
            isHideCloseBtn = hideCloseBtn;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setTwoStepVerification(boolean twoStepVerification) {
            isTwoStepVerification = twoStepVerification;
            return this;
        }

        public Builder setShowCommAuthProtocol(boolean ShowCommAuthProtocol) {
            isShowCommAuthProtocol = ShowCommAuthProtocol;
            return this;
        }

        /**
         * 外部设置是否隐藏新手礼包
         */
        public Builder setHideNewGift(boolean hideNewGift) {
            isHideNewGift = hideNewGift;
            return this;
        }

        /**
         * Each call creates a fresh ModuleConfig, so two calls give two independent objects, and
         * each call reloads the saved user into UserStore.
         */
        public ModuleConfig build() {
            ModuleConfig moduleConfig = new ModuleConfig();
            moduleConfig.mAppVersionName = mAppVersionName;
            moduleConfig.mAppSecret = mAppSecret;
            moduleConfig.mWxAppId = mWxAppId;
            moduleConfig.mPhoneModel = mPhoneModel;
            moduleConfig.mUserAgent = mUserAgent;
            moduleConfig.mAppKey = mAppKey;
            moduleConfig.mPrivateProtocolUrl = mPrivateProtocolUrl;
            moduleConfig.mDeviceId = mDeviceId;
            moduleConfig.mUserProtocolUrl = mUserProtocolUrl;
            moduleConfig.mOrgId = mOrgId;
            moduleConfig.mWxAppSecret = mWxAppSecret;
            moduleConfig.mDeviceInfo = mDeviceInfo;
            moduleConfig.mAppId = mAppId;
            moduleConfig.mAutoShowOneKeyLogin = mAutoShowOneKeyLogin;
            moduleConfig.mOneKeyLoginAuthInfo = mOneKeyLoginAuthInfo;
            moduleConfig.isHideCloseBtn = isHideCloseBtn;
            moduleConfig.isDebug = isDebug;
            moduleConfig.isTwoStepVerification = isTwoStepVerification;
            moduleConfig.isShowCommAuthProtocol = isShowCommAuthProtocol;
            moduleConfig.isHideNewGift = isHideNewGift;

            //初始化用户数据，需要在使用之前进行才行
            User user = AccountPrefUtils.getUser(mContext);
            UserStore.getInstance().setUser(user);
            return moduleConfig;
        }
    }

}
