/*
 * Drives the password login screen for user 1001. A wrong password is refused with a toast and no
 * login. The right one then logs in, and the saved user keeps the password for the next start's
 * auto-login.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends AccountTestBase {

    @Test
    public void theRightPasswordLogsInAndAWrongOneIsRefused() {
        Router.startUri(app, "/passwordLogin");
        PasswordLoginActivity login = next(PasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_finish).performClick();
        // The refusal shows only as a toast, so the test polls the latest toast's text; toast()
        // returns an empty string until one is shown.
        waitFor("the refusal", () -> toast().contains("账号或密码错误"));
        IAccountService account = ServiceFactory.getAccountService();
        assertFalse(account.isLogin());

        ((EditText) login.findViewById(R.id.et_password)).setText("Passw0rd1");
        // The same screen is reused for the second try, and only the password field changes.
        login.findViewById(R.id.btn_finish).performClick();
        waitFor("the login", account::isLogin);
        assertEquals(1001, account.getUid());
        // kept for the auto-login at the next start
        assertEquals("Passw0rd1", UserStore.getInstance().getUser().getSec());
    }
}
