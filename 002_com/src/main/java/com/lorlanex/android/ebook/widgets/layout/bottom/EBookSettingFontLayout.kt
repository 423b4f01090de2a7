/*
 * Builds the font settings panel with three sliders, for font size, padding and line height, each
 * preset from EBookPrefManager in init. While dragging, only the font size thumb text updates. On
 * touch-up, each slider converts its progress back to a value, saves it to EBookPrefManager and
 * reports it to actionListener. The conversions use fixed ranges from the companion object: size
 * is progress plus 16, padding moves in steps of 20/6, and line height moves in steps of 1. The
 * values read in init are kept and replayed to a listener once setEBookFontActionListener is
 * called, and handle recolors the panel for each skin.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.databinding.EbookLayoutSettingFontBinding
import com.lorlanex.android.ebook.skin.EBookPrefManager
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.EBookFontActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSlideCallBack
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.ui.SkinSlider
import com.lorlanex.android.skin.util.QMUIResHelper
import kotlin.math.max

/**
 * @desc 电子书 设置界面 字号调节界面，
 */
class EBookSettingFontLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISkinHandlerView
{

    // Set only through setEBookFontActionListener; until then, touch-up values are still saved to
    // preferences but reported to no one.
    private var actionListener: EBookFontActionListener? = null

    companion object {
        //字号调节范围在16-40；间隔为24应该有24个刻度
        const val MIN_FONT_SIZE = 16
        const val DEFAULT_FONT_SIZE = 18
        const val MAX_FONT_SIZE = 40


        //间距；一共六个刻度；视觉效果（明显可感受到的刻度）;总的间距离应该是20 左右比较合适；
        const val FONT_PADDING_TICK_COUNT = 6
        /**
         * Padding runs from 15 to 35 over 6 ticks, so one tick is 20/6, about 3.33.
         */
        const val MIN_FONT_PADDING = 15
        const val DEFAULT_FONT_PADDING = 25
        const val MAX_FONT_FONT_PADDING = 35



        //行间距调节一共4个刻度；
        const val FONT_LINE_HEIGHT_TICK_COUNT = 4
        /**
         * Line height runs from 4 to 8 over 4 ticks, so one tick is one unit.
         */
        const val MIN_FONT_LINE_HEIGHT = 4
        const val DEFAULT_FONT_LINE_HEIGHT = 6
        const val MAX_FONT_FONT_LINE_HEIGHT=8

    }

    // init overwrites each of these three defaults with the stored preference, and the results are
    // passed to onInitFontConfig.
    private var initFontSize = DEFAULT_FONT_SIZE//默认18 最高40
    private var initFontPadding = DEFAULT_FONT_PADDING
    private var initFontLineHeight = DEFAULT_FONT_LINE_HEIGHT

    val binding: EbookLayoutSettingFontBinding

    init {
        binding = EbookLayoutSettingFontBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)

        binding.seekbarFontSize.setLeftTextView("A-")
        binding.seekbarFontSize.setRightTextView("A+")


        // 24 ticks give progress 0 to 24, and a size is found by adding MIN_FONT_SIZE: progress 2
        // is size 18 and progress 24 is size 40.
        binding.seekbarFontSize.setTickCount(MAX_FONT_SIZE - MIN_FONT_SIZE)
        //根据当前设置回显进度 初始化
        val fontSize =
            EBookPrefManager.getInstance(binding.seekbarFontSize.context).getFontSize()
        initFontSize = fontSize
        // A stored size of 18 puts the thumb at progress 2; the callback is attached only after
        // this.
        binding.seekbarFontSize.setCurrentProgress(fontSize - MIN_FONT_SIZE)
        EBookLog.info(this, "keepon  SettingFontLayout fontSize=${fontSize}")
        binding.seekbarFontSize.updateThumbText(fontSize.toString())
        binding.seekbarFontSize.setCallback(object : SimpleSlideCallBack() {
            override fun onProgressChange(
                slider: SkinSlider,
                progress: Int,
                tickCount: Int,
                fromUser: Boolean
            ) {
                //滑动过程
                if (fromUser) {
                    // Only the thumb label follows the drag; nothing is applied or saved until
                    // onTouchUp.
                    val currentFontSize = progress + MIN_FONT_SIZE
                    binding.seekbarFontSize.updateThumbText(currentFontSize.toString())
                }
            }

            override fun onTouchUp(slider: SkinSlider?, progress: Int, tickCount: Int) {
                super.onTouchUp(slider, progress, tickCount)
                // Touch-up is the only point where the size reaches the listener and preferences,
                // so one drag gives one change rather than one per tick.
                val currentFontSize = progress + MIN_FONT_SIZE
                //手动拖拽完毕；应用该root size
                actionListener?.onFontSizeChange(currentFontSize)
                //保存当前选中的
                EBookPrefManager.getInstance(binding.seekbarFontSize.context)
                    .setFontSize(currentFontSize)
            }

        })


        binding.seekbarFontPadding.setLeftTextView("小")
        binding.seekbarFontPadding.setRightTextView("大")
        binding.seekbarFontPadding.setTickCount(FONT_PADDING_TICK_COUNT)
        initFontPadding =
            EBookPrefManager.getInstance(binding.seekbarFontPadding.context).getFontPadding()
        // Maps the stored padding back to a tick; for example, 25 gives (25 - 15) / 3 = 3.
        val fontPaddingProgress = getFontPaddingProgress(initFontPadding)
        binding.seekbarFontPadding.setCurrentProgress(fontPaddingProgress)
        binding.seekbarFontPadding.setCallback(object : SimpleSlideCallBack() {
            override fun onProgressChange(
                slider: SkinSlider,
                progress: Int,
                tickCount: Int,
                fromUser: Boolean
            ) {
            }

            override fun onTouchUp(slider: SkinSlider?, progress: Int, tickCount: Int) {
                super.onTouchUp(slider, progress, tickCount)
                // The listener gets the Float, but the preference stores it truncated by toInt.
                // Progress 4 gives 28.33, stored as 28, which getFontPaddingProgress maps back to
                // 13 / 3 = 4.
                val currentFontPadding = getCurrentFontPadding(progress)


                EBookPrefManager.getInstance(binding.seekbarFontPadding.context)
                    .setFontPadding(currentFontPadding.toInt())
                actionListener?.onFontPaddingChange(currentFontPadding)

            }

        })

        binding.seekbarFontLineHeight.setLeftTextView("紧")
        binding.seekbarFontLineHeight.setRightTextView("松")
        binding.seekbarFontLineHeight.setTickCount(FONT_LINE_HEIGHT_TICK_COUNT)

        initFontLineHeight =
            EBookPrefManager.getInstance(binding.seekbarFontLineHeight.context).getFontLineHeight()
        // With one unit per tick, a stored line height of 6 becomes progress 2.
        val fontLineHeightProgress = getFontLineHeightProgress(initFontLineHeight)
        binding.seekbarFontLineHeight.setCurrentProgress(fontLineHeightProgress)
        binding.seekbarFontLineHeight.setCallback(object : SimpleSlideCallBack() {
            override fun onProgressChange(
                slider: SkinSlider?,
                progress: Int,
                tickCount: Int,
                fromUser: Boolean
            ) {


            }

            override fun onTouchUp(slider: SkinSlider?, progress: Int, tickCount: Int) {
                super.onTouchUp(slider, progress, tickCount)
                val currentLineHeight = getCurrentFontHeight(progress)
                EBookLog.info(
                    this,
                    "keepon onTouchUp progress=$progress lineHeight $currentLineHeight "
                )


                EBookPrefManager.getInstance(binding.seekbarFontPadding.context)
                    .setFontLineHeight(currentLineHeight)
                actionListener?.onFontLineChange(currentLineHeight)

            }

        })


    }


    /**
     * @param actionListener 字体属性修改；
     */
    fun setEBookFontActionListener(actionListener: EBookFontActionListener) {
        // Replays the values loaded in init at once, so a listener attached after construction
        // still learns the current size, padding and line height.
        this.actionListener = actionListener
        //在修改初始化回调；
        actionListener.onInitFontConfig(initFontSize, initFontPadding, initFontLineHeight)
    }

    // Progress above 6 is clamped to 6. Progress 3 gives 15 + 3 × 3.33 = 25.0, and progress 6
    // gives 35.0.
    private fun getCurrentFontPadding(progress: Int): Float {
        var currFontPadding = progress
        //处理越界
        if (currFontPadding > FONT_PADDING_TICK_COUNT) {
            currFontPadding = FONT_PADDING_TICK_COUNT
        }

        return MIN_FONT_PADDING + currFontPadding * getAvaTickFontPadding()
    }

    /**
     *  将padding值映射为对应的进度
     */
    private fun getFontPaddingProgress(padding: Int): Int {
        // A stored padding below 15 counts as 15, which gives progress 0.
        var realPadding = padding - MIN_FONT_PADDING
        if (realPadding < 0) {
            realPadding = 0
        }
        else if (realPadding > padding) {
            realPadding = MAX_FONT_FONT_PADDING
        }
        val avaTickFontPadding = getAvaTickFontPadding()
        EBookLog.info(
            this,
            "keepon getFontPaddingProgress padding=$padding avaTickFontPadding=$avaTickFontPadding"
        )

        // Divides by the tick width truncated to 3. Every value getCurrentFontPadding can store
        // (15, 18, 21, 25, 28, 31 and 35) maps back to its own tick; for example, 35 gives 20 / 3
        // = 6.
        return realPadding / avaTickFontPadding.toInt()
    }

    private fun getAvaTickFontPadding(): Float {
        // Float division: 20 / 6f is about 3.333.
        return (MAX_FONT_FONT_PADDING - MIN_FONT_PADDING) / FONT_PADDING_TICK_COUNT.toFloat()
    }


    // Same scheme as padding but all in Int. Progress above 4 is clamped to 4, so progress 2 gives
    // 4 + 2 × 1 = 6, and the top tick gives 8.
    private fun getCurrentFontHeight(progress: Int): Int {
        var currFontHeight = progress
        if (currFontHeight > FONT_LINE_HEIGHT_TICK_COUNT) {
            currFontHeight = FONT_LINE_HEIGHT_TICK_COUNT
        }
        val avaTickFontHeight = getAvaTickFontHeight()
        EBookLog.info(
            this,
            "keepon getCurrentFontHeight safeProgress=$currFontHeight getAvaTickFontHeight() $avaTickFontHeight"
        )
        return MIN_FONT_LINE_HEIGHT + currFontHeight * avaTickFontHeight
    }

    private fun getFontLineHeightProgress(lineHeight: Int): Int {
        var realValue: Int = (lineHeight - MIN_FONT_LINE_HEIGHT)
        // Line heights below 4 map to progress 0.
        realValue = max(0, realValue)

        if (realValue > lineHeight) {
            realValue = MAX_FONT_FONT_LINE_HEIGHT
        }
        return realValue / getAvaTickFontHeight()

    }


    // Integer division: (8 - 4) / 4 = 1 unit per tick, so the progress and line-height mappings
    // differ only by the offset of 4.
    private fun getAvaTickFontHeight() = (MAX_FONT_FONT_LINE_HEIGHT - MIN_FONT_LINE_HEIGHT) / FONT_LINE_HEIGHT_TICK_COUNT

    override fun handle(
        manager: SkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {

        // Uses the same skin attributes as the brightness panel, here for the background and the
        // three slider titles.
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

        binding.tvFontLineHeight.setTextColor(commonTextColor)
        binding.tvFontPadding.setTextColor(commonTextColor)
        binding.tvFontSize.setTextColor(commonTextColor)
    }
}
