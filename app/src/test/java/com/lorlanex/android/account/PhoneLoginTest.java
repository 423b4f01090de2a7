/*
 * Drives phone-number login end to end: the phone screen is filled, the terms box ticked and a
 * code requested, then the code screen gets a wrong code before the right one. The wrong and the
 * right entry share one code field, so the refusal has to be checked before the issued code is
 * typed. The issued code is read back for the same number and the "login" purpose, and the account
 * service is then expected to report the session.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTestBase {

    @Test
    public void codeSentToThePhoneLogsInAndAWrongCodeIsRefused() {
        Router.startUri(app, "/phoneLogin");
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_get_verify_code).performClick();

        VerifyCodeInputActivity input = next(VerifyCodeInputActivity.class);
        String code = smsCode("13900000009", "login");
        EditText codeView = input.findViewById(R.id.verify_code_input_layout);
        // Picks a code that can never match the issued one: if the issued code is 000000 the test
        // types 111111, otherwise it types 000000.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> toast().contains("验证码错误"));
        IAccountService account = ServiceFactory.getAccountService();
        // No session may exist after the refusal, otherwise the later login check would prove
        // nothing.
        assertFalse(account.isLogin());

        codeView.setText(code);
        waitFor("the login", account::isLogin);
        assertEquals("13900000009", account.getPhone());
        // Only a lower bound on the new uid is checked, so any id from 2001 up passes.
        assertTrue(account.getUid() >= 2001);
        assertTrue(input.isFinishing());
    }
}
