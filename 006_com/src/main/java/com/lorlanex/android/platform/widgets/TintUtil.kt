/*
 * Tints the background of a view, the image of an ImageView, or the indeterminate drawable of a
 * ProgressBar with a color resource. All three methods follow the same steps: return on a null
 * target or missing drawable, resolve the color, skip a color equal to the platform transparent
 * color, then tint a mutated copy of the drawable and install it on the target. Any exception,
 * such as an unknown resource id, is printed and swallowed, leaving the target unchanged.
 */
package com.lorlanex.android.platform.widgets

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.jvm.JvmStatic

object TintUtil {

    /**
     * 为View的background属性染色
     */
    @JvmStatic
    fun tint(view: View?, @ColorRes tintColorRes: Int) {
        //para check
        if (null == view || null == view.background) return
        val originDrawable = view.background
        try {
            val tintColor = view.resources.getColor(tintColorRes)
            // A transparent tint returns early and leaves the existing drawable as it is, rather
            // than tinting it invisible.
            if (tintColor == view.resources.getColor(android.R.color.transparent)) {
                return
            }
            // Creating a new drawable from the constant state and mutating it gives the view its
            // own state, so other users of the same drawable resource keep their color. Without a
            // constant state, the original itself is wrapped and mutated instead.
            val tintDrawable = DrawableCompat.wrap(
                originDrawable.constantState?.newDrawable() ?: originDrawable
            ).mutate()
            tintDrawable.setBounds(0, 0, originDrawable.intrinsicWidth, originDrawable.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, tintColor)
            view.setBackground(tintDrawable)
            view.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as tint, applied to the image drawable.
     */
    @JvmStatic
    fun tintImageView(imageView: ImageView?, @ColorRes tintColorRes: Int) {
        //para check
        if (null == imageView || null == imageView.drawable) return
        val originDrawable = imageView.drawable
        try {
            val tintColor = imageView.resources.getColor(tintColorRes)
            if (tintColor == imageView.resources.getColor(android.R.color.transparent)) {
                return
            }
            val tintDrawable = DrawableCompat.wrap(
                originDrawable.constantState?.newDrawable() ?: originDrawable
            ).mutate()
            tintDrawable.setBounds(0, 0, originDrawable.intrinsicWidth, originDrawable.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, tintColor)
            imageView.setImageDrawable(tintDrawable)
            imageView.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as tint, applied to the indeterminate drawable shown while progress is unknown.
     */
    @JvmStatic
    fun tintProgressBar(progressBar: ProgressBar?, @ColorRes tintColorRes: Int) {
        //para check
        if (null == progressBar || null == progressBar.indeterminateDrawable) return
        val originDrawable = progressBar.indeterminateDrawable
        try {
            val tintColor = progressBar.resources.getColor(tintColorRes)
            if (tintColor == progressBar.resources.getColor(android.R.color.transparent)) {
                return
            }
            val tintDrawable = DrawableCompat.wrap(
                originDrawable.constantState?.newDrawable() ?: originDrawable
            ).mutate()
            tintDrawable.setBounds(0, 0, originDrawable.intrinsicWidth, originDrawable.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, tintColor)
            progressBar.setIndeterminateDrawable(tintDrawable)
            progressBar.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
