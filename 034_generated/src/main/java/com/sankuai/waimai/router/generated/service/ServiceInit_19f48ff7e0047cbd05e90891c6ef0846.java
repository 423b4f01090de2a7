package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_b412cde06f16df0c6c63e730dd8c6ad9;
import com.sankuai.waimai.router.service.ServiceLoader;

/** Utility class for registering services. */
public class ServiceInit_19f48ff7e0047cbd05e90891c6ef0846 {
    /** Registers the URI annotation initializer with the {@link ServiceLoader}. */
    public static void init() {
        // The key string repeats the class's full name; renaming the class updates the literal but
        // not this string, so both must be changed together.
        ServiceLoader.put(
                IUriAnnotationInit.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_b412cde06f16df0c6c63e730dd8c6ad9",
                UriAnnotationInit_b412cde06f16df0c6c63e730dd8c6ad9.class,
                false);
    }
}
