/*
 * Acts as the view side of IGetWechatSaleView and shows or hides a WeChat sale image depending on
 * the lookup result. A success makes the root visible. Unless the result came from an entrance
 * request, a tap then opens the sale ground activity with the bean's JSON and belongPage. A
 * failure hides the root.
 */
package com.lorlanex.android.wechatsale.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.service.AppRouter
import com.lorlanex.android.wechatsale.databinding.WechatsaleImageLayoutBinding
import com.lorlanex.android.wechatsale.presenter.IGetWechatSaleView

class WeChatSaleImageLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), IGetWechatSaleView {

    val binding: WechatsaleImageLayoutBinding =
        WechatsaleImageLayoutBinding.inflate(LayoutInflater.from(context), this);
    /**
     * Passed to the activity when the root is tapped. It is read at tap time, so it may be set
     * even after the success callback.
     */
    var belongPage: String = ""


    override fun onGetWechatSaleSuccess(isEntrance: Boolean, wechatSaleBean: ISaleBean?) {
        binding.root.visibility = View.VISIBLE
        // Each success call replaces the listener, so the latest bean and isEntrance flag decide
        // what a tap does. With a null bean, or with isEntrance true, the tap does nothing.
        binding.root.setOnClickListener {
            if (wechatSaleBean != null && !isEntrance) {
                AppRouter.startWechatSaleGroundActivity(
                    context,
                    wechatSaleBean.jsonString,
                    belongPage
                )
            }
        }
    }

    override fun onGetWechatSaleFailed(isEntrance: Boolean, throwable: Throwable) {
        binding.root.visibility = View.GONE
    }

    /**
     * Exposes the image view so callers can load the picture, since this class sets no image
     * itself.
     */
    fun getWechatSaleImageView(): ImageView = binding.ivWechatsale

}
