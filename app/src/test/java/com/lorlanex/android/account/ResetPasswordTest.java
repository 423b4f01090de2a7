/*
 * Walks the forgotten-password flow from the password login screen to the reset screen, requests a
 * code, then types it with a new password and submits. The outcome is checked through the user API
 * rather than on screen, so what is tested is the password the server now accepts.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.ResetPasswordActivity;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AccountTestBase {

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        Router.startUri(app, "/passwordLogin");
        PasswordLoginActivity login = next(PasswordLoginActivity.class);
        login.findViewById(R.id.pass_login_forget_pass_view).performClick();
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000001");
        reset.findViewById(R.id.tv_get_verify_code).performClick();
        // The code request completes asynchronously, so the test polls until the server store
        // holds an entry keyed by the phone and "resetpwd" joined with a pipe; reading the code
        // any earlier could find none.
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13800000001|resetpwd"));
        ((EditText) reset.findViewById(R.id.et_verify_code)).setText(smsCode("13800000001", "resetpwd"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("NewPassw0rd");
        reset.findViewById(R.id.btn_finish).performClick();
        // The reset screen closing is the sign that the submission has completed.
        waitFor("the reset", reset::isFinishing);

        IUserApi api = AccountRepoFactory.getInstance().getUserApi();
        // toBlocking().first() waits for the first login response; the new password must succeed
        // and the old one must now fail.
        assertTrue(api.login("13800000001", "NewPassw0rd").toBlocking().first().isSuccessful());
        assertFalse(api.login("13800000001", "Passw0rd1").toBlocking().first().isSuccessful());
    }
}
