/*
 * Shows a bottom sheet with the sale bean's QR code image, which Glide loads in the background,
 * and an add button. Tapping the button passes the dialog, the tapped view and the bean back to
 * the caller's listener. The sheet is full width and only as tall as its content.
 */
package com.lorlanex.android.wechatsale

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.edu24.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.platform.widgets.BaseBottomDialog
import com.lorlanex.android.wechatsale.databinding.WsAddTeacherBottomDialogBinding

@Deprecated(
    message = "废弃，本来是课程详情页训练营用的"
)
class WSBottomDialog(
    context: Context,
    saleBean: ISaleBean,
    wsBottomDialogListener: WSBottomDialogListener
) : BaseBottomDialog(context) {
    interface WSBottomDialogListener {
        fun onAddClicked(
            wsBottomDialog: WSBottomDialog,
            view: View,
            saleBean: ISaleBean
        )
    }

    /**
     * Inflated without a parent, so the window layout set at the end of init decides the sheet's
     * size.
     */
    private val binding = WsAddTeacherBottomDialogBinding.inflate(
        LayoutInflater.from(getContext())
    )

    init {

        binding.btnAdd.setOnClickListener {
            wsBottomDialogListener.onAddClicked(
                this,
                it,
                saleBean
            )
        }

        Glide.with(context)
            .load(saleBean.qrCodeUrl)
            .into(binding.ivQrCode)

        setContentView(binding.root)

        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
