/*
 * Drives the account-security screen against the test server after a password login as the third
 * seeded user (phone 13800000003, shown number 1003). Each test opens the screen through the
 * router and polls until the WeChat row shows the bound name. The first test unbinds WeChat
 * through the confirm dialog and checks both the server's store and the row. It then taps the row
 * again, which only toasts on this device, and follows the cancellation link. The second test
 * stops the server and reopens the screen to show that the row keeps the earlier bind.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity;
import com.lorlanex.android.account.ui.userinfo.AccountSecurityActivity;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AccountTestBase {

    private String text(AccountSecurityActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the screen and waits until it shows user 3's WeChat bind. */
    private AccountSecurityActivity openShowingWeChat(String what) {
        Router.startUri(app, "/accountSecurity");
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        // The bind is loaded asynchronously, so waitFor pumps the main looper until the row shows
        // the expected name, failing after 10 seconds.
        waitFor(what, () -> text(security, R.id.user_info_wechat_view).equals("微信C"));
        return security;
    }

    @Test
    public void showsPhoneNumberAndWeChatUnbindsWeChatAndLinksToCancellation() {
        loginAs("13800000003", "Passw0rd3");
        AccountSecurityActivity security = openShowingWeChat("the WeChat bind");
        assertEquals("1003", text(security, R.id.tv_xuehao));
        // The row shows a spaced, masked number; for 13800000003 the masked digits are 0000, so
        // removing spaces and putting 0000 back gives the full number.
        assertEquals("13800000003", text(security, R.id.user_info_phone_num_view).replace(" ", "").replace("****", "0000"));

        security.findViewById(R.id.user_info_wechat_layout_view).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCommonBinding().tvRight.performClick();
        // Index 2 is the logged-in user in the server's store; the test polls its thirdBinds array
        // until the unbind request has emptied it.
        JsonObject user = server.store().root().getAsJsonArray("users").get(2).getAsJsonObject();
        waitFor("the unbind", () -> user.getAsJsonArray("thirdBinds").size() == 0);
        waitFor("the row", () -> !text(security, R.id.user_info_wechat_view).equals("微信C"));
        // binding again needs the WeChat app, which this device lacks
        security.findViewById(R.id.user_info_wechat_layout_view).performClick();
        assertEquals("您尚未安装微信", toast());

        security.findViewById(R.id.tv_cancellation).performClick();
        assertFalse(next(CancellationVerifyActivity.class).isFinishing());
    }

    @Test
    public void withoutTheServerTheWeChatBindShownIsTheLastOneLoaded() {
        loginAs("13800000003", "Passw0rd3");
        openShowingWeChat("the WeChat bind");
        // With the server stopped, the second open can only show the bind kept from the first
        // load.
        server.stop();
        openShowingWeChat("the kept bind");
    }
}
