/*
 * Registers WechatSaleServiceImpl with ServiceLoader as the IWechatSaleService implementation
 * under the key "wechatSale", passing true as the last flag.
 */
package com.sankuai.waimai.router.generated.service;

import com.lorlanex.android.service.wechat.IWechatSaleService;
import com.lorlanex.android.wechatsale.service.WechatSaleServiceImpl;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_a8211476f32e7b642af1bf6da94eb203 {

    public static void init() {
        ServiceLoader.put(IWechatSaleService.class, "wechatSale",
                WechatSaleServiceImpl.class, true);
    }

}
