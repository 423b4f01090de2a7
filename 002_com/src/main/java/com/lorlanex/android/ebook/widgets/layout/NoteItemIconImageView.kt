/*
 * Shows a note-type icon (underline, wavy line, highlight or bookmark) whose drawable comes from
 * the current skin theme. The view registers with SkinManager while attached, and the manager's
 * handle callback stores the theme and redraws. setImageResource records the type and redraws only
 * once a theme has arrived; before that the type is just kept for the next handle call.
 */
package com.lorlanex.android.ebook.widgets.layout

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.SimpleArrayMap
import com.lorlanex.android.ebook.R
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.QMUIResHelper

class NoteItemIconImageView : AppCompatImageView, ISkinHandlerView {

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_UNDER_LINE = 1
        const val TYPE_WAVY_LINE = 2
        const val TYPE_HIGH_LIGHT = 3
        const val TYPE_BOOK_MARK = 5
    }

    var resourceId = -1
    var type: Int = TYPE_UNKNOWN
    /**
     * Stays null until the first handle call; keeping it lets setImageResource redraw at once
     * without waiting for a skin change.
     */
    var theme: Resources.Theme? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs)

    /**
     * Unregistering here pairs with the register in onAttachedToWindow, so skin callbacks reach
     * the view only while it is attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinManager.defaultInstance(context).unRegister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinManager.defaultInstance(context).register(this)
    }

    fun setImageResource(resourceId: Int, type: Int) {
        this.resourceId = resourceId
        this.type = type
        if (theme != null) {
            setImageDrawableByTheme(theme!!)
        }
    }

    override fun handle(manager: SkinManager, skinIndex: Int,
                        theme: Resources.Theme, attrs: SimpleArrayMap<String, Int>?) {
        this.theme = theme
        setImageDrawableByTheme(theme)
    }

    /**
     * Each type reads a different theme attribute; TYPE_UNKNOWN, 4 or any other value matches no
     * branch and leaves the current drawable as it is.
     */
    private fun setImageDrawableByTheme(theme: Resources.Theme) {
        when (type) {
            TYPE_UNDER_LINE
            -> setImageDrawable(QMUIResHelper.getAttrDrawable(context, theme, R.attr.ebook_skin_note_under_line_res))
            TYPE_WAVY_LINE
            -> setImageDrawable(QMUIResHelper.getAttrDrawable(context, theme, R.attr.ebook_skin_note_wavy_line_res))
            TYPE_HIGH_LIGHT
            -> setImageDrawable(QMUIResHelper.getAttrDrawable(context, theme, R.attr.ebook_skin_note_high_line_res))
            TYPE_BOOK_MARK
            -> setImageDrawable(QMUIResHelper.getAttrDrawable(context, theme, R.attr.ebook_skin_note_book_mark_res))
        }
    }
}
