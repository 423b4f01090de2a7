/*
 * Registers ten account-screen paths with a URI annotation handler, mapping each path to the fully
 * qualified name of an activity class and a list of interceptors. The init method makes one
 * register call per route, passing empty strings for the first two arguments and false for the
 * flag. The first four routes carry a LoginInterceptor, while the remaining six get an empty
 * interceptor array.
 */
package com.sankuai.waimai.router.generated;

import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_973d13b8c62a00e260f16496e2e9ae1a implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
    // Each route builds its own new LoginInterceptor instance rather than sharing one across
    // registrations.
    handler.register("", "", "/modifyPassword","com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity",false, new UriInterceptor[]{new LoginInterceptor(),});
    handler.register("", "", "/verifyOldPhone","com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity",false, new UriInterceptor[]{new LoginInterceptor(),});
    handler.register("", "", "/accountSecurity","com.lorlanex.android.account.ui.userinfo.AccountSecurityActivity",false, new UriInterceptor[]{new LoginInterceptor(),});
    handler.register("", "", "/userInfo","com.lorlanex.android.account.ui.userinfo.UserInfoActivity",false, new UriInterceptor[]{new LoginInterceptor(),});
    // From here on the interceptor arrays are empty, so these routes, the two login screens among
    // them, register with no interceptor.
    handler.register("", "", "/verifyCodeInput","com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity",false, new UriInterceptor[]{});
    handler.register("", "", "/accountCancellation","com.lorlanex.android.account.ui.activity.AccountCancellationActivity",false, new UriInterceptor[]{});
    handler.register("", "", "/phoneLogin","com.lorlanex.android.account.ui.activity.PhoneLoginActivity",false, new UriInterceptor[]{});
    handler.register("", "", "/bindPhone","com.lorlanex.android.account.ui.activity.BindPhoneNumActivity",false, new UriInterceptor[]{});
    handler.register("", "", "/passwordLogin","com.lorlanex.android.account.ui.activity.PasswordLoginActivity",false, new UriInterceptor[]{});
    handler.register("", "", "/cancellationVerify","com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity",false, new UriInterceptor[]{});
    }
}
