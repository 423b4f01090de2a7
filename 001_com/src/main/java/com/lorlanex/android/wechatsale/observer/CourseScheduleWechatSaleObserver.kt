/*
 * Ties one wechat-sale request to a lifecycle. On create it builds a presenter, attaches the
 * supplied view and requests sale data by goods IDs for the course-schedule page, passing the
 * order ID along. On destroy it detaches the presenter and unregisters itself. Results go straight
 * to the supplied view, so this observer keeps nothing but the presenter.
 */
package com.lorlanex.android.wechatsale.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.edu24.data.DataApiFactory
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.presenter.IWechatSaleMVPViewV2
import com.lorlanex.android.wechatsale.presenter.IWechatSalePresenterV2
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenterV2
import com.lorlanex.android.wechatsale.util.WechatSaleUtil

class CourseScheduleWechatSaleObserver(
    val secondCategoryId: Int,
    val goodsIds: String,
    val orderId: Long,
    val iWechatSaleMVPViewV2: IWechatSaleMVPViewV2
) : DefaultLifecycleObserver {
    private var mWechatSalePresenter: IWechatSalePresenterV2? = null

    override fun onCreate(owner: LifecycleOwner) {
        mWechatSalePresenter = WechatSalePresenterV2(DataApiFactory.getInstance().otherjApi)
        mWechatSalePresenter!!.onAttach(iWechatSaleMVPViewV2)
        //请求微信带单接口
        mWechatSalePresenter!!.handleWechatSale(
            ServiceFactory.getAccountService().hqToken,
            secondCategoryId,
            WechatSaleUtil.RESOURCE_TYPE_BY_GOODS,
            goodsIds,
            WechatSaleUtil.RULE_TYPE_BY_GOODS,
            WechatSaleUtil.TERMINAL_TYPE_HQWX,
            WechatSaleUtil.TERMINAL_PAGE_HQ_KCB,
            orderId
        )
    }

    /**
     * Detaching comes before removal. The null check covers a destroy that arrives without a prior
     * create.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mWechatSalePresenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }
}
