/*
 * Pop-window share handler that reports Umeng share results to the SharePopListener. Most channels
 * report success straight from onResult. For WeCom, the handler instead registers a lifecycle
 * observer on the hosting AppCompatActivity; when the activity resumes, it posts the success
 * callback one second later and removes the observer once that fires. Pausing cancels the pending
 * post, and destroying the activity cancels it and unregisters the observer. The Umeng callback
 * object is created on first read and then reused.
 */
package com.lorlanex.android.platform.share.handler

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorlanex.android.platform.model.ShareTypeModel
import com.lorlanex.android.platform.share.SharePopListener
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.viewpager.MyLifeCycleObserver
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class PopWindowShareHandler(context: Context, sharePopListener: SharePopListener) : ShareHandler(
    context,
    sharePopListener
) {

    override fun handleWXWorkShare() {
        // Clears everything pending on handler before posting, so repeated resumes leave a single
        // delayed report queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(Runnable {
            sharePopListener?.onShareSuccess(currentShareMedia)

            if (context is AppCompatActivity) {
                (context as AppCompatActivity).lifecycle.removeObserver(myLifeCycleObserver)
            }
        }, 1000)
    }

    val myLifeCycleObserver: MyLifeCycleObserver = object : MyLifeCycleObserver() {
        override fun onActivityStart() {}
        override fun onActivityResume() {
            handleWXWorkShare()
        }

        // Leaving the activity within the one-second window cancels the report; the next resume
        // posts it again.
        override fun onActivityPause() {
            handler.removeCallbacksAndMessages(null)
        }

        override fun onActivityDestory() {
            super.onActivityDestory()
            handler.removeCallbacksAndMessages(null)
            if (context is AppCompatActivity) {
                (context as AppCompatActivity).lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * Picture generation does nothing in this handler, for both the view and the bitmap form.
     */
    override fun handleGeneratePic(newContentView: View, datas: List<ShareTypeModel>) {
    }

    override fun handleGeneratePic(
        shareBitmap: Bitmap,
        datas: List<ShareTypeModel>
    ) {
    }

    override var umShareListener: UMShareListener? = null
        get() {
            if (field == null) {
                field = object : UMShareListener {
                    override fun onStart(shareMedia: SHARE_MEDIA?) {}
                    override fun onResult(shareMedia: SHARE_MEDIA?) {
                        // Stored so the delayed WeCom report can pass the same media to
                        // onShareSuccess.
                        currentShareMedia = shareMedia
                        if (shareMedia === SHARE_MEDIA.WXWORK && context is AppCompatActivity) {
                            // WeCom success is reported once the activity resumes
                            val activity = context as AppCompatActivity
                            // Removing before adding stops a repeated WeCom result from
                            // registering the observer twice.
                            activity.lifecycle.removeObserver(myLifeCycleObserver)
                            activity.lifecycle.addObserver(myLifeCycleObserver)
                        } else {
                            sharePopListener?.onShareSuccess(shareMedia)
                        }
                    }

                    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
                        // Only an error whose text contains the fixed phrase below produces a
                        // toast. Every other error, like a cancel, is silently ignored.
                        val ss = throwable.toString()
                        if (ss.contains("没有安装应用")) {
                            ToastUtil.showMessage(
                                context,
                                "请检查是否安装应用"
                            )
                        }
                    }

                    override fun onCancel(shareMedia: SHARE_MEDIA?) {}
                }
            }

            return field
        }
}
