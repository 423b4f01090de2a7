/*
 * Registers the route-table class above with the ServiceLoader as an IUriAnnotationInit
 * implementation, so lookups by that interface can reach it.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_cc9d670b648f5e013489d3b14dbef2f7 {
    public static void init() {
        // The key repeats the class's full name, so renaming that class means changing both the
        // string and the class literal.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_e9b7eee393b5bfd4155cf7f837aced3", com.sankuai.waimai.router.generated.UriAnnotationInit_e9b7eee393b5bfd4155cf7f837aced3.class, false);
    }
}
