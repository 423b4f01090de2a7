/*
 * Skinnable seek bar with an optional side view at each end (a text label or an icon), optional
 * tick marks and its own thumb view. Side views are created on demand, replace any earlier view on
 * the same side, and are placed vertically centred in onLayoutCustomChildren, using a margin
 * chosen by the kind of view. Ticks stay hidden until setDrawTick(true); ticks up to the predicted
 * position are painted, and tickDrawEffectAction can add per-tick drawing. Skin changes recolour
 * the bar and any side view that is a TextView.
 */
package com.lorlanex.android.ebook.widgets.seekbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.SimpleArrayMap
import com.lorlanex.android.ebook.R
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.ui.SKinSeekBar
import com.lorlanex.android.skin.ui.SkinSlider
import com.lorlanex.android.skin.util.QMUIResHelper

class EBookSeekBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SKinSeekBar(context, attributeSet), ISkinHandlerView {

    /**
     * Current left side view; each setLeft* call removes it before adding its replacement, so at
     * most one is kept.
     */
    private var leftView: View? = null
    /**
     * Current right side view, replaced in the same way by the setRight* calls.
     */
    private var rightView: View? = null
    /**
     * Inset from the edge, set when a side view is added: 11dp for text and 10dp for icons.
     */
    private var leftViewMargin: Int = 0
    private var rightViewMargin: Int = 0

    private var thumbText: String? = null

    /**
     * 刻度线的颜色
     */
    private val tickColor: Int
    /**
     * Tick width in pixels (1dp); it is also subtracted from the usable track length when ticks
     * are spaced.
     */
    val tickWidth: Int

    /**
     * Off by default; setDrawTick switches it and redraws.
     */
    private var drawTick: Boolean = false
    /**
     * Called for every tick index, painted or not, with the canvas, the index, the tick's centre
     * x, and the bar's top and bottom.
     */
    var tickDrawEffectAction: ((Canvas, Int, Float, Float, Float) -> Unit)? = null
    var thumbRender: ((QMUIQQFaceView, Int, Int) -> Unit)? = null

    init {
        // Lets children draw outside this view's bounds.
        setClipChildren(false)
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EBookSeekBar,
            defStyleAttr,
            0
        ).let {
            thumbText =
                it.getString(R.styleable.EBookSeekBar_thumb_text)
            it.recycle()
        }

        // A fixed colour, not taken from the skin.
        tickColor = Color.parseColor("#f7f8f8")
        tickWidth = DisplayUtils.dip2px(context, 1f)
    }

    /**
     * Returns the new view so the caller can style it further.
     */
    fun setLeftTextView(str: String): QMUIQQFaceView {
        leftView?.let {
            removeView(it)
        }
        return makeTextView().also {
            it.text = str
            // Index 0 puts the side view first in drawing order, beneath the children added later.
            addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            leftViewMargin = DisplayUtils.dip2px(context, 11f)
            leftView = it
        }
    }

    fun setRightTextView(str: String): QMUIQQFaceView {
        rightView?.let {
            removeView(it)
        }

        return makeTextView().also {
            it.text = str
            addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            rightView = it
            rightViewMargin = DisplayUtils.dip2px(context, 11f)
        }
    }

    fun setLeftImageView(@DrawableRes imgSrcRes: Int) {
        if (leftView != null) {
            removeView(leftView)
        }
        makeIconView().also {
            it.setImageResource(imgSrcRes)
            addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            leftView = it
            leftViewMargin = DisplayUtils.dip2px(context, 10f)
        }
    }

    fun setRightImageView(@DrawableRes imgSrcRes: Int) {
        if (rightView != null) {
            removeView(rightView)
        }
        makeIconView().also {
            it.setImageResource(imgSrcRes)
            addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            rightView = it
            rightViewMargin = DisplayUtils.dip2px(context, 10f)
        }
    }

    private fun makeTextView(): QMUIQQFaceView {
        return QMUIQQFaceView(context).apply {
            textSize = 11f
        }
    }

    private fun makeIconView(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    /**
     * Runs after the base layout and places the side views in local coordinates. Example: height
     * 40 and a 20x16 view give top 12 and bottom 28; with width 300 and a right margin of 22, the
     * right view spans x 258 to 278. An odd measured height loses one pixel to integer halving.
     */
    override fun onLayoutCustomChildren(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayoutCustomChildren(changed, left, top, right, bottom)
        val height: Int = bottom - top
        val width: Int = right - left
        val centerY = height / 2

        leftView?.let {
            val leftMarginTemp = leftViewMargin

            val startX = leftMarginTemp
            val startY = centerY - it.measuredHeight / 2
            val endX = startX + it.measuredWidth
            val endY = centerY + it.measuredHeight / 2
            it.layout(startX, startY, endX, endY)

        }
        rightView?.let {

            val rightMarginTemp = rightViewMargin

            val startX = width - rightMarginTemp - it.measuredWidth
            val startY = centerY - it.measuredHeight / 2
            val endX = width - rightMarginTemp
            val endY = centerY + it.measuredHeight / 2
            it.layout(startX, startY, endX, endY)
        }
    }

    override fun drawRecordProgress(canvas: Canvas, rect: RectF, paint: Paint) {
        // The record marker is a circle whose diameter is the bar height, drawn at the centre of
        // the given rect.
        canvas.drawCircle(rect.centerX(), rect.centerY(), barHeight / 2f, paint)
    }

    override fun drawTick(
        canvas: Canvas,
        predictPos: Int,
        tickCount: Int,
        leftPos: Int,
        rightPos: Int,
        centerY: Float,
        paint: Paint,
        thumbLeftPos: Int,
        thumbRightPos: Int
    ) {
        if (!drawTick) {
            return
        }
        // Nothing is drawn without ticks; tickCount is also the divisor below, so it must be at
        // least 1.
        if (getTickCount() <= 0 || tickCount < 1) {
            return
        }
        // 相邻刻度线之间的间距
        val defaultValidProgress = (rightPos - leftPos - tickWidth - barHeight) / tickCount.toFloat()
        val top = centerY - barHeight / 2f
        val bottom = centerY + barHeight / 2f

        val maxCount = getTickCount()
        // The first tick centre sits half a bar height plus half a tick width in from leftPos.
        // With the numbers above this is 0+4+1 = 5, and later ticks fall at 55, 105 and so on.
        var progressLeft = leftPos + barHeight / 2 + tickWidth / 2f
        for (index in 0 until maxCount) {
            // Index 0 is never painted. Indices 1 to predictPos are painted, and a predictPos
            // below 1 paints none.
            if (index in 1..predictPos) {
                paint.color = tickColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                    progressLeft - tickWidth / 2f,
                    top,
                    progressLeft + tickWidth / 2f,
                    bottom,
                    paint
                )
            }
            // Runs after the tick is painted, so the effect draws on top of it.
            tickDrawEffectAction?.invoke(canvas, index, progressLeft, top, bottom)
            progressLeft += defaultValidProgress
        }
    }

    override fun drawRect(canvas: Canvas, rect: RectF, barHeight: Int, paint: Paint, isProgress: Boolean) {
        if (isProgress) {
            // Stretches the progress segment right by half a bar height, for example by 4px for a
            // bar 8px high; the caller's rect is changed in place.
            rect.right = rect.right + barHeight / 2f
        }
        // A radius of half the bar height rounds the ends fully; for an odd height such as 7,
        // integer halving gives a radius of 3.
        val center = (barHeight / 2).toFloat()
        canvas.drawRoundRect(rect, center, center, paint)
    }

    override fun onCreateThumbView(
        context: Context,
        thumbSize: Int,
        styleId: Int
    ): SkinSlider.IThumbView {
        return DefaultThumbViewV3(context, thumbSize, styleId)
    }

    override fun handle(
        skinManager: SkinManager,
        skinType: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // Bar colours come from the theme's slider attributes each time the skin changes.
        setBarProgressColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.skin_support_slider_bar_progress_color
            )
        )
        setBarNormalColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.skin_support_slider_bar_normal_color
            )
        )
        (leftView as? TextView)?.setTextColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.skin_support_slider_side_text_color
            )
        )
        (rightView as? TextView)?.setTextColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.skin_support_slider_side_text_color
            )
        )
        // Redraws so the new colours show at once.
        invalidate()
    }

    /**
     * Has an effect only when the thumb view implements IUpdateThumb; otherwise the call does
     * nothing.
     */
    fun updateThumbText(text: String) {
        (mThumbView as? IUpdateThumb)?.updateThumbText(text)
    }

    fun getDrawTick(): Boolean {
        return drawTick
    }

    fun setDrawTick(draw: Boolean) {
        // Redraws only when the value actually changes.
        if (drawTick != draw) {
            drawTick = draw
            invalidate()
        }
    }
}
