/*
 * Registers three URI paths on the given handler, each mapped to an activity named by its fully
 * qualified class name, so the handler can route those paths.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_b412cde06f16df0c6c63e730dd8c6ad9 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler host) {
        // Every route passes a fresh zero-length interceptor array, so no interceptors are
        // attached to it at registration.
        host.register("", "",
                "/OfficialAccountDiversionActivity",
                "com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity",
                false, new UriInterceptor[0]);
        host.register("", "",
                "/addChatRecommendAct",
                "com.lorlanex.android.wechatsale.AddChatRecommendActivity",
                false, new UriInterceptor[0]);
        // Targets are given as class-name strings, not class literals.
        host.register("", "",
                "/wechatsale",
                "com.lorlanex.android.wechatsale.WechatSaleDialogActivity",
                false, new UriInterceptor[0]);
    }
}
