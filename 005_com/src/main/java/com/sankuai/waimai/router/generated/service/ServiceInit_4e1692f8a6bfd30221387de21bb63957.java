/*
 * Registers AccountServiceImpl with the ServiceLoader as the IAccountService implementation under
 * the key "account".
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_4e1692f8a6bfd30221387de21bb63957 {
    public static void init() {
        ServiceLoader.put(com.lorlanex.android.service.account.IAccountService.class, "account", com.lorlanex.android.account.AccountServiceImpl.class, true);
    }
}
