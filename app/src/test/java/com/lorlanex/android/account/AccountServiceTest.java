/*
 * Exercises the account service end to end: a password login, then a restart simulated by clearing
 * the in-memory user and rerunning App.onCreate, which logs in again with the saved user. It then
 * checks listener registration and notification order, and logout. The second test logs in by SMS
 * code and restarts twice to check the token-based auto-login. AutoLoginEnds is registered on the
 * default EventBus around each restart and records how each auto-login ends. The tests poll that
 * list because the requests complete on other threads.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.edu24ol.newclass.App;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.platform.AppMessage;
import com.sankuai.waimai.router.Router;
import de.greenrobot.event.EventBus;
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
        // Setting sec before saving puts the password into the kept user, which the restart's
        // login reads back.
        user.setSec("Passw0rd1");
        UserStore.getInstance().saveUser(app, user);

        // a restart: memory is lost, the start reads the kept user and logs in again with it
        UserStore.getInstance().setUser(new User());
        AutoLoginEnds ends = new AutoLoginEnds();
        EventBus.getDefault().register(ends);
        try {
            ((App) app).onCreate();
            assertTrue(account.isLogin());
            assertEquals(1001, account.getUid());
            assertEquals("stub-token-1001", account.getHqToken());
            // isLogin is already true right after onCreate, but the auto-login's outcome is posted
            // later, so the test waits for exactly one recorded end.
            waitFor("the auto-login's end", () -> ends.heard.size() == 1);
        } finally {
            EventBus.getDefault().unregister(ends);
        }
        assertEquals(AccountEvent.ACCOUNT_AUTO_LOGIN_SUCCESS, ends.heard.get(0));
        // Two login requests: the one from loginAs and the one the restart's auto-login sent.
        assertEquals(2, server.requests("/uc/user/login").size());

        List<String> heard = new ArrayList<>();
        IAccountService.LoginInterceptorListener first = listener("first", heard);
        account.registerLoginListener(first);
        account.registerLoginListener(listener("second", heard));
        // The expected list below fixes the behaviour: first hears success once, after second,
        // despite being registered twice, and hears no cancel once unregistered.
        account.registerLoginListener(first);
        account.notifyLoginSuccess();
        account.unregisterLoginListener(first);
        account.notifyLoginCancel();
        assertEquals(List.of("second ok", "first ok", "second cancel"), heard);

        account.logout(app);
        assertFalse(account.isLogin());
        // Logout also clears the saved preferences, so the kept user's id reads back as 0.
        assertEquals(0, AccountPrefUtils.getUser(app).getId());
    }

    @Test
    public void aUserWhoLoggedInByPhoneCodeIsStillLoggedInAtTheNextStarts() {
        Router.startUri(app, "/phoneLogin");
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        VerifyCodeInputActivity input = next(VerifyCodeInputActivity.class);
        ((EditText) input.findViewById(R.id.verify_code_input_layout)).setText(smsCode("13800000001", "login"));
        IAccountService account = ServiceFactory.getAccountService();
        waitFor("the login", account::isLogin);

        // Each pass clears the in-memory user and reruns onCreate; each should add one success end
        // and one tokenLogin request, giving 2 requests after the two passes.
        AutoLoginEnds ends = new AutoLoginEnds();
        EventBus.getDefault().register(ends);
        try {
            for (int start = 1; start <= 2; start++) {
                UserStore.getInstance().setUser(new User());
                ((App) app).onCreate(); // the auto-login by the device token kept at the login
                // The counter is copied into an effectively final local for the lambda; pass 1
                // waits for one recorded end, pass 2 for two.
                int heard = start;
                waitFor("the auto-login's end", () -> ends.heard.size() == heard);
                assertEquals(AccountEvent.ACCOUNT_AUTO_LOGIN_SUCCESS, ends.heard.get(start - 1));
                assertTrue(account.isLogin());
            }
        } finally {
            EventBus.getDefault().unregister(ends);
        }
        assertEquals(2, server.requests("/uc/user/tokenLogin").size());
    }

    /** Hears how each auto-login ends: its success, or the logout that a refusal posts. */
    public static class AutoLoginEnds {
        /**
         * A copy-on-write list lets events added on posting threads be read by the polling test
         * thread without extra locking.
         */
        final List<Object> heard = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * EventBus dispatches to public onEvent methods by argument type; this one records only
         * the auto-login success and ignores other AppMessages.
         */
        public void onEvent(AppMessage message) {
            if (AccountEvent.ACCOUNT_AUTO_LOGIN_SUCCESS.equals(message.getWhat())) {
                heard.add(message.getWhat());
            }
        }

        /**
         * Recording the logout lets a refused auto-login end the wait as well, after which the
         * test fails on the assertion that the end was a success.
         */
        public void onEvent(LogicMessage message) {
            if (message.type == LogicType.ON_LOGOT) {
                heard.add(message.type);
            }
        }
    }

    /**
     * Builds a listener that appends its name plus "ok" or "cancel" to the shared list, so the
     * order of calls across listeners can be asserted.
     */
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
