/*
 * Reader bottom menu with five tabs: catalogue, notes, progress, brightness and font, each
 * toggling its own panel. Taps go through onClick, which refreshes the catalogue or note panel
 * from its listener. onClick then calls handleClickBottomItem, which closes the panel tracked by
 * currentSelectType and opens the new one, or leaves all panels closed when the same tab is tapped
 * again. The catalogue and note panels dim the root background while open, and showing or hiding
 * the menu toggles the top bar and switches the window between fullscreen and a transparent status
 * bar. Progress events are wrapped so that dragging shows a page indicator, which a delayed
 * handler message hides again after a jump.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.databinding.EbookLayoutBottomBinding
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.EBookBrightnessActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.EBookFontActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.EBookNoteActionCallback
import com.lorlanex.android.ebook.widgets.layout.listener.EBookNoteListener
import com.lorlanex.android.ebook.widgets.layout.listener.EBookThemeChangeListener
import com.lorlanex.android.ebook.widgets.layout.listener.EBookTocListener
import com.lorlanex.android.ebook.widgets.layout.listener.progress.EBookProgressActionListener
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.skin.ISkinHandlerView
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.QMUIResHelper

class EBookBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    ISkinHandlerView, EBookNoteActionCallback {
    /**
     * Inflated with attachToParent false in init and then added by addView; every other member
     * reads views through it, so nothing may touch it before init runs.
     */
    private lateinit var binding: EbookLayoutBottomBinding

    var onCloseClickListener: OnClickListener? = null
    var tocListener: EBookTocListener? = null
    // 笔记/书摘操作
    private var noteListener: EBookNoteListener? = null
    // 页码导航
    var progressActionListener: EBookProgressActionListener? = null

    /**
     * Index of the open panel, from 0 to 4 in the order catalogue, note, progress, brightness,
     * font, or -1 when none is open; init sets it to -1 before any tap can arrive.
     */
    private var currentSelectType = 0
    /**
     * Tab view selected last, so reset() can clear its selected state without mapping
     * currentSelectType back to a view.
     */
    private var currentSelectItemView: View? = null

    init {
        binding = EbookLayoutBottomBinding.inflate(LayoutInflater.from(context), this, false)
        currentSelectType = -1
        addView(binding.root)

        binding.layoutItemCatalogue.setOnClickListener(this)
        binding.layoutItemNote.setOnClickListener(this)
        binding.layoutItemBrightness.setOnClickListener(this)
        binding.layoutItemProgress.setOnClickListener(this)
        binding.layoutItemFont.setOnClickListener(this)
        // The close button only forwards to onCloseClickListener and changes no panel state.
        binding.ivClose.setOnClickListener {
            onCloseClickListener?.onClick(it)
        }
    }

    /**
     * 设置字体事件监听
     */
    fun setEBookFontActionListener(fontActionListener: EBookFontActionListener) {
        binding.layoutFont.setEBookFontActionListener(fontActionListener)
    }

    fun setEBookBrightnessActionListener(brightnessActionListener: EBookBrightnessActionListener) {
        binding.layoutBrightness.actionListener = brightnessActionListener
    }

    fun setNoteActionListener(noteListener: EBookNoteListener) {
        this.noteListener = noteListener
    }

    fun setEBookThemeChangeListener(currentThemeId: Int, themeChangeListener: EBookThemeChangeListener) {
        binding.layoutBrightness.setBookThemeId(currentThemeId)
        binding.layoutBrightness.themeChangeListener = themeChangeListener
    }

    /**
     * 获取当前第几页
     * @return Int
     */
    val currentPageOfBook: Int
        get() = progressActionListener?.getCurrentProgress() ?: -1

    fun setEBookProgressActionListener(progressActionListener: EBookProgressActionListener) {
        this.progressActionListener = progressActionListener
        // The progress panel gets a wrapper, not the caller's listener: every call is forwarded
        // unchanged, and two of them also drive the floating page indicator.
        binding.layoutProgress.setEBookProgressActionListener(object : EBookProgressActionListener{
            override fun onProgressChange(current: Int, fromUser: Boolean) {
                progressActionListener.onProgressChange(current, fromUser)
                // 滑动时需要显示layoutPageChangeLayout
                if (fromUser) {
                    showPageLayout()
                    // Shows a one-based page over the total, e.g. current 4 with 120 pages gives
                    // "5/120"; the total and title calls resolve to this wrapper's own methods,
                    // which forward to the caller's listener.
                    binding.tvCurrentPage.text = "${(current + 1)}/${getTotalPage()}"
                    binding.tvCurrentPageTitle.text = getCurrentTitle(current)
                }
            }

            override fun onNextClick() {
                progressActionListener.onNextClick()
            }

            override fun onPreClick() {
                progressActionListener.onPreClick()
            }

            override fun onMoveTo(current: Int) {
                progressActionListener.onMoveTo(current)
                // After a jump the indicator stays up for 1000 ms before hidePageLayout hides it.
                hidePageLayout(1000)
            }

            override fun getCurrentProgress(): Int {
                return progressActionListener.getCurrentProgress()
            }

            override fun getTotalPage(): Int {
                return progressActionListener.getTotalPage()
            }

            override fun getCurrentTitle(page: Int): String {
                return progressActionListener.getCurrentTitle(page)
            }

            override fun canGotoNext(): Boolean {
                return progressActionListener.canGotoNext()
            }

            override fun canGotoPre(): Boolean {
                return progressActionListener.canGotoPre()
            }
        })
    }

    //目录数据设置，选中第一个条目
    private fun setCatalogueData(bookName: String, catalogueList: List<BaseNode>) {
        binding.layoutCatalogue?.setData(bookName, catalogueList, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_item_catalogue -> {
                // Read before the panel opens, and -1 when no progress listener is set; it is
                // passed as the third argument of setData, so the catalogue is refilled from
                // tocListener on each tap.
                val progress = currentPageOfBook
                tocListener?.let {
                    binding.layoutCatalogue.setData(
                        it.getBookName(), it.getTocTree(), progress
                    )
                }
                handleClickBottomItem(0, v)
                // Checked after handleClickBottomItem: the tab is selected only if this tap opened
                // the panel, so a second tap on the same tab closes it and clears the dim
                // background.
                val backgroundColor = if (v.isSelected) {
                    Color.parseColor("#b3000000")
                } else {
                    resources.getColor(android.R.color.transparent)
                }
                binding.root.setBackgroundColor(backgroundColor)
            }

            R.id.layout_item_note -> {
                noteListener?.let {
                    binding.layoutNote.setData(it.getNoteList())
                }
                // Same pattern as the catalogue case: note data is reloaded from noteListener
                // before toggling, and the background dims only while the panel is open.
                handleClickBottomItem(1, v)
                val backgroundColor = if (v.isSelected) {
                    Color.parseColor("#b3000000")
                } else {
                    resources.getColor(android.R.color.transparent)
                }
                binding.root.setBackgroundColor(backgroundColor)
            }

            R.id.layout_item_progress -> {
                handleClickBottomItem(2, v)
                // Progress, brightness and font panels never dim the background, which also clears
                // any dim left over from a catalogue or note panel.
                binding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }

            R.id.layout_item_brightness -> {
                handleClickBottomItem(3, v)
                binding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }

            R.id.layout_item_font -> {
                handleClickBottomItem(4, v)
                binding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
        }
    }


    /**
     * When hidden, reset() closes every panel and deselects its tab, so the next tap opens a panel
     * instead of closing one. The dim background and top bar are removed too.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when(visibility) {
            View.INVISIBLE, View.GONE -> {
                reset()
                binding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
                handleTopLayout(View.GONE)
            } // 底部菜单消失，清空选项--完全显示没有灰色遮罩
            else -> {
                // Showing the menu also shows the top bar, which takes the window out of
                // fullscreen through handleTopLayout.
                handleTopLayout(View.VISIBLE)
            }
        }
    }

    private fun handleClickBottomItem(type: Int, view: View) {
        // Any tab tap hides the top bar and puts the window back into fullscreen.
        handleTopLayout(View.GONE)
        val currentSelectLayout = getSelectedBottomLayout(currentSelectType)
        // The previously open panel and its tab are closed first; with currentSelectType at -1
        // both lookups return null and nothing changes.
        currentSelectLayout?.visibility = View.GONE
        val currentSelectItemLayout = getSelectedItemBottomLayout(currentSelectType)
        currentSelectItemLayout?.isSelected = false
        // Tapping the open tab again ends here, with every panel closed and the state back to -1.
        if (type == currentSelectType) {
            currentSelectType = -1
            return
        }
        val selectLayout = getSelectedBottomLayout(type)
        selectLayout?.visibility = View.VISIBLE
        // The tapped tab differs from the one just deselected, so this toggle is expected to turn
        // it on; onClick reads the result to choose the background.
        view.isSelected = !view.isSelected
        currentSelectType = type
        currentSelectItemView = view
    }

    /**
     * Maps a type index to its panel; the order must match getSelectedItemBottomLayout and the
     * indices used in onClick.
     */
    private fun getSelectedBottomLayout(type: Int): View? {
        return when (type) {
            0 -> binding.layoutCatalogue
            1 -> binding.layoutNote
            2 -> binding.layoutProgress
            3 -> binding.layoutBrightness
            4 -> binding.layoutFont
            else -> null
        }
    }

    fun handleTopLayout(visibility: Int) {
        binding.flTop.visibility = visibility
        // Window changes happen only when the context is an Activity with a window; the top bar
        // visibility above is set in every case.
        if (Build.VERSION.SDK_INT >= 21) {
            (context as? Activity)?.let { activity ->
                activity.window?.let { window ->
                    if (visibility == VISIBLE) {
                        // The layout flags are ORed into the existing ones, so system UI flags
                        // already set are kept, and content lays out behind a transparent status
                        // bar with light mode on.
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                window.decorView.systemUiVisibility
                        window.statusBarColor = Color.TRANSPARENT
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        StatusBarUtils.setStatusBarLightMode(activity, true)
                    } else {
                        // Hiding the top bar returns the window to fullscreen; the status bar
                        // colour and layout flags set in the other branch are left as they are.
                        activity.window.addFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
                }
            }
        }
    }

    private fun getSelectedItemBottomLayout(type: Int): View? {
        return when (type) {
            0 -> binding.layoutItemCatalogue
            1 -> binding.layoutItemNote
            2 -> binding.layoutItemProgress
            3 -> binding.layoutItemBrightness
            4 -> binding.layoutItemFont
            else -> null
        }
    }

    /**
     * Closes all five panels and clears the selection without touching the background or top bar;
     * setVisibility handles those when the menu is hidden.
     */
    fun reset() {
        currentSelectType = -1
        currentSelectItemView?.isSelected = false
        binding.layoutCatalogue?.visibility = GONE
        binding.layoutBrightness.visibility = GONE
        binding.layoutFont.visibility = GONE
        binding.layoutNote?.visibility = GONE
        binding.layoutProgress.visibility = GONE
    }

    fun showPageLayout() {
        EBookLog.info(this, "keepon showPageLayout ")
        binding.layoutPageChangeLayout.visibility = View.VISIBLE
    }

    fun hidePageLayout(delay: Long) {
        // Cancels any pending hide first, so repeated calls restart the countdown instead of
        // stacking messages.
        binding.layoutPageChangeLayout.handler.removeMessages(HIDE_PAGE_CHANGE_LAYOUT)
        EBookLog.info(this, "keepon hidePageLayout $delay")
        if (delay > 0) {
            // The Runnable becomes the message callback, so when the delay ends the handler runs
            // it and calls back with 0 to hide at once; what is set to HIDE_PAGE_CHANGE_LAYOUT so
            // removeMessages can find the message.
            val message = Message.obtain(binding.tvCurrentPageTitle.handler, object: Runnable{
                override fun run() {
                    EBookLog.info(this@EBookBottomLayout, "keepon hidePageLayout2 ")
                    hidePageLayout(0)
                }
            })
            message.what = HIDE_PAGE_CHANGE_LAYOUT
            binding.layoutPageChangeLayout.handler.sendMessageDelayed(message, delay)
        } else {
            binding.layoutPageChangeLayout.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so the skin manager calls handle on theme changes; the
        // matching unRegister runs on detach.
        SkinManager.defaultInstance(context).register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinManager.defaultInstance(context).unRegister(this)
    }

    override fun handle(
        manager: SkinManager,
        skinIndex: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // Recolours the bottom bar background and the divider from attributes of the theme passed
        // in; this method does not recolour the panels.
        binding.llBottomLayout.setBackgroundColor(
            QMUIResHelper.getAttrColor(
                theme,
                R.attr.ebook_skin_bottom_item_layout_bg
            )
        )
        binding.lineDivider.setBackgroundColor(
            QMUIResHelper.getAttrColor(theme, R.attr.ebook_skin_bottom_divider_line_color)
        )
    }

    override fun onNoteActionOperate(operateType: Int, hqMark: HQMark) {
    }

    fun onWindowAttributesChanged(params: WindowManager.LayoutParams) {
        // Passes window attribute changes on to the brightness panel.
        binding.layoutBrightness.onWindowAttributesChanged(params)
    }

    companion object {
        /**
         * The message what code shared by the send and removeMessages calls in hidePageLayout.
         */
        const val HIDE_PAGE_CHANGE_LAYOUT = 1000
    }

}
