/*
 * Registers three paths with the URI annotation handler. Each path maps to an activity class name
 * in the wechatsale package, with empty scheme and host strings, a false flag and an empty
 * interceptor array. The ServiceLoader entry below makes this class findable.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_4754c03cb06006f7bf6fdb1226c0114 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler handler) {
        handler.register("", "", "/wechatsale", "com.lorlanex.android.wechatsale.WechatSaleDialogActivity",
                false, new UriInterceptor[]{});
        handler.register("", "", "/addChatRecommendAct", "com.lorlanex.android.wechatsale.AddChatRecommendActivity",
                false, new UriInterceptor[]{});
        handler.register("", "", "/OfficialAccountDiversionActivity", "com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity",
                false, new UriInterceptor[]{});
    }

}
