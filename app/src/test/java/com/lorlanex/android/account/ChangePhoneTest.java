/*
 * Moves user 1001's login to a new phone number across two screens. The old phone is verified with
 * a bindphone code, then the new number gets its own bindphone code and is confirmed. Success is
 * judged by the change screen finishing and by a direct API login with the new number and the old
 * password returning uid 1001.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.ui.changephone.ChangeToNewPhoneNumActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.response.UserResponseRes;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends AccountTestBase {

    @Test
    public void theOldPhonesCodeThenTheNewPhonesCodeMoveTheLoginToTheNewNumber() {
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/verifyOldPhone");
        VerifyOldPhoneNumActivity old = next(VerifyOldPhoneNumActivity.class);
        old.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view).performClick();
        // Both steps use the bindphone purpose, so their smsCodes keys differ only by phone
        // number.
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13800000001|bindphone"));
        ((EditText) old.findViewById(R.id.base_verify_old_phone_num_verify_code_view)).setText(smsCode("13800000001", "bindphone"));
        old.findViewById(R.id.verify_old_phone_num_next_view).performClick();

        ChangeToNewPhoneNumActivity change = next(ChangeToNewPhoneNumActivity.class);
        ((NewEditTextLayout) change.findViewById(R.id.change_to_new_phone_edit_text_view)).getEditText().setText("13900000011");
        change.findViewById(R.id.change_to_new_phone_num_get_code_btn_view).performClick();
        waitFor("the code", () -> server.store().section("account").getAsJsonObject("smsCodes").has("13900000011|bindphone"));
        ((EditText) change.findViewById(R.id.change_to_new_phone_num_verify_code_view)).setText(smsCode("13900000011", "bindphone"));
        change.findViewById(R.id.change_to_new_phone_num_sure_view).performClick();
        // The screen finishing is the only sign of success the UI gives here; the server is
        // checked by the login below.
        waitFor("the change", change::isFinishing);

        UserResponseRes res = AccountRepoFactory.getInstance().getUserApi().login("13900000011", "Passw0rd1").toBlocking().first();
        assertTrue(res.isSuccessful());
        assertEquals(1001, res.data.uid);
    }
}
