package com.lorlanex.android.service;

import com.lorlanex.android.service.account.IAccountService;
import com.lorlanex.android.service.discover.IDiscoverService;
import com.lorlanex.android.service.distribution.IDistributionService;
import com.sankuai.waimai.router.Router;

/**
 * The services other modules registered with the router (@RouterService), by interface and key.
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static IAccountService getAccountService() {
        return Router.getService(IAccountService.class, "account");
    }

    public static IAppService getAppService() {
        return Router.getService(IAppService.class, "app");
    }

    public static IPrefService getAppPrefService() {
        return Router.getService(IPrefService.class, "app");
    }

    public static IConfigService getConfigService(String key) {
        return Router.getService(IConfigService.class, key);
    }

    /** Null when no discover module is in the app. */
    public static IDiscoverService getDiscoverService() {
        return Router.getService(IDiscoverService.class, "discover");
    }

    public static IDistributionService getDistributionService() {
        return Router.getService(IDistributionService.class, "distribution");
    }
}
