/*
 * Builds the home screen, which is a OneKeyLoginActivity, and calls oneKeyLogin; with no carrier
 * available on the test device, the app must start the phone login screen instead.
 */
package com.lorlanex.android.account;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest extends AccountTestBase {

    @Test
    public void withoutACarrierTheHomeScreenFallsBackToThePhoneLogin() {
        OneKeyLoginActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.oneKeyLogin();
        next(PhoneLoginActivity.class);
    }
}
