package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu24ol.newclass.App;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.AccountPrefUtils;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest extends AccountTestBase {

    @Test
    public void keepsTheUserAcrossARestartLogsInAgainTellsListenersAndLogsOut() {
        IAccountService account = ServiceFactory.getAccountService();
        assertFalse(account.isLogin());
        loginAs("13800000001", "Passw0rd1");
        User user = UserStore.getInstance().getUser();
        user.setSec("Passw0rd1");
        UserStore.getInstance().saveUser(app, user);

        // a restart: memory is lost, the start reads the kept user and logs in again with it
        UserStore.getInstance().setUser(new User());
        ((App) app).onCreate();
        assertTrue(account.isLogin());
        assertEquals(1001, account.getUid());
        assertEquals("stub-token-1001", account.getHqToken());
        waitFor("the auto-login", () -> server.requests("/uc/user/login").size() == 2);

        List<String> heard = new ArrayList<>();
        IAccountService.LoginInterceptorListener first = listener("first", heard);
        account.registerLoginListener(first);
        account.registerLoginListener(listener("second", heard));
        account.registerLoginListener(first);
        account.notifyLoginSuccess();
        account.unregisterLoginListener(first);
        account.notifyLoginCancel();
        assertEquals(List.of("second ok", "first ok", "second cancel"), heard);

        account.logout(app);
        assertFalse(account.isLogin());
        assertEquals(0, AccountPrefUtils.getUser(app).getId());
    }

    private static IAccountService.LoginInterceptorListener listener(String name, List<String> heard) {
        return new IAccountService.LoginInterceptorListener() {
            @Override
            public void onLoginSuccess() {
                heard.add(name + " ok");
            }

            @Override
            public void onLoginCancel() {
                heard.add(name + " cancel");
            }
        };
    }
}
