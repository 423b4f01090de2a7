/*
 * Shows a modal dialog with an optional title and message, a captioned checkbox, a bottom button
 * and a close icon, using the common_dialog style. The view binding is inflated and set as content
 * in the initializer. onCreate runs when the dialog is first shown; it wires the listeners and
 * fills the texts. The bottom button and the close icon both dismiss the dialog and then forward
 * the click, and checkbox changes are forwarded unchanged.
 */
package com.lorlanex.android.platform.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widget.databinding.PlatformDialogCheckboxBinding

class CheckboxDialog @JvmOverloads constructor(
    context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val bottomText: String? = null,
    private var onBottomButtonClickListener: View.OnClickListener? = null,
    private var onCbCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null,
    private val checkBoxMessage: CharSequence = "不再提醒",
    private var onCloseClickListener: View.OnClickListener? = null
) : Dialog(context, R.style.common_dialog) {

    var mBinding: PlatformDialogCheckboxBinding

    init {
        mBinding = PlatformDialogCheckboxBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dismiss runs before the caller's listener, so the dialog closes even when no listener
        // was given.
        mBinding.tvBottom.setOnClickListener {
            dismiss()
            onBottomButtonClickListener?.onClick(it)
        }
        mBinding.tvCbText.text = checkBoxMessage
        mBinding.cb.setOnCheckedChangeListener { buttonView, isChecked ->
            onCbCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
        mBinding.ivClose.isVisible = true
        mBinding.ivClose.setOnClickListener {
            dismiss()
            onCloseClickListener?.onClick(it)
        }
        if (TextUtils.isEmpty(title)) {
            mBinding.tvTitle.isVisible = false
        } else {
            mBinding.tvTitle.isVisible = true
            mBinding.tvTitle.text = title
        }
        if (TextUtils.isEmpty(message)) {
            mBinding.tvMessage.isVisible = false
        } else {
            mBinding.tvMessage.isVisible = true
            mBinding.tvMessage.text = message
        }
        // A null or empty bottomText keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(bottomText)) {
            mBinding.tvBottom.text = bottomText
        }
    }
}
