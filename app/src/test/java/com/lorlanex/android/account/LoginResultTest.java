/*
 * Checks what follows a successful login when the server sends a notice. In the first test,
 * opening the profile without a login brings up the phone login through its interceptor. Once the
 * code logs user 1003 in, a one-button notice shows the server's message, and accepting it lets
 * the listeners open the profile and close the code screen. In the second test, a three-option
 * notice is placed on the user in the server's store before a password login. The list dialog's
 * rows are checked in order, and tapping the second row opens the password change screen.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginResultTest extends AccountTestBase {

    @Test
    public void theServersNoticeIsShownThenTheLoginListenersGoOnToThePage() {
        // the profile needs a login: its interceptor opens the login and waits for it
        Router.startUri(app, "/userInfo");
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        VerifyCodeInputActivity input = next(VerifyCodeInputActivity.class);
        ((EditText) input.findViewById(R.id.verify_code_input_layout)).setText(smsCode("13800000003", "login"));

        // The notice appears after the login has been applied, so isLogin is already true before
        // the notice is accepted.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog notice = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("欢迎回来，学员C", ((TextView) notice.findViewById(com.lorlanex.android.platform.widget.R.id.tv_message))
                .getText().toString());
        assertTrue(ServiceFactory.getAccountService().isLogin());
        // The profile opens only after the notice is accepted, since the listeners are told at
        // that point.
        notice.getCommonBinding().tvRight.performClick();
        // the listeners are told: the interceptor lets the profile open
        next(UserInfoActivity.class);
        assertTrue(input.isFinishing());
    }

    @Test
    public void aThreeOptionNoticeListsItsLabelsAndATapFollowsThatOptionsUrl() {
        // Each msgopt entry pairs a label with a url; the first has an empty url, the second
        // points at the password change page and the third at the phone change page.
        JsonObject notice = JsonParser.parseString("{\"msgID\": \"20002\", \"msg\": \"请选择\", \"msgopt\": ["
                + "{\"opt\": \"知道了\", \"url\": \"\"}, {\"opt\": \"修改密码\", \"url\": \"app://account/modifyPassword\"},"
                + "{\"opt\": \"换绑手机\", \"url\": \"app://account/modifyPhone\"}]}").getAsJsonObject();
        // Attaching the notice to the third user in the store makes the server return it with that
        // user's next login.
        server.store().root().getAsJsonArray("users").get(2).getAsJsonObject().add("notice", notice);
        Router.startUri(app, "/passwordLogin");
        PasswordLoginActivity login = next(PasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("Passw0rd3");
        login.findViewById(R.id.btn_finish).performClick();

        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof CommonListDialog);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(com.lorlanex.android.platform.widget.R.id.recycler_view);
        // The dialog's list is not laid out in this environment, so it is measured and laid out by
        // hand to create the row views that getChildAt reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        String[] labels = {"知道了", "修改密码", "换绑手机"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) rows.getChildAt(i).findViewById(
                    com.lorlanex.android.platform.widget.R.id.text_item_name)).getText().toString());
        }
        // Row 1 is the second option, whose url names modifyPassword, so the password change
        // screen must start.
        rows.getChildAt(1).performClick();
        next(ModifyPasswordActivity.class);
    }
}
