package com.edu24ol.newclass;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.ModuleConfig;
import androidx.work.Configuration;

import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.ebook.config.EBookModuleConfig;
import com.lorlanex.android.ebook.skin.EBookSkinManager;
import com.lorlanex.android.ebook.util.EBookSDKController;
import com.lorlanex.android.highavailable.HighAvailable;
import com.lorlanex.android.liveplatform.LiveConfig;
import com.lorlanex.android.platform.metrics.AppMetrics;
import com.lorlanex.android.platform.share.ShareManager;
import com.lorlanex.android.platform.utils.ActivitiesStack;
import com.lorlanex.android.platform.utils.DeviceUtils;
import com.lorlanex.android.repository.RepositoryStartTask;
import com.lorlanex.android.repository.config.CommonModuleConfig;
import com.sankuai.waimai.router.generated.service.ServiceInit_95601a1da8a7e966c1aca3aa527fa593;
import com.lorlanex.android.service.CustomOnCompleteListener;
import com.lorlanex.android.service.IAppService;
import com.lorlanex.android.service.IConfigService;
import com.lorlanex.android.service.IPrefService;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.lorlanex.android.service.member.IMemberService;
import com.lorlanex.android.service.discover.IDiscoverService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.service.ServiceLoader;
import com.sankuai.waimai.router.generated.service.ServiceInit_4bfc5d6db059bc277344e49accdf5820;
import com.sankuai.waimai.router.generated.service.ServiceInit_4e1692f8a6bfd30221387de21bb63957;
import com.lorlanex.android.service.distribution.IDistributionService;
import com.sankuai.waimai.router.generated.service.ServiceInit_19f48ff7e0047cbd05e90891c6ef0846;
import com.sankuai.waimai.router.generated.service.ServiceInit_a8211476f32e7b642af1bf6da94eb203;
import com.sankuai.waimai.router.generated.service.ServiceInit_f960988a6e243d1d50930ba5b6153c15;

/**
 * The app's start: sets what the modules read before their first use.
 */
public class App extends AbsApp implements Configuration.Provider {

    public static final String APP_ID = "edu24ol_newclass";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final int SCH_ID = 2;
    public static final int PSCH_ID = 2;
    public static final String USER_PROTOCOL_URL = "https://app.example/statics/m/xieyi/user_protocol.html";
    public static final String PRIVATE_PROTOCOL_URL = "https://app.example/statics/m/xieyi/private_protocol.html";
    public static final String HOME_ACTIVITY = "com.edu24ol.newclass.ui.home.HomeActivity";

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's own service, registered as the generated ServiceInit classes register theirs.
        ServiceLoader.put(IAppService.class, "app", AppServiceImpl.class, true);
        ServiceLoader.put(IPrefService.class, "app", AppServiceImpl.class, true);
        ServiceLoader.put(IConfigService.class, "app", AppServiceImpl.class, true);
        ServiceLoader.put(IDiscoverService.class, "discover", DiscoverServiceImpl.class, true);
        ServiceLoader.put(IMemberService.class, "member", MemberServiceImpl.class, true);
        Router.setGlobalOnCompleteListener(CustomOnCompleteListener.INSTANCE);
        // the app's own route: AppRouter.startHome and showDiscoverTab open the home page
        Router.getUriAnnotationHandler().register("", "", "/home", HOME_ACTIVITY, false);
        CommonModuleConfig config = new CommonModuleConfig.Builder()
                .setAppId(APP_ID)
                .setSchId(SCH_ID)
                .setPSchId(PSCH_ID)
                .setVersionName(VERSION_NAME)
                .setVersionCode(VERSION_CODE)
                .setUserAgent("newclass/" + VERSION_NAME)
                .create();
        new RepositoryStartTask(config).run();
        AccountConfig.setConfig(new ModuleConfig.Builder(this)
                .setAppId(APP_ID)
                .setAppVersionName(VERSION_NAME)
                .setOrgId(SCH_ID)
                .setUserAgent(config.getUserAgent())
                .setDeviceId(DeviceUtils.getDeviceId(this))
                .setPhoneModel(Build.MODEL)
                .setTwoStepVerification(true)
                .setUserProtocolUrl(USER_PROTOCOL_URL)
                .setPrivateProtocolUrl(PRIVATE_PROTOCOL_URL)
                // the same WeChat app as the app service's (the manifest's)
                .setWxAppId(ServiceFactory.getAppService().getWeChatAppId(this))
                .setWxAppSecret(ServiceFactory.getAppService().getWeChatAppSecret(this))
                .build());
        // the router's table: the account pages (033's copy of 005's routes) and the account service
        ServiceInit_4bfc5d6db059bc277344e49accdf5820.init();
        ServiceInit_4e1692f8a6bfd30221387de21bb63957.init();
        // a user kept from the last run logs in again
        IAccountService account = ServiceFactory.getAccountService();
        if (account.isLogin()) {
            account.autoLogin(this);
        }
        // the live proxy (003's /liveProxy, behind the login and share-code interceptors)
        ServiceInit_f960988a6e243d1d50930ba5b6153c15.init();
        // the live room's keys, from the manifest's meta-data as the app service reads them
        IAppService appService = ServiceFactory.getAppService();
        LiveConfig.setConfig(new LiveConfig.ModuleConfig.Builder()
                .setAppId(APP_ID)
                .setOrgId(SCH_ID)
                .setSchId(SCH_ID)
                .setPschId(PSCH_ID)
                .setImKey(appService.getLiveAPPIMKEY())
                .setLiveSignKey(appService.getLiveSignKey())
                .setWxShareAppId(appService.getWeChatAppId(this))
                .setWxPayAppId(appService.getWbChatPayAppId(this))
                .create());
        AppMetrics.getInstance().initMetrics(this, VERSION_NAME, APP_ID, VERSION_NAME);
        HighAvailable.init(this, true);
        ShareManager.getInstance().init(this);
        // The router's generated tables, as the router plugin's ServiceLoaderInit would run them:
        // the WeChat-sale routes (034's copy of 001's table) and its "wechatSale" service.
        ServiceInit_19f48ff7e0047cbd05e90891c6ef0846.init();
        ServiceInit_a8211476f32e7b642af1bf6da94eb203.init();
        ServiceLoader.put(IDistributionService.class, "distribution", DistributionServiceImpl.class, true);
        // E-books (002): its route, its config, and its SDK and skins where the module starts
        ServiceInit_95601a1da8a7e966c1aca3aa527fa593.init();
        EBookModuleConfig.INSTANCE.setConfig(config);
        EBookSDKController.INSTANCE.init(this);
        EBookSkinManager.INSTANCE.install(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivitiesStack.getInstance().onCreateActivity(activity, HOME_ACTIVITY);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivitiesStack.getInstance().onDestroyActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * WorkManager starts on demand with this (the library's own start-up provider is not in this manifest);
     * the app's package is its main process, where WorkManager runs the queued work.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
