package com.lorlanex.android.service.wechat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The WeChat-sale module's service (key "wechatSale").
 */
public interface IWechatSaleService {

    /**
     * A dialog showing the distribution assistant's code given as sale-code JSON; the listeners hear
     * the add and close buttons.
     */
    Dialog getDistributionDialog(Context context, String wechatQrCode, View.OnClickListener clickWechat,
                                 View.OnClickListener clickClose);
}
