package com.lorlanex.android.service.account;

import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

/**
 * Guards a page that needs a login: a logged-in user goes on to the page; otherwise the phone login
 * opens, and the page opens after the login succeeds (the request ends with 403 if the user leaves
 * the login).
 */
public class LoginInterceptor implements UriInterceptor {

    @Override
    public void intercept(UriRequest request, final UriCallback callback) {
        final IAccountService accountService = ServiceFactory.getAccountService();
        if (accountService.isLogin()) {
            callback.onNext();
            return;
        }
        accountService.registerLoginListener(new IAccountService.LoginInterceptorListener() {
            @Override
            public void onLoginSuccess() {
                accountService.unregisterLoginListener(this);
                callback.onNext();
            }

            @Override
            public void onLoginCancel() {
                accountService.unregisterLoginListener(this);
                callback.onComplete(UriResult.CODE_FORBIDDEN);
            }
        });
        AppRouter.startAccountPhoneLogin(request.getContext());
    }
}
