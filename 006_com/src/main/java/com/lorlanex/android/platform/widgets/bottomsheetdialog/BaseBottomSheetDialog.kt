/*
 * A base for bottom sheet dialog fragments that sizes the sheet once the dialog starts. onStart
 * finds the sheet container in the dialog. setPeekHeightAndHeight then sets its height and peek
 * height from two overridable properties, both 74% of the screen height by default.
 */
package com.lorlanex.android.platform.widgets.bottomsheetdialog

import android.os.Bundle
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorlanex.android.platform.widget.R
import com.google.android.material.R as MaterialR

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    protected var bottomSheet: FrameLayout? = null
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Runs on every start, so the sheet is found and resized again each time.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        val w = dialog.window
        if (w != null) {
            val wl = dialog.window!!.attributes
            wl?.windowAnimations
        }
        bottomSheet =
            dialog.delegate.findViewById(MaterialR.id.design_bottom_sheet)
        setPeekHeightAndHeight()
    }

    /**
     * Does nothing until onStart has found the sheet, and behavior stays null until then.
     */
    protected fun setPeekHeightAndHeight() {
        if (bottomSheet != null) {
            val layoutParams = bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = height
            bottomSheet?.layoutParams = layoutParams
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior?.peekHeight = pekHeight
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, and onCreate comes before that.
        setStyle(STYLE_NORMAL, R.style.platform_BaseBottomSheetDialogStyle)
        isCancelable = true
    }

    protected open val height: Int
        get() {
            val displayMetrics = resources.displayMetrics
            // For a screen 2000 px tall this gives 1480 px.
            return (displayMetrics.heightPixels * 0.74f).toInt()
        }

    protected open val pekHeight: Int
        get() {
            val displayMetrics = resources.displayMetrics
            // By default this equals height, so the collapsed sheet already shows its full 1480 px
            // on that screen.
            return (displayMetrics.heightPixels * 0.74f).toInt()
        }
}
