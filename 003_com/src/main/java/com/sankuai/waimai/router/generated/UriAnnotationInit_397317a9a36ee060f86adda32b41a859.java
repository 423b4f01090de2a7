/*
 * Registers the "/liveProxy" path, with an empty scheme and host, on the URI handler and maps it
 * to LiveActivityProxy, which is named by a string.
 */
package com.sankuai.waimai.router.generated;

import com.lorlanex.android.liveplatform.ShareCommandAuthInterceptor;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

/**
 * Generated class, don't modify it.
 */
public class UriAnnotationInit_397317a9a36ee060f86adda32b41a859 implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        // The login interceptor comes before the share-command auth interceptor, so the login
        // check runs first.
        handler.register("", "", 
                "/liveProxy", 
                "com.lorlanex.android.liveplatform.LiveActivityProxy", false, 
                new UriInterceptor[]{
                        new LoginInterceptor(), 
                        new ShareCommandAuthInterceptor(), 
                        });
    }
}
