/*
 * Fetches the wechat-sale entry for one terminal page when its lifecycle owner is created and
 * passes success or failure to an optional callback. The observer is itself the presenter's view.
 * onCreate stores the owner, builds and attaches the presenter, and calls getWechatCode with
 * terminalPage as both the resource ID and the page, plus an order ID of 0. isActive reads the
 * stored owner's state, and onDestroy detaches the presenter and unregisters the observer.
 */
package com.lorlanex.android.wechatsale.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.edu24.data.DataApiFactory
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.presenter.IGetWechatSaleView
import com.lorlanex.android.wechatsale.presenter.IWechatSaleMVPViewV2
import com.lorlanex.android.wechatsale.presenter.IWechatSalePresenterV2
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenterV2
import com.lorlanex.android.wechatsale.util.WechatSaleUtil
import com.yy.android.educommon.log.YLog

/**
 * @description 按页面类型获取微信带单的publice 通用类
 */
class WechatSalePageTypeObserver(
    private val secondCategoryId: Int,
    private val terminalType: Int,
    private val terminalPage: String,
    private val iGetWechatSaleView: IGetWechatSaleView? = null
) :
    DefaultLifecycleObserver, IWechatSaleMVPViewV2 {
    private var mWechatSalePresenter: IWechatSalePresenterV2? = null
    /**
     * Set in onCreate and never cleared; isActive treats a null owner, before onCreate, as
     * inactive.
     */
    private var owner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        mWechatSalePresenter = WechatSalePresenterV2(DataApiFactory.getInstance().otherjApi)
        mWechatSalePresenter!!.onAttach(this)
        //请求微信带单接口
        mWechatSalePresenter!!.getWechatCode(
            ServiceFactory.getAccountService().hqToken,
            secondCategoryId,
            WechatSaleUtil.RESOURCE_TYPE_BY_PAGE,
            terminalPage,
            WechatSaleUtil.RULE_TYPE_BY_EXAM,
            terminalType,
            terminalPage,
            0
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mWechatSalePresenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }

    override fun isActive(): Boolean {
        return owner != null && owner!!.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * The four loading callbacks do nothing, since this observer has no UI of its own.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGetWechatSaleSuccess(isEntrance: Boolean, wechatSaleBean: ISaleBean?) {
        YLog.info(this, "keepon  onGetWechatSaleSuccess ")
        // With no callback given, the result is only logged and then dropped; failures below are
        // handled the same way.
        iGetWechatSaleView?.onGetWechatSaleSuccess(isEntrance, wechatSaleBean)
    }

    override fun onGetWechatSaleFailed(isEntrance: Boolean, throwable: Throwable?) {
        YLog.info(this, "keepon  onGetWechatSaleFailed ")
        iGetWechatSaleView?.onGetWechatSaleFailed(isEntrance, throwable)
    }

}
