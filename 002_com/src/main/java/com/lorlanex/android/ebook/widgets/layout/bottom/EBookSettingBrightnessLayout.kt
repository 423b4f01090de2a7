/*
 * Builds the brightness and background-color panel of the ebook settings. It presets a slider from
 * the stored user brightness, then sends each slider change both to actionListener and to
 * BrightnessManager. A radio group maps three buttons to skin ids 1, 2 and 3: each choice switches
 * the skin through EBookSkinManager and then tells themeChangeListener. As an ISkinHandlerView,
 * handle recolors the panel background and titles, and window attribute changes go back to
 * BrightnessManager.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.databinding.EbookLayoutSettingBrightnessBinding
import com.lorlanex.android.ebook.skin.EBookSkinManager
import com.lorlanex.android.ebook.util.BrightnessManager
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.EBookBrightnessActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.EBookThemeChangeListener
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSlideCallBack
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.ui.SkinSlider
import com.lorlanex.android.skin.util.QMUIResHelper

/**
 * @desc 电子书 设置界面 背景色 屏幕亮度 界面，
 */
class EBookSettingBrightnessLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISkinHandlerView {

    /**
     * Inflated with attachToRoot false and then attached by hand with addView in init.
     */
    private val binding: EbookLayoutSettingBrightnessBinding
    /**
     * All reading and applying of screen brightness goes through this: the slider writes through
     * it, and onWindowAttributesChanged restores through it.
     */
    private val brightnessManger: BrightnessManager

    /**
     * Told of each slider progress before the brightness is applied; while null, changes are still
     * applied.
     */
    var actionListener: EBookBrightnessActionListener? = null
    /**
     * Receives the theme id 1, 2 or 3 after changeSkin for that id has returned.
     */
    var themeChangeListener: EBookThemeChangeListener? = null

    init {
        binding = EbookLayoutSettingBrightnessBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        brightnessManger = BrightnessManager(context)
        addView(binding.root)
        binding.seekbarBrightness.setLeftImageView(R.drawable.ebook_ic_brightness_weaker)
        binding.seekbarBrightness.setRightImageView(R.drawable.ebook_ic_brightness_stronger)
        // MAX_BRIGHTNESS is truncated to Int for the tick count, and progress later goes back to
        // BrightnessManager as a Float.
        binding.seekbarBrightness.setTickCount(BrightnessManager.MAX_BRIGHTNESS.toInt())
        // The start position is set before setCallback below, so this initial value cannot reach
        // actionListener or setBrightness through that callback.
        binding.seekbarBrightness.setCurrentProgress(brightnessManger.getUserBrightness())
        binding.seekbarBrightness.setCallback(object : SimpleSlideCallBack() {

            override fun onProgressChange(
                slider: SkinSlider?,
                progress: Int,
                tickCount: Int,
                fromUser: Boolean
            ) {
                // fromUser is not checked, so every progress change the slider reports is both
                // forwarded and applied.
                actionListener?.onBrightnessChange(progress)
                setBrightness(progress.toFloat())
            }
        })

        // 背景色id: 1 白色, 2 黄色, 3 黑色
        binding.rgBackground.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Each branch switches the skin first and notifies the listener second, so
                // listeners run after changeSkin returns.
                R.id.rb_white -> {
                    EBookSkinManager.changeSkin(group.context, 1)
                    themeChangeListener?.onThemeChanged(1)
                }
                R.id.rb_yellow -> {
                    EBookSkinManager.changeSkin(group.context, 2)
                    themeChangeListener?.onThemeChanged(2)

                }
                R.id.rb_black -> {
                    EBookSkinManager.changeSkin(group.context, 3)
                    themeChangeListener?.onThemeChanged(3)
                }
            }
        }
    }

    /**
     * 设置给定的背景色 回显选中
     *
     * @param themeId 背景色id: 1 白色, 2 黄色, 3 黑色；其他值不处理
     */
    fun setBookThemeId(themeId: Int) {
        // Setting isChecked goes through the RadioGroup listener set in init, so this also calls
        // changeSkin and themeChangeListener. Re-checking the button that is already checked
        // triggers nothing, and other ids leave the selection as it is.
        when (themeId) {
            3 -> {
                binding.rbBlack.isChecked = true
            }
            2 -> {
                binding.rbYellow.isChecked = true

            }
            1 -> {
                binding.rbWhite.isChecked = true
            }
        }
    }

    /**
     * This is the one path from the slider to BrightnessManager.setScreenBrightness.
     */
    private fun setBrightness(currentBrightness: Float) {
        brightnessManger.setScreenBrightness(currentBrightness)
    }

    override fun handle(
        manager: SkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        EBookLog.info(this, "keepon SettingBrightnessLayout handle  $skinIndex $attrs")
        // Colors are read from the theme attributes of the skin being applied, so the panel
        // background and both titles follow each skin switch.
        binding.layoutTop.setFillColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.ebook_skin_bottom_item_layout_bg
            )
        )

        val commonTextColor = QMUIResHelper.getAttrColor(
            theme,
            R.attr.ebook_skin_common_title_text_color
        )

        binding.tvBackground.setTextColor(commonTextColor)
        binding.tvBrightness.setTextColor(commonTextColor)

    }

    /**
     * Meant to be called by the host when its window attributes change; the params are handed
     * straight to BrightnessManager.restoreBrightness.
     */
    fun onWindowAttributesChanged(params: WindowManager.LayoutParams) {
        brightnessManger.restoreBrightness(params)
    }
}
