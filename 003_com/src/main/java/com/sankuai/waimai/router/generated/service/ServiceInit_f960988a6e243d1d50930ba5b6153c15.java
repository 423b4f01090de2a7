/*
 * Puts the "/liveProxy" registration class into ServiceLoader under the IUriAnnotationInit
 * interface, keyed by its full class name, so it can be found by that interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_397317a9a36ee060f86adda32b41a859;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Generated class, don't modify it.
 */
public class ServiceInit_f960988a6e243d1d50930ba5b6153c15 {
    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_397317a9a36ee060f86adda32b41a859", UriAnnotationInit_397317a9a36ee060f86adda32b41a859.class, false);
    }
}
