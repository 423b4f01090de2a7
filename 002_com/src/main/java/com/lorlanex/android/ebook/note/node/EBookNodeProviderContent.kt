/*
 * Renders a note entry as a row of a node-based RecyclerView list and wires up its swipe-to-reveal
 * delete button, its child clicks and its long-press delete confirmation. When the adapter
 * implements ITouchHelper, onCreateViewHolder attaches a listener to the adapter's
 * NoteItemTouchHelperExtension. That listener clamps how far the content layer slides and records
 * through isInUp whether a row is open. Clicks on the content layer first close any open row
 * through the same extension, and only otherwise reach the node's itemClickListener. The delete
 * button and a long press both open a confirmation dialog, whose confirm button passes the note
 * uuid to EBookNoteRecyclerView and whose dismissal closes the open row.
 */
package com.lorlanex.android.ebook.note.node

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.chapter.EBookBaseNode
import com.lorlanex.android.ebook.databinding.EbookNodeProviderNoteMarkBinding
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.itemtouchhelper.Extension
import com.lorlanex.android.ebook.widgets.itemtouchhelper.ItemTouchHelperCallBack
import com.lorlanex.android.ebook.widgets.itemtouchhelper.NoteItemTouchHelperExtension
import com.lorlanex.android.platform.widgets.CommonDialog

class EBookNodeProviderContent : BaseNodeProvider() {
    companion object {
        /**
         * The adapter routes nodes with this view type to this provider, so the value must differ
         * from the other providers' types; convert treats the neighbouring type 1 as a catalogue
         * row.
         */
        const val ITEM_TYPE = 3
    }

    override val itemViewType: Int
        get() = ITEM_TYPE

    override val layoutId: Int
        get() = R.layout.ebook_node_provider_note_mark


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val adapter =
            this.getAdapter()
        //设置条目左滑显示删除按钮的回调
        if (adapter is ITouchHelper) {
            // This block runs on every view holder creation, so the same listener setup is applied
            // to the shared extension again each time.
            val extension: NoteItemTouchHelperExtension? =
                adapter.getItemTouchHelperExtension()
            if (extension != null) {
                extension.callback
                    .setItemTouchHelperListener(
                        object : ItemTouchHelperCallBack.ItemTouchHelperListener {
                            override fun onSwipedListener(
                                viewHolder: RecyclerView.ViewHolder,
                                direction: Int
                            ) {
                                if (viewHolder is ContentViewHolder) {
                                    // A GONE delete button means there is nothing to reveal, so
                                    // the swipe leaves the open state untouched.
                                    if (viewHolder.itemBinding.tvDelete.getVisibility() == View.GONE) {
                                        //do nothing,往左划出现删除按钮
                                    } else {
                                        // Posting reads translationX after the current pass, so
                                        // the check sees the offset that onChildDrawListener last
                                        // applied.
                                        viewHolder.itemBinding.root.post(object : Runnable {
                                            override fun run() {
                                                // A row counts as open only when the offset exactly
                                                // matches the button width: with width 200, a
                                                // translationX of -200 gives true, while -199.6
                                                // truncates to 199 and gives false.
                                                if (Math.abs(viewHolder.itemBinding.layoutContent.getTranslationX()).toInt() == viewHolder.itemBinding.tvDelete.getWidth()) {
                                                    extension.isInUp = true
                                                } else {
                                                    extension.isInUp = false
                                                }
                                            }
                                        })
                                    }
                                }
                            }

                            override fun onChildDrawListener(
                                viewHolder: RecyclerView.ViewHolder,
                                dX: Float,
                                dY: Float
                            ) {
                                // The parameter is shadowed by a local so the offset can be
                                // clamped before it is applied.
                                var dX = dX
                                if (viewHolder is ContentViewHolder) {
                                    // With a delete width of 200: dX -260 is capped to -200; dX
                                    // -120 has abs 120 >= 100 and snaps fully open to -200; dX -80
                                    // stays -80. Because the half-width test uses abs, dX +120
                                    // also becomes -200.
                                    if (dX < -viewHolder.itemBinding.tvDelete.getWidth()) {
                                        dX = -viewHolder.itemBinding.tvDelete.getWidth()
                                            .toFloat()
                                    } else if (Math.abs(dX)
                                            .toInt() >= viewHolder.itemBinding.tvDelete.getWidth() / 2
                                    ) {
                                        dX = -viewHolder.itemBinding.tvDelete.getWidth()
                                            .toFloat()
                                    }

                                    // Only the content layer moves, which exposes the delete
                                    // button beneath it.
                                    viewHolder.itemBinding.layoutContent.setTranslationX(dX)
                                    //回到原位时重置打开状态
                                    if (extension.isInUp && dX == 0f) {
                                        extension.isInUp = false
                                    }
                                }
                            }
                        }
                    )
            }
        }
        // Registered ids are what make the library deliver clicks to onChildClick; layout_content
        // is also registered for long clicks so onChildLongClick fires for it.
        addChildClickViewIds(R.id.tv_delete)
        //条目也是children,需要注册回调
        addChildClickViewIds(R.id.layout_content)
        addChildLongClickViewIds(R.id.layout_content)

        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = EbookNodeProviderNoteMarkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The ContentViewHolder subtype is required because the swipe listener, onChildClick and
        // onChildLongClick all check for it to reach the binding.
        return ContentViewHolder(binding)
    }

    class ContentViewHolder(val itemBinding: EbookNodeProviderNoteMarkBinding) :
        BaseViewHolder(itemBinding.root), Extension {

        /**
         * The touch helper extension uses this width as the full swipe distance, matching the
         * clamp in onChildDrawListener.
         */
        override fun getActionWidth(): Float {
            return itemBinding.tvDelete.width.toFloat()
        }
    }


    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode !is EBookNoteContentNode) {
            return
        }

        // Binding from itemView works for any BaseViewHolder rather than relying on the
        // ContentViewHolder field.
        val binding = EbookNodeProviderNoteMarkBinding.bind(baseViewHolder.itemView)
        var markContent: String = baseNode.eBookNote.text
        // For mark notes only, leading and then trailing newline, tab and space characters are
        // removed one at a time, so "\n  text \t" becomes "text". Other whitespace such as \r is
        // kept, and an all-whitespace text ends as "".
        if (baseNode.eBookNote.isMarkType()) {
            while (markContent.startsWith("\n") || markContent.startsWith("\t")
                || markContent.startsWith(" ")
            ) {
                markContent = markContent.substring(1)
            }
            while (markContent.endsWith("\n") || markContent.endsWith("\t")
                || markContent.endsWith(" ")
            ) {
                markContent = markContent.substring(0, markContent.length - 1)
            }
        }
        binding.tvMarkContent.text = markContent
        // Types without a branch leave the image view unchanged, so a recycled row keeps whatever
        // icon it showed before.
        when (baseNode.eBookNote.type) {
            1 -> {
                binding.ivNoteType.setImageResource(R.drawable.ebook_ic_note_type_under_line, 1)

            }

            2 -> {
                binding.ivNoteType.setImageResource(R.drawable.ebook_ic_note_type_wavy_line, 2)

            }

            3 -> {
                binding.ivNoteType.setImageResource(R.drawable.ebook_ic_note_type_high_line, 3)

            }

            5 -> {
                binding.ivNoteType.setImageResource(R.drawable.ebook_ic_note_type_mark, 5)
            }
        }

        // The divider is reset to visible first because recycled rows may carry INVISIBLE from an
        // earlier bind.
        binding.bottomDivider.visibility = View.VISIBLE

        val position: Int = baseViewHolder.getAdapterPosition()
        // Without a position, the neighbour cannot be checked and the divider stays visible.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        //最后一条，或下一条是目录时，隐藏分割线
        val adapter =
            this.getAdapter()

        if (adapter != null) {
            // With 10 items, position 9 hides the divider; position 4 hides it when item 5 has
            // view type 1. INVISIBLE keeps the divider's space, so row height does not change.
            if (position == adapter.itemCount - 1) {
                binding.bottomDivider.visibility = View.INVISIBLE
            } else if (position + 1 < adapter.itemCount) {
                if (adapter.getItemViewType(position + 1) == 1) {
                    binding.bottomDivider.visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * 长按条目弹出删除确认框
     * 返回 true 表示已处理，false 表示未处理
     */
    override fun onChildLongClick(
        helper: BaseViewHolder,
        view: View,
        baseNode: BaseNode,
        position: Int
    ): Boolean {
        EBookLog.info(this, "keepon onChildLongClick ")
        if (helper is ContentViewHolder) {
            // Only the content layer opens the dialog; long clicks on other registered views fall
            // through and return false.
            if (view === helper.itemBinding.layoutContent) {
                handleDeleteClick(baseNode)
                return true
            }
        }
        //默认返回false，如果在 addChildLongClickViewIds 中添加了 childView的id，则会执行
        return false
    }

    /**
     * 有已打开的删除按钮时先关闭，否则回调条目点击
     */
    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        // Only EBookBaseNode carries itemClickListener, so other node types are ignored entirely.
        if (baseNode is EBookBaseNode) {
            var isHandle = false
            val adapter =
                this.getAdapter()
            if (adapter is ITouchHelper) {
                val extension: NoteItemTouchHelperExtension? =
                    adapter.getItemTouchHelperExtension()
                if (extension != null) {
                    // If row 2 is open (mAlreadySlipPosition 2) and row 5 is tapped, row 2 closes
                    // and the tap is consumed. If the tapped row itself has a non-zero offset, it
                    // closes instead. In both cases no item click is delivered.
                    if (extension.mAlreadySlipPosition != position && extension.isInUp) {
                        //点击的不是已打开的条目，先关闭已打开的条目
                        extension.isInUp = false
                        extension.closeOpened()
                        isHandle = true
                    } else if (Math.abs(view.translationX) > 0 && extension.isInUp) {
                        //当前条目已打开,先关闭
                        extension.isInUp = false
                        extension.closeOpened()
                        isHandle = true
                    }
                }
            }
            EBookLog.info(baseNode, "keepon onClick isHandle=$isHandle ")
            if (!isHandle) {
                // This is reached only when neither branch closed an open row.
                baseNode.itemClickListener?.onItemClickListener(view, baseNode, position)
            }
        }
    }

    private fun handleDeleteClick(data: BaseNode) {
        if (data !is EBookNoteContentNode) {
            return
        }
        // The dialog is built on each request, so every delete attempt gets a fresh dialog bound
        // to this node.
        val tipsDialog: CommonDialog = CommonDialog.Builder(context)
            .setMessage("确定要删除这条笔记吗？")
            .setLeftButton(
                "取消",
                object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {
                        dialog?.dismiss()
                    }
                })
            .setRightButton(
                "删除",
                object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {
                        dialog?.dismiss()
                        // If the adapter's recyclerView is not an EBookNoteRecyclerView, the cast
                        // yields null and nothing is deleted.
                        val recyclerView: EBookNoteRecyclerView? =
                            getAdapter()?.recyclerView as? EBookNoteRecyclerView
                        recyclerView?.onDeleteClick(data.eBookNote.uuid)
                    }
                })
            .setCancelable(true)
            .create()

        // Dismissal covers cancel, confirm, back press and outside taps (the dialog is
        // cancelable), so the swiped row closes whatever the outcome.
        tipsDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface) {
                val adapter =
                    this@EBookNodeProviderContent.getAdapter()
                if (adapter is ITouchHelper) {
                    val extension: NoteItemTouchHelperExtension? =
                        adapter.getItemTouchHelperExtension()
                    if (extension != null) {
                        extension.closeOpened()
                    }
                }
            }
        })
        tipsDialog.show()
        //删除按钮文字设为红色
        tipsDialog.commonBinding.tvRight.setTextColor(Color.parseColor("#FE5745"))

    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        EBookLog.info(this, "keepon onChildClick ")
        // super runs first so the library's own child click listener still receives the event
        // before the provider-specific handling.
        super.onChildClick(helper, view, data, position)

        if (helper is ContentViewHolder) {
            // The delete button goes straight to confirmation, while the content layer goes
            // through onClick so that an open row is closed before any item click.
            if (view === helper.itemBinding.tvDelete) {
                handleDeleteClick(data)

            } else if (view === helper.itemBinding.layoutContent) {
                //点击时需要判断当前是否处于打开状态，点击时需要拦截
                onClick(helper, view, data, position)
            }
        }
    }
}
