/*
 * Registers this IWechatSaleService implementation with the router as a singleton under the key
 * "wechatSale". Each call builds a new DistributionAssistDialog from the QR code string and the
 * two click listeners.
 */
package com.lorlanex.android.wechatsale.service;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorlanex.android.service.wechat.IWechatSaleService;
import com.lorlanex.android.wechatsale.widget.DistributionAssistDialog;
import com.sankuai.waimai.router.annotation.RouterService;

@RouterService(interfaces = IWechatSaleService.class, key = "wechatSale", singleton = true)
public class WechatSaleServiceImpl implements IWechatSaleService {
    @Override
    public Dialog getDistributionDialog(Context context, String wechatQrCode, View.OnClickListener clickWechat, View.OnClickListener clickColse) {
        return new DistributionAssistDialog(context,
                wechatQrCode,
                clickWechat,
                clickColse);
    }
}
