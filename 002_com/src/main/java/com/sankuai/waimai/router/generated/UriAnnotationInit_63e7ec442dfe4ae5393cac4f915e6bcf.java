/*
 * Registers one route with the router's URI annotation handler. The path "/ebookList", with empty
 * scheme and host, maps to the EBookListActivity class name, passing false and an empty
 * interceptor array.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_63e7ec442dfe4ae5393cac4f915e6bcf implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        handler.register(
                /* scheme = */ "",
                /* host = */ "",
                /* path = */ "/ebookList",
                "com.lorlanex.android.ebook.book.list.EBookListActivity",
                false
                , new UriInterceptor[]{
                }
        );
    }
}
