package com.lorlanex.android.ebook.book.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.edu24ol.ebook.EbookSDK
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.prsenter.DecryptActionCallback
import com.lorlanex.android.ebook.note.HiExecutor
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.util.EBookSDKController
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshListener

/** Spacing around each cover of the 3-column grid. */
class EBookItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DisplayUtils.dip2px(view.context, 8f)
        outRect.set(space, space, space, space)
    }
}

/** Pull to refresh asks the server for the list again. */
class EBookRefreshListener(private val activity: EBookListActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: HqwxRefreshLayout) {
        activity.getBooks()
    }
}

/**
 * A tap on a book: one not downloaded yet is downloaded (the list shows its progress); a
 * downloaded one is opened from its decrypted copy, or signed and then decrypted.
 */
class EBookItemClickListener(private val activity: EBookListActivity) :
    AbstractBaseRecycleViewAdapter.BaseOnItemClickListener<EBookDownloadBean> {

    override fun onItemClick(bean: EBookDownloadBean, position: Int) {
        activity.currentClickEBookDownloadBean = bean
        if (!bean.isDownloadComplete(activity.mDownloadManager)) {
            activity.handleClickWhenNoDownload(bean)
        } else if (bean.isTargetFilePathAvailable) {
            activity.openBook(bean.targetFilePath, bean.ebookExtra)
        } else {
            signThenDecrypt(bean)
        }
    }

    /** Signing is the licence check: only a signed book is decrypted; a refusal is shown as the SDK words it. */
    fun signThenDecrypt(bean: EBookDownloadBean) {
        activity.handleSignBook(bean.objId, bean.bookName, object : EbookSDK.SignBookListener {
            override fun onFinish(code: Int, msg: String?, bookId: Long, extra: String?) {
                HiExecutor.getMainHandler().post {
                    EBookLog.warn(this@EBookItemClickListener, "keepon signBook code=$code msg=$msg $bookId")
                    if (code == 0) {
                        activity.deCreptBook(bean)
                    } else {
                        ToastUtil.showMessage(activity, "电子书签名失败：$msg($code)")
                    }
                }
            }
        })
    }
}

/** Result of decrypting the last tapped book: open it, or sign it first when it has no certificate. */
class DeCreptCallback(private val activity: EBookListActivity, private val bean: EBookDownloadBean) :
    DecryptActionCallback {

    fun getEBookDownloadBean(): EBookDownloadBean = bean

    override fun onStart() {
        EBookLog.info(this, "keepon deCrept start ${bean.bookName}")
    }

    override fun onSuccess(targetFilePath: String) {
        HiExecutor.execute(runnable = UpdateTargetFilePathTask(this, targetFilePath))
        activity.openBook(targetFilePath, bean.ebookExtra)
    }

    override fun onFailed(respCode: Int) {
        if (!EBookSDKController.hasSign(bean.objId)) {
            EBookItemClickListener(activity).signThenDecrypt(bean)
        } else {
            ToastUtil.showMessage(activity, "电子书打开失败($respCode)")
        }
    }
}

/** Marks a book as opened once the reader reports its progress. */
class EBookListRunnable(private val bean: EBookDownloadBean) : Runnable {
    override fun run() {
        EBookDBDelegate.updateOpenSucceed(bean.b)
    }
}
