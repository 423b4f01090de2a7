/*
 * Covers the bind-phone screen in two uses. First it is opened directly for a WeChat user with no
 * account; the phone's SMS code then creates and logs in a new account. The server's store is
 * checked for the WeChat bind and nickname. Then come password logins as user 1002: the first goes
 * through the same screen to verify the bound phone by code and ends with the server's notice
 * dialog. A second login after logout skips that check.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest extends AccountTestBase {

    @Test
    public void aWeChatFirstLoginBindsAPhoneAndThePasswordLoginVerifiesTheBoundPhone() {
        // WeChat's user has no account yet: the phone's code logs in (a new account) and binds WeChat
        Router.startUri(app, "/phoneLogin");
        PhoneLoginActivity phoneLogin = next(PhoneLoginActivity.class);
        ThirdLoginBindBean weChat = new ThirdLoginBindBean();
        weChat.unionId = "union-1";
        weChat.openId = "open-1";
        weChat.weChatName = "微信用户";
        // showActivity starts the bind screen from the phone login activity; next() picks up that
        // start and builds the activity.
        BindPhoneNumActivity.showActivity(phoneLogin, 1, weChat, 5);
        BindPhoneNumActivity bind = next(BindPhoneNumActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000010");
        bind.findViewById(R.id.tv_get_verify_code).performClick();
        // The code is issued asynchronously, and its "phone|purpose" key appears in the store's
        // smsCodes only once the server has handled the request; smsCode fails if read earlier.
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13900000010|bindphone"));
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(smsCode("13900000010", "bindphone"));
        bind.findViewById(R.id.btn_finish).performClick();
        IAccountService account = ServiceFactory.getAccountService();
        waitFor("the login", account::isLogin);
        assertEquals("13900000010", account.getPhone());
        // The account created by this login is expected at index 3 of the users array, with the
        // WeChat details stored on it.
        JsonObject bound = server.store().root().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("union-1", bound.getAsJsonArray("thirdBinds").get(0).getAsJsonObject().get("openId").getAsString());
        assertEquals("微信用户", bound.getAsJsonObject("thirdAddInfo").get("nickName").getAsString());

        // a password login that needs the second check goes through the bound phone's code
        Router.startUri(app, "/passwordLogin");
        PasswordLoginActivity login = next(PasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("Passw0rd2");
        login.findViewById(R.id.btn_finish).performClick();
        // For this user the server asks for the second check, so the password login opens the
        // bind-phone screen with the account's phone prefilled instead of completing.
        BindPhoneNumActivity verify = next(BindPhoneNumActivity.class);
        assertEquals("13800000002", ((EditText) verify.findViewById(R.id.et_phone)).getText().toString());
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13800000002|bindphone"));
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(smsCode("13800000002", "bindphone"));
        verify.findViewById(R.id.btn_finish).performClick();
        // the server asks for a new password: its notice is shown before the login completes
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertTrue(account.isLogin());
        assertEquals(1002, account.getUid());

        // within 30 days of that check, the next password login goes straight on
        Object firstNotice = ShadowDialog.getLatestDialog();
        account.logout(app);
        Router.startUri(app, "/passwordLogin");
        PasswordLoginActivity again = next(PasswordLoginActivity.class);
        ((CheckBox) again.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) again.findViewById(R.id.et_username)).setText("13800000002");
        ((EditText) again.findViewById(R.id.et_password)).setText("Passw0rd2");
        again.findViewById(R.id.btn_finish).performClick();
        // (the login's progress dialog shows first)
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != firstNotice
                && ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // Drains every activity started since then; none may be the bind-phone screen, which shows
        // the second check was skipped.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(BindPhoneNumActivity.class.getName(), started.getComponent().getClassName());
        }
        assertTrue(account.isLogin());
    }
}
