/*
 * A product card view inflates its layout, then hands every IGoodsCardViewDelegate call to a
 * delegate built around itself. Clicks reported by the delegate go to whichever
 * onGoodsCardViewListener is set when the click happens. showSkeleton blanks the card and shows a
 * placeholder, and refreshCardView hides that placeholder before the delegate fills the card
 * again.
 */
package com.lorlanex.android.goodscardview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.edu24.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.goodscardview.databinding.GcvLayoutGoodsCardViewBinding

class GoodsCardView @JvmOverloads constructor(
    context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IGoodsCardViewDelegate {

    companion object{
        private const val TAG = "GoodsCardView"
    }

    var delegate: IGoodsCardViewDelegate

    private var binding: GcvLayoutGoodsCardViewBinding
    var onGoodsCardViewListener: GoodsCardViewDelegate.OnGoodsCardViewListener? = null


    init {
        // Inflating comes before creating the delegate, so the child views are already attached
        // when the delegate receives this view.
        binding = GcvLayoutGoodsCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        delegate = GoodsCardViewDelegate.create(this, object: GoodsCardViewDelegate.OnGoodsCardViewListener{
            override fun onGoodsCardViewClicked(itemView: View, bean: GoodsGroupListBean?) {
                // The property is read at click time, so a listener assigned after construction
                // still gets clicks, and clicks are dropped while it is null.
                onGoodsCardViewListener?.onGoodsCardViewClicked(itemView, bean)
            }
        })
    }

    override fun setItemBackground(resId: Int) {
        delegate.setItemBackground(resId)
    }

    override fun refreshCardView(bean: GoodsGroupListBean?) {
        // The skeleton is hidden whether or not bean is null, so a blanked card always leaves
        // skeleton state on refresh.
        hideSkeleton()
        delegate.refreshCardView(bean)
    }

    override fun refreshBuyCountAndTime(bean: GoodsGroupListBean?) {
        delegate.refreshBuyCountAndTime(bean)
    }

    override fun showUpgradePriceStyle(bean: GoodsGroupListBean?) {
        delegate.showUpgradePriceStyle(bean)
    }

    override fun showServiceRecommendStyle() {
        delegate.showServiceRecommendStyle()
    }

    override fun onBindViewHolder(bean: GoodsGroupListBean?, payloads: MutableList<Any>?) {
        delegate.onBindViewHolder(bean, payloads)
    }

    override fun onBindViewHolder(bean: GoodsGroupListBean?) {
        delegate.onBindViewHolder(bean)
    }

    fun showSkeleton() {
        // Clears the tag stored under this view's own id.
        setTag(id, null)
        binding.gcvStCard.root.visibility = View.VISIBLE
        binding.textCourseName.text = null
        binding.classCountSellPoint.text = null
        binding.contentTeacherImage.removeAllViews()
        binding.couponIouContainer.removeAllViews()
        binding.textYouhuiquan.text = null
        binding.textBuyNumber.text = null
        binding.textPriceFinal.text = null
        binding.textPriceOriginal.text = null
        binding.tvActivityMark.visibility = View.GONE
    }

    private fun hideSkeleton() {
        binding.gcvStCard.root.visibility = View.GONE
    }


}
