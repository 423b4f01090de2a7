/*
 * Shows the payment success screen for a WeChat sale. The constructor inflates the binding into
 * this layout, wires the click handlers and builds the two-colour start prompt. Later, setSaleBean
 * fills the texts and the QR image from an ISaleBean. Back, add and start clicks are passed to the
 * optional listener. Tapping the WeChat number copies it from the stored bean, so setSaleBean must
 * run before copying can work.
 */
package com.lorlanex.android.wechatsale.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.platform.utils.ClipboardUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.wechatsale.databinding.WsPaySuccessAddChatLayoutBinding

/**
 * 功能描述：微信销课，支付成功页
 */
class WSPaySuccessLayout : ConstraintLayout {
    /**
     * Optional. Each click handler checks it when the click happens, so it can be set or replaced
     * after construction, and clicks are dropped while it is null.
     */
    var wsPaySuccessLayoutListener: WSPaySuccessLayoutListener? = null
    private val binding: WsPaySuccessAddChatLayoutBinding

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * The two shorter constructors delegate here with null attrs and style 0, so all setup runs
     * once in this body.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WsPaySuccessAddChatLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivBack.setOnClickListener { view ->
            if (wsPaySuccessLayoutListener != null) {
                wsPaySuccessLayoutListener!!.onBackClicked(this, view)
            }
        }
        binding.tvAddTeacher.setOnClickListener { view ->
            if (wsPaySuccessLayoutListener != null) {
                wsPaySuccessLayoutListener!!.onAddClicked(this, view)
            }
        }
        binding.startTextView.setOnClickListener { view ->
            if (wsPaySuccessLayoutListener != null) {
                wsPaySuccessLayoutListener!!.onStartClicked(this, view)
            }
        }
        // Copies only when a bean with a non-null weChatNo has been set. Otherwise the tap does
        // nothing and no toast appears.
        binding.tvWechatNumber.setOnClickListener { view ->
            if (saleBean != null && saleBean!!.weChatNo != null) {
                ClipboardUtils.setData(view.context, saleBean!!.weChatNo)
                ToastUtil.showMessageWithSuccess(view.context, "复制成功")
            }
        }
        val s = "添加成功？开始学习>"
        val builder = SpannableStringBuilder(s)
        // Indices 0 to 5 cover the five characters of "添加成功？". The second span runs from 5 to
        // s.length (10) over "开始学习>", so the two parts get different colours.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF9499A7")),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF366DE8")),
            5,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.startTextView.text = builder
    }

    /**
     * Written by setSaleBean and read back by the WeChat-number click handler.
     */
    private var saleBean: ISaleBean? = null
    fun getSaleBean(): ISaleBean? {
        return saleBean
    }

    /**
     * A null bean clears the stored field but leaves every view showing its previous content.
     */
    fun setSaleBean(saleBean: ISaleBean?) {
        this.saleBean = saleBean
        if (saleBean != null) {
            binding.tvEnrollTitle.text = saleBean.successMessage
            binding.tvIntro.text = saleBean.title
            binding.tvSubMessage.text = saleBean.description
            binding.tvAddTeacher.text = saleBean.addText
            // With a null or empty URL no load starts, so the image view keeps whatever it already
            // shows.
            if (!TextUtils.isEmpty(saleBean.qrCodeUrl)) {
                Glide.with(context).load(saleBean.qrCodeUrl).into(binding.ivQrCode)
            }
        }
    }

    /**
     * Makes the message view visible on every call. setSaleBean never touches this view, so only
     * this method sets it.
     */
    fun setEnrollMsg(message: String) {
        binding.tvEnrollMsg.visibility = View.VISIBLE
        binding.tvEnrollMsg.text = message
    }

    /**
     * Each callback receives this layout and the clicked view. The constructor wires the back, add
     * and start clicks to these methods.
     */
    interface WSPaySuccessLayoutListener {
        fun onBackClicked(wsPaySuccessLayout: WSPaySuccessLayout, view: View)
        fun onAddClicked(wsPaySuccessLayout: WSPaySuccessLayout, view: View)
        fun onAddFailClicked(wsPaySuccessLayout: WSPaySuccessLayout, view: View)
        fun onStartClicked(wsPaySuccessLayout: WSPaySuccessLayout, view: View)
    }
}
