/*
 * Builds a title bar from a layout binding with a left icon, a centred title and a right icon, set
 * up from XML attributes. The constructor reads margins, drawables, title text, size and boldness
 * from the styled attributes, recycles them, wires clicks and only then attaches the inflated
 * root. All three children send clicks to onClick, which picks a callback by view id. A missing
 * left callback finishes the host Activity, while missing title or right callbacks make those taps
 * do nothing.
 */
package com.lorlanex.android.platform.widgets

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widget.databinding.PlatformWidgetTitleBarBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML.
 */
class TitleBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Inflated without attaching, so init can adjust its children before addView adds the root to
     * this layout.
     */
    val binding: PlatformWidgetTitleBarBinding =
        PlatformWidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, false)
    
    // 左侧图标点击回调
    private var onLeftClickListener: OnLeftClickListener? = null

    // 右侧图标点击回调
    private var onRightClickListener: OnRightClickListener? = null

    // 标题点击事件
    private var onTitleClickListener: OnTitleClickListener? = null

    /**
     * Every attribute must be read before recycle is called at the end, because the typed array
     * must not be used after that.
     */
    init {
        val tintTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarV2)

        // Each margin falls back to a dimen resource when the attribute is absent.
        val leftMargin: Int = tintTypedArray.getDimensionPixelSize(
            R.styleable.TitleBarV2_left_drawable_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_left_margin_default)
        )
        val rightMarin: Int = tintTypedArray.getDimensionPixelSize(
            R.styleable.TitleBarV2_right_drawable_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_right_margin_default)
        )
        val middleTextMargin = tintTypedArray.getDimensionPixelSize(
            R.styleable.TitleBarV2_middle_text_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_middle_margin_default)
        )
        val tvTitleLayoutParams: ViewGroup.LayoutParams = binding.titleBarTvTitle.layoutParams
        // Margins are applied only when the child's params support them; otherwise the attribute
        // is ignored. The title uses start and end, so its spacing flips in right-to-left layouts,
        // while the icons use absolute left and right.
        if (tvTitleLayoutParams is MarginLayoutParams) {
            tvTitleLayoutParams.marginStart = middleTextMargin
            tvTitleLayoutParams.marginEnd = middleTextMargin
        }
        val ivBackLayoutParams: ViewGroup.LayoutParams = binding.titleBarIvLeft.layoutParams
        if (ivBackLayoutParams is MarginLayoutParams) {
            ivBackLayoutParams.leftMargin = leftMargin
        }
        val rightViewLayoutParams: ViewGroup.LayoutParams = binding.titleBarIvRight.layoutParams
        if (rightViewLayoutParams is MarginLayoutParams) {
            rightViewLayoutParams.rightMargin = rightMarin
        }

        // If reading either drawable throws, the stack trace is printed, the layout's own images
        // stay, and setup continues with the title.
        try {
            val leftDrawable = tintTypedArray.getDrawable(R.styleable.TitleBarV2_left_drawable)
            if (leftDrawable != null) {
                binding.titleBarIvLeft.setImageDrawable(leftDrawable)
            }

            val rightDrawable = tintTypedArray.getDrawable(R.styleable.TitleBarV2_right_drawable)
            if (rightDrawable != null) {
                binding.titleBarIvRight.setImageDrawable(rightDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // getString gives null when the attribute is unset, which leaves the title empty.
        val titleText = tintTypedArray.getString(R.styleable.TitleBarV2_title_text)
        binding.titleBarTvTitle.text = titleText

        val titleSize = tintTypedArray.getDimensionPixelSize(
            R.styleable.TitleBarV2_title_text_size,
            resources.getDimensionPixelSize(R.dimen.title_bar_title_size_default)
        )
        // The one-argument setTextSize reads its value as sp, so the pixel size from the attribute
        // is converted first.
        binding.titleBarTvTitle.setTextSize(DisplayUtils.px2sp(context, titleSize))

        val titleBold =
            tintTypedArray.getBoolean(R.styleable.TitleBarV2_title_text_bold, false)
        // This only turns fake bold on; a false or missing attribute leaves the paint as inflated.
        if (titleBold) {
            binding.titleBarTvTitle.paint.isFakeBoldText = true
        }

        binding.titleBarTvTitle.setSingleLine()
        binding.titleBarTvTitle.ellipsize = TextUtils.TruncateAt.END

        tintTypedArray.recycle()
        initListener()

        addView(binding.root)
    }

    private fun initListener() {
        binding.titleBarIvLeft.setOnClickListener(this)
        binding.titleBarIvRight.setOnClickListener(this)
        binding.titleBarTvTitle.setOnClickListener(this)
    }

    fun setOnLeftClickListener(onLeftClickListener: OnLeftClickListener?) {
        this.onLeftClickListener = onLeftClickListener
    }

    fun setOnRightClickListener(onRightClickListener: OnRightClickListener?) {
        this.onRightClickListener = onRightClickListener
    }

    fun setOnTitleClickListener(onTitleClickListener: OnTitleClickListener?) {
        this.onTitleClickListener = onTitleClickListener
    }

    /**
     * Dispatches by view id. With no left listener, a tap finishes the Activity only when this
     * view's context is itself an Activity; a wrapped context does nothing. Title and right taps
     * without a listener are ignored.
     */
    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.title_bar_iv_left) {
            if (onLeftClickListener != null) {
                onLeftClickListener!!.onLeftClick(v, this)
            } else {
                val context = context
                if (context is Activity) {
                    context.finish()
                }
            }
        } else if (i == R.id.title_bar_tv_title) {
            onTitleClickListener?.onTitleClick(v, this)
        } else if (i == R.id.title_bar_iv_right) {
            if (onRightClickListener != null) {
                onRightClickListener!!.onRightClick(v, this)
            }
        }
    }

    /**
     * Returns whatever the TextView currently holds, including text set from the XML attribute.
     */
    fun getTitle(): CharSequence? {
        return binding.titleBarTvTitle.text
    }

    fun setTitle(title: CharSequence?) {
        binding.titleBarTvTitle.text = title
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE, and affects only the
     * right icon.
     */
    fun setRightViewVisibility(visibility: Int) {
        binding.titleBarIvRight.visibility = visibility
    }

    /**
     * Passing null to setOnLeftClickListener restores the default of finishing the Activity.
     */
    interface OnLeftClickListener {
        /**
         * 左侧图标点击事件
         *
         * @param view     view
         * @param titleBar TitleBar
         */
        fun onLeftClick(view: View?, titleBar: TitleBarV2?)
    }

    interface OnRightClickListener {
        /**
         * 右侧图标点击事件
         *
         * @param view     view
         * @param titleBar TitleBar
         */
        fun onRightClick(view: View?, titleBar: TitleBarV2?)
    }

    interface OnTitleClickListener {
        /**
         * 标题点击事件
         *
         * @param view     view
         * @param titleBar TitleBar
         */
        fun onTitleClick(view: View?, titleBar: TitleBarV2?)
    }
}
