/*
 * Registers the annotation-init class above with the router's ServiceLoader under the
 * IUriAnnotationInit interface, keyed by that class's fully qualified name.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_973d13b8c62a00e260f16496e2e9ae1a;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_4bfc5d6db059bc277344e49accdf5820 {
    public static void init() {
        // The key string is the same name as the class literal passed beside it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_973d13b8c62a00e260f16496e2e9ae1a", UriAnnotationInit_973d13b8c62a00e260f16496e2e9ae1a.class, false);
    }
}
