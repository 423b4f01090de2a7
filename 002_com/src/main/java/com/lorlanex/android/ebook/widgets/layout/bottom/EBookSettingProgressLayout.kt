/*
 * Page-progress panel: a slider and previous/next buttons whose user actions go to an
 * EBookProgressActionListener. Slider steps go out through onProgressChange, the release through
 * onMoveTo, and button taps through onNextClick and onPreClick. Each time the panel becomes
 * visible it reads page count, progress and navigability back from the same listener, so the
 * listener should be set before the panel is first shown. Skin changes recolour the top
 * background.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.databinding.EbookLayoutSettingProgressBinding
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSlideCallBack
import com.lorlanex.android.ebook.widgets.layout.listener.progress.EBookProgressActionListener
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.ui.SkinSlider
import com.lorlanex.android.skin.util.QMUIResHelper
import kotlin.math.max

class EBookSettingProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ISkinHandlerView {

    lateinit var binding: EbookLayoutSettingProgressBinding
    /**
     * Null until setEBookProgressActionListener is called; every callback and the visibility sync
     * skip silently while null.
     */
    private var actionListener: EBookProgressActionListener? = null

    init {
        // Inflated unattached, then added by hand, so its root becomes a child of this layout.
        binding =
            EbookLayoutSettingProgressBinding.inflate(LayoutInflater.from(context), this, false).also {
                addView(it.root)
            }

        binding.seekbarBrightness.setCallback(object : SimpleSlideCallBack() {
            override fun onProgressChange(
                slider: SkinSlider,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {
                // fromUser is passed through unchanged, so the listener can tell drags from
                // programmatic updates.
                actionListener?.onProgressChange(progress, fromUser)
            }

            override fun onTouchUp(slider: SkinSlider?, progress: Int, max: Int) {
                EBookLog.info(this, "keepon onMoveTo $progress $max ")
                super.onStopMoving(slider, progress, max)
                // Reports the final position once, on release, unlike the per-step
                // onProgressChange.
                progress.let {
                    actionListener?.onMoveTo(it)
                }
            }
        })
        binding.ivNext.setOnClickListener {
            actionListener?.onNextClick()
        }
        binding.ivPre.setOnClickListener {
            actionListener?.onPreClick()
        }
    }

    fun setEBookProgressActionListener(actionListener: EBookProgressActionListener) {
        this.actionListener = actionListener
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            actionListener?.let { listener ->
                val totalPage = max(0, listener.getTotalPage() - 1)
                val tempProgress = listener.getCurrentProgress()
                val slider = binding.seekbarBrightness
                // The slider is only touched when something differs, so reopening an unchanged
                // panel leaves it as it is.
                if (tempProgress != slider.currentProgress || totalPage != slider.tickCount) {
                    slider.tickCount = totalPage
                    slider.currentProgress = tempProgress
                }
                // INVISIBLE rather than GONE keeps the button's space, so the layout around it
                // does not move.
                binding.ivNext.visibility = if (listener.canGotoNext()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                binding.ivPre.visibility = if (listener.canGotoPre()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

    override fun handle(
        skinManager: SkinManager,
        skinType: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // Skin callback: the fill follows the current theme's bottom-item background attribute.
        binding.layoutTop.fillColor =
            QMUIResHelper.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg)
    }
}
