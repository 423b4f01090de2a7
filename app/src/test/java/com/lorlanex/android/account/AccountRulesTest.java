/*
 * Each test opens an account screen through the router, fills its fields, clicks, and checks the
 * toast shown and how many requests reached the test server's /uc/user/ endpoints. A request count
 * of zero shows that the screen refused the input itself. The last test instead follows the
 * server's refusal to the screen it opens.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.service.AppRouter;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the account screens refuse before asking the server, and the server's refusals they act on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

    /**
     * Counts the requests the test server recorded for /uc/user/<name>, for example
     * requests("sendSmsCode").
     */
    private int requests(String name) {
        return server.requests("/uc/user/" + name).size();
    }

    @Test
    public void noCodeWithoutTheProtocolOrWithAShortNumber() {
        // The first click has an 11-digit number but the protocol box unchecked, so it is refused
        // for the protocol; the second has the box checked but only 7 digits.
        Router.startUri(app, "/phoneLogin");
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals(login.getString(R.string.account_login_protocol_message), toast());
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("1390000");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals(login.getString(R.string.require_phone_number), toast());
        // Neither click sent a code request.
        assertEquals(0, requests("sendSmsCode"));
    }

    @Test
    public void aWeakPasswordAndATeachersNicknameAreRefused() {
        // The new password "lowercase1" has no capital letter; for it only the absence of a
        // resetPassword request is checked, at the end.
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/modifyPassword");
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.base_verify_old_phone_num_verify_code_view)).setText("123456");
        ((NewEditTextLayout) modify.findViewById(R.id.reset_pass_new_pass_edit_text_layout)).getEditText().setText("lowercase1");
        ((NewEditTextLayout) modify.findViewById(R.id.reset_pass_duplicate_new_pass_edit_text_layout)).getEditText().setText("lowercase1");
        modify.findViewById(R.id.reset_pass_sure_view).performClick();

        // A plain host activity to start the nickname screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeUserNickNameOrEmailActivity.showActivity(host, true);
        ChangeUserNickNameOrEmailActivity nick = next(ChangeUserNickNameOrEmailActivity.class);
        ((NewEditTextLayout) nick.findViewById(R.id.change_user_nick_edit_text_layout)).getEditText().setText("王老师好");
        nick.findViewById(R.id.change_user_nick_sure_view).performClick();
        // The nickname contains "老师" (teacher) and is refused with this toast.
        assertEquals("昵称不允许有老师字样", toast());
        // Both refusals happened before any request.
        assertEquals(0, requests("resetPassword") + requests("updateNickName"));
    }

    @Test
    public void aPhoneOfAnotherAccountSendsTheUserToItsPasswordLogin() {
        // Logged in as one account, the test binds 13800000003, which the test name says belongs
        // to another account.
        loginAs("13800000001", "Passw0rd1");
        AppRouter.startBindPhone(app);
        BindPhoneNumActivity bind = next(BindPhoneNumActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000003");
        bind.findViewById(R.id.tv_get_verify_code).performClick();
        // The code request runs asynchronously, so the test waits until exactly one sendSmsCode
        // has arrived.
        waitFor("the code", () -> requests("sendSmsCode") == 1);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(smsCode("13800000003", "bindphone"));
        bind.findViewById(R.id.btn_finish).performClick();
        // The server refuses the bind, and the screen opens the password login with a toast
        // carrying that message.
        next(PasswordLoginActivity.class);
        assertTrue(toast().contains("该手机号已绑定其他账号"));
    }
}
