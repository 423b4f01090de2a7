/*
 * Contract between a popup host and the view that fills it: the host asks for the content view,
 * binds a sales bean into it, forwards destroy and back events, and receives close and add-WeChat
 * clicks through the nested listener.
 */
package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.view.View;

import com.edu24.data.server.wechatsale.entity.ISaleBean;

public interface WechatSaleDelegate {

    View getContentView(Context context);

    void bindData(ISaleBean wechatSaleBean, Context context);

    void onDestroy();

    /**
     * 背压返回结果处理
     */
    boolean onHandleBackPressed();

    void setWechatSaleDelegateListener(WechatSaleDelegateListener wechatSaleDelegateListener);

    interface WechatSaleDelegateListener {

        void onCloseClick();

        void onAddWechatClick();

    }

}
