/*
 * Puts the URI annotation initializer class into the router's ServiceLoader under the
 * IUriAnnotationInit interface, giving both its fully qualified name and its class object with the
 * flag false. A lookup of that interface can then reach the /ebookList registration.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_63e7ec442dfe4ae5393cac4f915e6bcf;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_95601a1da8a7e966c1aca3aa527fa593 {
    public static void init() {
        ServiceLoader.put(
                IUriAnnotationInit.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_63e7ec442dfe4ae5393cac4f915e6bcf",
                com.sankuai.waimai.router.generated.UriAnnotationInit_63e7ec442dfe4ae5393cac4f915e6bcf.class,
                false
        );
    }
}
