/*
 * Runs the forced password change for user 1002. The app service redirects a home screen to the
 * change page with force=1, where Back raises a confirm dialog whose right button keeps the page
 * open. A resetpwd code and the new password entered twice then submit the change, which logs the
 * user out and returns home. Direct API logins finally show that the new password works and the
 * old one does not.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest extends AccountTestBase {

    @Test
    public void theForcedChangeSetsANewPasswordAndTheOldOneNoLongerLogsIn() {
        loginAs("13800000002", "Passw0rd2");
        // the server's notice links here; in forced mode leaving asks first
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // force=1 selects the forced mode, the mode in which Back asks before leaving.
        ServiceFactory.getAppService().redirect(home, "app://account/modifyPassword?force=1");
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        modify.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCommonBinding().tvRight.performClick();
        // Tapping the right button leaves the page running.
        assertFalse(modify.isFinishing());

        modify.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view).performClick();
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13800000002|resetpwd"));
        ((EditText) modify.findViewById(R.id.base_verify_old_phone_num_verify_code_view)).setText(smsCode("13800000002", "resetpwd"));
        ((NewEditTextLayout) modify.findViewById(R.id.reset_pass_new_pass_edit_text_layout)).getEditText().setText("Chang3dPass");
        ((NewEditTextLayout) modify.findViewById(R.id.reset_pass_duplicate_new_pass_edit_text_layout)).getEditText().setText("Chang3dPass");
        modify.findViewById(R.id.reset_pass_sure_view).performClick();
        // A successful change ends in logout, so the wait polls isLogin.
        waitFor("the logout", () -> !ServiceFactory.getAccountService().isLogin());
        next(HomeActivity.class); // back home through the app's /home

        IUserApi api = AccountRepoFactory.getInstance().getUserApi();
        assertTrue(api.login("13800000002", "Chang3dPass").toBlocking().first().isSuccessful());
        assertFalse(api.login("13800000002", "Passw0rd2").toBlocking().first().isSuccessful());
    }
}
