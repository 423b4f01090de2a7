/*
 * Registers the URI init class with ServiceLoader under the IUriAnnotationInit interface, keyed by
 * its full class name and with false as the last flag, so it can be looked up through that
 * interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_4754c03cb06006f7bf6fdb1226c0114;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_8b6cac7ec522911abab3ca726e6946b6 {

    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_4754c03cb06006f7bf6fdb1226c0114",
                UriAnnotationInit_4754c03cb06006f7bf6fdb1226c0114.class, false);
    }

}
