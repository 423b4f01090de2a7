/*
 * Cancels user 1001's account through the verify screen. Its submit button stays disabled until
 * the checkbox is ticked; then the userLogoff SMS code and a confirm dialog complete the
 * cancellation. The test checks that the app is logged out, that the success screen leads home,
 * and that no user with uid 1001 remains on the server. Last, the older cancellation page's button
 * is checked to enable once its checkbox is ticked.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyCodeInputActivity;
import com.lorlanex.android.account.ui.activity.AccountCancellationActivity;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CancellationTest extends AccountTestBase {

    @Test
    public void theCodeConfirmsTheCancellationAndTheAccountIsGoneOnTheServer() {
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/cancellationVerify");
        CancellationVerifyActivity verify = next(CancellationVerifyActivity.class);
        // Submit starts disabled; only ticking the checkbox enables it.
        assertFalse(verify.findViewById(R.id.tv_submit).isEnabled());
        ((CheckBox) verify.findViewById(R.id.checkbox)).setChecked(true);
        verify.findViewById(R.id.tv_submit).performClick();

        CancellationVerifyCodeInputActivity input = next(CancellationVerifyCodeInputActivity.class);
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13800000001|userLogoff"));
        ((EditText) input.findViewById(R.id.verify_code_input_layout)).setText(smsCode("13800000001", "userLogoff"));
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCommonBinding().tvRight.performClick();
        AccountCancellationSuccessActivity success = next(AccountCancellationSuccessActivity.class);
        assertFalse(ServiceFactory.getAccountService().isLogin());
        success.findViewById(R.id.tv_go_home).performClick();
        next(HomeActivity.class); // through the app's /home
        // Every remaining user is checked, so any entry still carrying uid 1001 fails the test.
        for (JsonElement user : server.store().root().getAsJsonArray("users")) {
            assertFalse(user.getAsJsonObject().get("uid").getAsLong() == 1001);
        }

        // the older page: the service desk's number, once the notice is accepted
        Router.startUri(app, "/accountCancellation");
        AccountCancellationActivity older = next(AccountCancellationActivity.class);
        ((CheckBox) older.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(older.findViewById(R.id.btn_cancellation).isEnabled());
    }
}
