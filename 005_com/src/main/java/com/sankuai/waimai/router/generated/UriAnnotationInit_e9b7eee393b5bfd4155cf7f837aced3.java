/*
 * Registers ten account-screen routes with the handler, each mapping a path to an activity class
 * named by string. Four of them, for account security, user info, password change and old-phone
 * verification, also attach a login interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_e9b7eee393b5bfd4155cf7f837aced3
        implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        // Routes without an interceptor array use the shorter register overload; the first two
        // arguments are empty strings for every route here.
        handler.register("", "", "/cancellationVerify", "com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity", false);
        // Each protected route builds its own LoginInterceptor instance, so no interceptor object
        // is shared between routes.
        handler.register("", "", "/accountSecurity", "com.lorlanex.android.account.ui.userinfo.AccountSecurityActivity", false, new UriInterceptor[]{new LoginInterceptor()});
        handler.register("", "", "/userInfo", "com.lorlanex.android.account.ui.userinfo.UserInfoActivity", false, new UriInterceptor[]{new LoginInterceptor()});
        handler.register("", "", "/modifyPassword", "com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity", false, new UriInterceptor[]{new LoginInterceptor()});
        handler.register("", "", "/accountCancellation", "com.lorlanex.android.account.ui.activity.AccountCancellationActivity", false);
        // Targets are plain strings, so a renamed or moved activity class is not caught when this
        // compiles and the string must be updated by hand.
        handler.register("", "", "/passwordLogin", "com.lorlanex.android.account.ui.activity.PasswordLoginActivity", false);
        handler.register("", "", "/verifyCodeInput", "com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity", false);
        handler.register("", "", "/bindPhone", "com.lorlanex.android.account.ui.activity.BindPhoneNumActivity", false);
        handler.register("", "", "/phoneLogin", "com.lorlanex.android.account.ui.activity.PhoneLoginActivity", false);
        handler.register("", "", "/verifyOldPhone", "com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity", false, new UriInterceptor[]{new LoginInterceptor()});
    }
}
