package com.edu24ol.newclass.ui.home;

import android.os.Bundle;

import com.edu24ol.newclass.R;
import com.lorlanex.android.account.onekeylogin.OneKeyLoginHelper;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.onekeylogin.carrier.CarrierLoginProviderFactory;
import com.lorlanex.android.onekeylogin.core.IOneKeyLoginListener;
import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;

/**
 * The launcher: holds the home page fragment. Its cards log a user in with the one-key (carrier)
 * login, or with the phone login where the carrier cannot. It asks for permissions for the parts on
 * it (the live subscribe button's calendar reminder).
 */
public class HomeActivity extends AppBasePermissionActivity implements OneKeyLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, new HomeFragment())
                    .commitNow();
        }
    }

    @Override
    public void oneKeyLogin() {
        new OneKeyLoginHelper<Void>(this, null, new CarrierLoginProviderFactory<UserResponseRes, Void>(), false)
                .start(ServiceFactory.getAppService().getIntentIdString(this), new IOneKeyLoginListener() {
                    @Override
                    public void onSwitchLogin() {
                        AppRouter.startAccountPhoneLogin(HomeActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailure(String message) {
                        // no carrier login here (or it failed): the phone login instead
                        AppRouter.startAccountPhoneLogin(HomeActivity.this);
                    }

                    @Override
                    public void onLoginSuccess() {
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        AppRouter.startAccountPhoneLogin(HomeActivity.this);
                    }

                    @Override
                    public void onAuthPageOpen() {
                    }

                    @Override
                    public void onAuthPageClose() {
                    }
                });
    }
}
