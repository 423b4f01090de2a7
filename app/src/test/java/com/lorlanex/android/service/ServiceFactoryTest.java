/*
 * Checks that ServiceFactory's getters resolve through the router's ServiceLoader. The account
 * service is the instance the app registered at startup and is the same object on every call. The
 * preference service is the class put under IPrefService with key "app", and config services are
 * looked up by key, with an unknown key giving null. The nested classes are minimal
 * implementations that exist only to be told apart by type.
 */
package com.lorlanex.android.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.account.AccountServiceImpl;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.service.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registers small implementations the way generated ServiceInit classes do. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    /**
     * Does nothing, and returns null for the common preferences; only its type is checked.
     */
    public static class FakePref implements IPrefService {
        @Override public void savePref(Context c, String k, String v) { }
        @Override public void savePref(Context c, String k, long v) { }
        @Override public void savePref(Context c, String k, float v) { }
        @Override public void savePref(Context c, String k, int v) { }
        @Override public void savePref(Context c, String k, double v) { }
        @Override public SharedPreferences getCommonPreference() { return null; }
    }

    /**
     * HttpConfig answers true and HttpsConfig false, so the two registrations can be told apart.
     */
    public static class HttpConfig implements IConfigService {
        @Override public boolean downloadCheckNet(Activity a) { return true; }
        @Override public boolean isDegrade2Http(Context c) { return true; }
    }

    public static class HttpsConfig implements IConfigService {
        @Override public boolean downloadCheckNet(Activity a) { return false; }
        @Override public boolean isDegrade2Http(Context c) { return false; }
    }

    @Test
    public void gettersReturnTheClassRegisteredForTheirInterfaceAndKey() {
        // The registrations must come before the getters, which look classes up by interface and
        // key.
        ServiceLoader.put(IPrefService.class, "app", FakePref.class, true);
        ServiceLoader.put(IConfigService.class, "sf-http", HttpConfig.class, false);
        ServiceLoader.put(IConfigService.class, "sf-https", HttpsConfig.class, false);

        // the account service is the one the app's start registered
        IAccountService account = ServiceFactory.getAccountService();
        assertTrue(account instanceof AccountServiceImpl);
        // An identity check: repeated calls return one shared account service.
        assertTrue(account == ServiceFactory.getAccountService());
        assertTrue(ServiceFactory.getAppPrefService() instanceof FakePref);
        assertTrue(ServiceFactory.getConfigService("sf-http") instanceof HttpConfig);
        assertTrue(ServiceFactory.getConfigService("sf-https") instanceof HttpsConfig);
        // No class is registered under this key, so the getter gives null.
        assertNull(ServiceFactory.getConfigService("sf-missing"));
    }
}
