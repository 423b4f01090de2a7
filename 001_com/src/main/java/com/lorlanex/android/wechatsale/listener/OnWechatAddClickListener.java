/*
 * Callback fired when an add action is clicked, passing the clicked view and the sale bean it
 * belongs to.
 */
package com.lorlanex.android.wechatsale.listener;

import android.view.View;

import com.edu24.data.server.wechatsale.entity.ISaleBean;

public interface OnWechatAddClickListener {
    void onAddClicked(View view, ISaleBean wechatSaleBean);
}
