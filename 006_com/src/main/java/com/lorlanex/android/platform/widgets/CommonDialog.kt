/*
 * Builds a centered, fixed-width dialog from optional parts: a top image, a title, a close button,
 * a message and sub-message, a custom view, a check box, left and right buttons, or a list of
 * option rows. Builder collects settings into CommonDialogParams. create() constructs the dialog,
 * then apply() copies each non-null setting into it, then the cancel behavior is set. The binding
 * is inflated at construction, so text setters write into views at once. setupView() runs once
 * from onCreate on the first show() and reads the stored fields to choose which parts are visible
 * and to wire the click handlers. Settings that only store a field (custom view, top margin, image
 * URL, options) therefore have to be set before the dialog is first shown.
 */
package com.lorlanex.android.platform.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.model.ListItemBean
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widget.databinding.PlatformDialogCommonV2Binding

/**
 * 通用弹窗样式
 *
 * 弹窗由标题名，内容，按钮和自定义布局组成，可按需拼装出所需的样式。
 *
 * ```
 * // 弹窗的基本样式
 *  CommonDialog.Builder(context)
 *          .setTitle(title)
 *          .setShowCloseButton(true)
 *          .setView(contentView)
 *          .setRightButton(rightText)
 *          .show();
 * ```
 *
 */
open class CommonDialog(context: Context?) : Dialog(
    context!!, R.style.common_dialog
) {
    /**
     * Inflated in init rather than onCreate, so setters such as setTitle and setMessage can write
     * into its views before the dialog is shown; onCreate later attaches its root as the content
     * view.
     */
    var commonBinding: PlatformDialogCommonV2Binding
    private var mView: View? = null
    /**
     * Passed as the which argument of OnButtonClickListener, so one shared listener can tell the
     * left button (1) from the right button (2).
     */
    val WHICH_BUTTON_LEFT: Int = 1
    val WHICH_BUTTON_RIGHT: Int = 2

    /**
     * -1 means keep the custom panel's layout margin; any other value replaces its top margin in
     * setupView.
     */
    private var topMargin: Int = -1

    private var mTitle: CharSequence? = null
    private var showCloseButton = false

    /**
     * Public so CommonDialogParams.apply can set it directly; a non-empty value makes setupView
     * show the check box row.
     */
    var mCheckBoxMessage: CharSequence? = null
    var mOnCbCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var mMessage: CharSequence? = null
    private var mSubMessage: CharSequence? = null
    protected var mRightText: CharSequence? = null
    protected var mLeftText: CharSequence? = null
    protected var mTopImageUrl: CharSequence? = null
    protected var mOptionItemList: List<ListItemBean>? = null

    private var mLeftButtonClickListener: OnButtonClickListener? = null
    private var mRightButtonClickListener: OnButtonClickListener? = null
    private var mOnOptionClickListener: OnOptionItemClickListener? = null

    /**
     * Read only by the right button: when false, tapping it calls the listener without dismissing.
     * The left button dismisses either way.
     */
    var autoClickDismiss = true

    /**
     * Both margins start at 12dp; setupView raises them to 18dp end and 20dp top when a top image
     * is shown.
     */
    private var closeButtonMarginEnd: Int
    private var closeButtonMarginTop: Int

    init {
        closeButtonMarginEnd = DisplayUtils.dip2px(context, 12f)
        closeButtonMarginTop = DisplayUtils.dip2px(context, 12f)
        commonBinding = PlatformDialogCommonV2Binding.inflate(layoutInflater)
    }

    /**
     * Runs on the first show(). setupView reads the fields stored up to this point, so a later
     * call to a setter that only stores a field does not change what is displayed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(commonBinding.root)
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // Moves focus to the left button each time the dialog starts.
        commonBinding.tvLeft.requestFocus()
    }

    /**
     * Stores the title for setupView, which hides the title view when the title is empty, and also
     * writes it into the view at once.
     */
    override fun setTitle(title: CharSequence?) {
        mTitle = title
        commonBinding.tvTitle.text = title
    }

    fun setMessage(message: CharSequence?) {
        mMessage = message
        commonBinding.tvMessage.text = mMessage
    }

    fun setSubMessage(subMessage: CharSequence?) {
        mSubMessage = subMessage
        commonBinding.tvSubMessage.text = subMessage
    }

    /**
     * Only stores the view; setupView adds it to the custom panel, so it must be set before the
     * first show and must not already have a parent, since addView rejects a child that has one.
     */
    fun setView(view: View?) {
        mView = view
    }

    fun setTopMargin(top: Int) {
        topMargin = top
    }

    fun setLeftBtnText(leftText: CharSequence?) {
        mLeftText = leftText
        commonBinding.tvLeft.text = leftText
    }

    fun setRightBtnText(rightText: CharSequence?) {
        mRightText = rightText
        commonBinding.tvRight.text = rightText
    }

    fun setTopImageUrl(imageUrl: String?) {
        mTopImageUrl = imageUrl
    }

    fun setLeftButtonClickListener(leftButtonClickListener: OnButtonClickListener?) {
        mLeftButtonClickListener = leftButtonClickListener
    }

    fun setRightButtonClickListener(rightButtonClickListener: OnButtonClickListener?) {
        mRightButtonClickListener = rightButtonClickListener
    }

    fun setOptionItemOnClickListener(onOptionItemClickListener: OnOptionItemClickListener?) {
        mOnOptionClickListener = onOptionItemClickListener
    }

    fun setOptionItemList(optionItemList: List<ListItemBean>?) {
        mOptionItemList = optionItemList
    }

    /**
     * Called once from onCreate. It sizes the window to 288dp wide with content height, centered,
     * then shows or hides each part from the stored fields: a null or empty text hides its view,
     * so each part appears only when it was provided.
     */
    protected fun setupView() {
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = DisplayUtils.dip2px(context, 288f)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams

        if (mView == null) {
            commonBinding.flCustomPanel.visibility = View.GONE
        } else {
            commonBinding.flCustomPanel.visibility = View.VISIBLE
            // The custom view fills the panel; padding around it can be set with
            // setCustomViewPadding.
            commonBinding.flCustomPanel.addView(
                mView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // The as? cast skips the margin quietly when the panel's params are not
            // ConstraintLayout params; assigning layoutParams back makes the new margin take
            // effect.
            if (topMargin != -1) {
                (commonBinding.flCustomPanel.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topMargin = topMargin
                    commonBinding.flCustomPanel.layoutParams = it
                }
            }
        }

        if (TextUtils.isEmpty(mTopImageUrl)) {
            commonBinding.ivTopImage.visibility = View.GONE
        } else {
            commonBinding.ivTopImage.visibility = View.VISIBLE
            // Glide loads the URL into the image view. The wider close button margins are set
            // here, and this block must run before the close button block reads them.
            Glide.with(context).load(mTopImageUrl.toString()).into(commonBinding.ivTopImage)
            closeButtonMarginEnd = DisplayUtils.dip2px(context, 18f)
            closeButtonMarginTop = DisplayUtils.dip2px(context, 20f)
        }

        if (TextUtils.isEmpty(mTitle)) {
            commonBinding.tvTitle.visibility = View.GONE
        } else {
            commonBinding.tvTitle.visibility = View.VISIBLE
            commonBinding.tvTitle.text = mTitle
        }

        // 默认不响应选框状态变化
        commonBinding.cb.setOnCheckedChangeListener { _, _ -> }

        // The content panel is hidden only when both texts are empty; for example, message "Saved"
        // with no sub-message shows the panel with tvMessage alone.
        if (TextUtils.isEmpty(mMessage) && TextUtils.isEmpty(mSubMessage)) {
            commonBinding.llContentPanel.visibility = View.GONE
        } else {
            commonBinding.llContentPanel.visibility = View.VISIBLE
            if (TextUtils.isEmpty(mMessage)) {
                commonBinding.tvMessage.visibility = View.GONE
            } else {
                commonBinding.tvMessage.text = mMessage
            }

            if (TextUtils.isEmpty(mSubMessage)) {
                commonBinding.tvSubMessage.visibility = View.GONE
            } else {
                commonBinding.tvSubMessage.text = mSubMessage
            }
        }

        if (TextUtils.isEmpty(mCheckBoxMessage)) {
            commonBinding.llCb.visibility = View.GONE
        } else {
            commonBinding.llCb.visibility = View.VISIBLE
            commonBinding.tvCbText.text = mCheckBoxMessage
            // Replaces the no-op listener set just above. The user listener is looked up at each
            // change, so a null one leaves the check box with no effect.
            commonBinding.cb.setOnCheckedChangeListener { buttonView, isChecked ->
                mOnCbCheckedChangeListener?.onCheckedChanged(
                    buttonView,
                    isChecked
                )
            }
        }

        // Button area: with no text on either side, both buttons and both dividers are hidden.
        // With one text, the horizontal divider and that button show. With both texts, the
        // vertical divider between the buttons shows as well.
        if (TextUtils.isEmpty(mLeftText) && TextUtils.isEmpty(mRightText)) {
            commonBinding.commonDialogDivider.visibility = View.GONE
            commonBinding.tvLeft.visibility = View.GONE
            commonBinding.tvRight.visibility = View.GONE
            commonBinding.verticalDialogDivider.visibility = View.GONE
        } else {
            commonBinding.commonDialogDivider.visibility = View.VISIBLE
            if (TextUtils.isEmpty(mLeftText) || TextUtils.isEmpty(mRightText)) {
                commonBinding.verticalDialogDivider.visibility = View.GONE
            } else {
                commonBinding.verticalDialogDivider.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(mLeftText)) {
                commonBinding.tvLeft.visibility = View.GONE
            } else {
                commonBinding.tvLeft.visibility = View.VISIBLE
                commonBinding.tvLeft.text = mLeftText
                // Dismisses before invoking the callback, so the listener runs on an already
                // dismissed dialog and receives WHICH_BUTTON_LEFT.
                commonBinding.tvLeft.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        this@CommonDialog.dismiss()
                        if (mLeftButtonClickListener != null) {
                            mLeftButtonClickListener!!.onClick(
                                this@CommonDialog, WHICH_BUTTON_LEFT
                            )
                        }
                    }
                })
            }

            if (TextUtils.isEmpty(mRightText)) {
                commonBinding.tvRight.visibility = View.GONE
            } else {
                commonBinding.tvRight.visibility = View.VISIBLE
                commonBinding.tvRight.text = mRightText
                commonBinding.tvRight.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // With autoClickDismiss false, the dialog stays open and the listener
                        // decides whether to dismiss it.
                        if (autoClickDismiss) {
                            this@CommonDialog.dismiss()
                        }
                        if (mRightButtonClickListener != null) {
                            mRightButtonClickListener!!.onClick(
                                this@CommonDialog, WHICH_BUTTON_RIGHT
                            )
                        }
                    }
                })
            }
        }

        // An option list takes the place of the buttons: a non-empty list hides both buttons and
        // the vertical divider even if button texts were set, while an empty or null list hides
        // the options container.
        mOptionItemList?.let {
            if (it.size <= 0) {
                commonBinding.llContianerOptions.visibility = View.GONE
            } else {
                commonBinding.tvLeft.visibility = View.GONE
                commonBinding.tvRight.visibility = View.GONE
                commonBinding.verticalDialogDivider.visibility = View.GONE
                commonBinding.llContianerOptions.visibility = View.VISIBLE
                // Each row's click reports its own index and item; for three items, tapping the
                // second calls onItemClick(dialog, 1, item). Only the last row gets true as the
                // third argument. Option clicks do not dismiss the dialog here.
                for ((index, value) in it.withIndex()) {
                    val optionItem = DialogOptionItem(context, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            mOnOptionClickListener?.onItemClick(this@CommonDialog, index, value)
                        }

                    }, index == it.size - 1)
                    optionItem.setName(value.name)
                    commonBinding.llContianerOptions.addView(optionItem)
                }
            }
        } ?: run {
            commonBinding.llContianerOptions.visibility = View.GONE
        }

        // The close button only dismisses and calls no listener; its margins come from
        // closeButtonMarginEnd and closeButtonMarginTop as adjusted above.
        if (showCloseButton) {
            val mlp = commonBinding.ivClose.layoutParams as? ViewGroup.MarginLayoutParams
            mlp?.let {
                it.marginEnd = closeButtonMarginEnd
                it.topMargin = closeButtonMarginTop
            }

            commonBinding.ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    this@CommonDialog.dismiss()
                }
            })
            commonBinding.ivClose.visibility = View.VISIBLE
        } else {
            commonBinding.ivClose.visibility = View.GONE
        }
    }

    /**
     * 设置自定义布局距离顶部和底部的 padding。
     */
    fun setCustomViewPadding(paddingTop: Int, paddingBottom: Int) {
        // Unlike the store-only setters, this changes the panel directly, so it takes effect
        // before or after the dialog is shown.
        commonBinding.flCustomPanel.setPadding(0, paddingTop, 0, paddingBottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * which is WHICH_BUTTON_LEFT or WHICH_BUTTON_RIGHT, matching the button that was tapped.
     */
    interface OnButtonClickListener {
        fun onClick(dialog: CommonDialog?, which: Int)
    }

    /**
     * Receives the zero-based position of the clicked row and its ListItemBean.
     */
    interface OnOptionItemClickListener {
        abstract fun onItemClick(dialog: CommonDialog?, postition: Int, listItem: ListItemBean)
    }

    /**
     * Collects settings into a CommonDialogParams. Each setter returns the builder for chaining,
     * and a later call for the same field overwrites the earlier value.
     */
    class Builder(context: Context) {
        protected val P: CommonDialogParams = CommonDialogParams(context)
        fun setShowCloseButton(show: Boolean): Builder {
            P.showCloseButton = show
            return this
        }

        /**
         * getText keeps any styling from the string resource, unlike getString.
         */
        fun setTitle(titleId: Int): Builder {
            P.mTitle = P.mContext.getText(titleId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            P.mTitle = title
            return this
        }

        fun setMessage(messageId: Int): Builder {
            P.mMessage = P.mContext.getText(messageId)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            P.mMessage = message
            return this
        }

        /**
         * When htmlable is true, apply converts the message with Html.fromHtml, so "<b>Done</b>"
         * shows Done in bold; otherwise the text is shown as given.
         */
        fun setMessage(message: CharSequence?, htmlable: Boolean): Builder {
            P.mMessage = message
            P.mHtmlMessageable = htmlable
            return this
        }

        fun setSubMessage(subMessage: CharSequence?): Builder {
            P.mSubMessage = subMessage
            return this
        }

        @JvmOverloads
        fun setCheckBox(
            checkBoxMessage: String,
            listener: CompoundButton.OnCheckedChangeListener? = null
        ): Builder {
            P.mCheckBoxMessage = checkBoxMessage
            P.onCbCheckedChangeListener = listener
            return this
        }

        fun setTopImageUrl(imageUrl: String?): Builder {
            P.mTopImageUrl = imageUrl
            return this
        }

        fun setView(customView: View?): Builder {
            P.mCustomView = customView
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            P.mCancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            P.mCanceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        @JvmOverloads
        fun setLeftButton(
            textId: Int,
            onLeftButtonClickListener: OnButtonClickListener? = null
        ): Builder {
            P.mLeftBtnText = P.mContext.getText(textId)
            P.mLeftButtonClickListener = onLeftButtonClickListener
            return this
        }

        @JvmOverloads
        fun setLeftButton(
            text: CharSequence?,
            onLeftButtonClickListener: OnButtonClickListener? = null
        ): Builder {
            P.mLeftBtnText = text
            P.mLeftButtonClickListener = onLeftButtonClickListener
            return this
        }

        /**
         * autoClickDismiss defaults to true, so the right button closes the dialog unless false is
         * passed.
         */
        @JvmOverloads
        fun setRightButton(
            textId: Int,
            onRightButtonClickListener: OnButtonClickListener? = null,
            autoClickDismiss: Boolean = true
        ): Builder {
            P.mRightBtnText = P.mContext.getText(textId)
            P.mRightButtonClickListener = onRightButtonClickListener
            P.autoClickDismiss = autoClickDismiss
            return this
        }

        @JvmOverloads
        fun setRightButton(
            text: CharSequence?,
            onRightButtonClickListener: OnButtonClickListener? = null,
            autoClickDismiss: Boolean = true
        ): Builder {
            P.mRightBtnText = text
            P.mRightButtonClickListener = onRightButtonClickListener
            P.autoClickDismiss = autoClickDismiss
            return this
        }

        private fun setOptionItemList(
            optionItemList: List<ListItemBean>?,
            onOptionItemClickListener: OnOptionItemClickListener?
        ): Builder {
            P.mOptionItemList = optionItemList
            P.mOnOptionClickListener = onOptionItemClickListener
            return this
        }

        /**
         * Builds the dialog without showing it. apply copies the params before the cancel
         * settings, and both happen before the first show, which is when setupView reads the
         * fields.
         */
        fun create(): CommonDialog {
            val dialog = createDialog(P.mContext)
            P.apply(dialog)
            dialog.setCancelable(P.mCancelable)
            // Touch-outside cancel applies only to a cancelable dialog (on unless the builder
            // turned it off); for a non-cancelable one, setCancelable(false) alone decides.
            if (P.mCancelable) dialog.setCanceledOnTouchOutside(P.mCanceledOnTouchOutside)
            return dialog
        }

        protected fun createDialog(context: Context?): CommonDialog {
            return CommonDialog(context)
        }

        /**
         * show() on the new dialog triggers onCreate and so setupView.
         */
        fun show(): CommonDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }
    }

    /**
     * Holds builder settings until create() applies them to a new dialog.
     */
    class CommonDialogParams(  /*
         * 上下文
         */
        val mContext: Context
    ) {
        /*
         * 标题
         */
        var mTitle: CharSequence? = null

        /*
         * 是否显示关闭按钮
         */
        var showCloseButton: Boolean = false

        /*
         * 内容文本
         */
        var mMessage: CharSequence? = null

        /*
         * 辅助文本
         */
        var mSubMessage: CharSequence? = null

        /**
         * 选框文本
         */
        var mCheckBoxMessage: CharSequence? = null

        /**
         * 选框选中状态事件
         */
        var onCbCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

        /*
         * 按钮文本
         */
        var mLeftBtnText: CharSequence? = null
        var mRightBtnText: CharSequence? = null

        /**
         * 选项列表
         */
        var mOptionItemList: List<ListItemBean>? = null

        /*
         * 顶部图片链接
         */
        var mTopImageUrl: String? = null
        /**
         * Defaults to false, so a built dialog ignores back presses and outside taps unless
         * setCancelable(true) is called.
         */
        var mCancelable: Boolean = false
        var mCanceledOnTouchOutside: Boolean = true

        /*
         * 左按钮点击事件
         */
        var mLeftButtonClickListener: OnButtonClickListener? = null

        /*
         * 右按钮点击事件
         */
        var mRightButtonClickListener: OnButtonClickListener? = null

        /**
         * 自定义选项点击事件
         */
        var mOnOptionClickListener: OnOptionItemClickListener? = null

        /**
         * 是否点击右侧按钮自动消失弹窗，默认自动消失
         */
        var autoClickDismiss: Boolean = true

        /*
         * 自定义的view
         */
        var mCustomView: View? = null

        /**
         * Set only by Builder.setMessage(message, htmlable) and read in apply.
         */
        var mHtmlMessageable: Boolean = false

        /**
         * Set up the dialog based on the given CommonDialogParams
         */
        fun apply(dialog: CommonDialog) {
            // Only non-null values are pushed, so unset fields keep the dialog's defaults.
            // Listeners are copied together with their text, so a button listener without button
            // text, or a check box listener without a message, never reaches the dialog.
            if (mTitle != null) {
                dialog.setTitle(mTitle)
            }
            if (mMessage != null) {
                dialog.setMessage(if (mHtmlMessageable) Html.fromHtml(mMessage.toString()) else mMessage)
            }
            if (mSubMessage != null) {
                dialog.setSubMessage(mSubMessage)
            }
            if (mCustomView != null) {
                dialog.setView(mCustomView)
            }
            if (mLeftBtnText != null) {
                dialog.setLeftBtnText(mLeftBtnText)
                dialog.setLeftButtonClickListener(mLeftButtonClickListener)
            }
            if (mRightBtnText != null) {
                dialog.setRightBtnText(mRightBtnText)
                dialog.setRightButtonClickListener(mRightButtonClickListener)
            }
            if (mTopImageUrl != null) {
                dialog.setTopImageUrl(mTopImageUrl)
            }
            if (mOptionItemList != null) {
                dialog.setOptionItemList(mOptionItemList)
                dialog.setOptionItemOnClickListener(mOnOptionClickListener)
            }
            if (mCheckBoxMessage != null) {
                dialog.mCheckBoxMessage = mCheckBoxMessage
                dialog.mOnCbCheckedChangeListener = onCbCheckedChangeListener
            }
            // These two are copied every time; their defaults here (false and true) are the same
            // as the dialog's own.
            dialog.showCloseButton = showCloseButton
            dialog.autoClickDismiss = autoClickDismiss
        }
    }
}
