/*
 * Wraps one process-wide EbookSDK instance together with the credentials it needs to sign and
 * decrypt books. init must run first; until then, and after unInit, each SDK call is skipped by
 * the null check. In that state signing does nothing, hasSign returns false and decryption returns
 * null, which deCreptBook reports as SDK_UNINIT. setParams stores the uid, token, app ID and
 * version that signBook passes on, and the uid used for pem paths and decryption. deCreptBook
 * reports through its callback: onStart first, then either onSuccess with an .epub path in the
 * user's decrypt folder or onFailed with a code.
 */
package com.lorlanex.android.ebook.util

import android.annotation.SuppressLint
import android.content.Context
import com.edu24ol.ebook.Ebook
import com.edu24ol.ebook.EbookSDK
import com.edu24ol.ebook.OpenBookResp
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.prsenter.DecryptActionCallback
import com.yy.android.educommon.utils.FileUtils
import java.io.File

object EBookSDKController {

    private val TAG: String = EBookSDKController::class.java.simpleName
    /**
     * Failure code sent to onFailed when the SDK returns no response, for example when there is no
     * instance.
     */
    private const val SDK_UNINIT = 1000
    /**
     * init binds the SDK to the application context, not to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private var ebookSDK: EbookSDK? = null
    private var mUid: Long = 0L
    private var mToken: String? = null
    private var mAppId: String? = null
    private var mAppVerName: String? = null
    private var mAppVerCode = 0
    var openRespCode: Int = 0
        private set
    var openRespMsg: String? = null
        private set
    private var mEbook: Ebook? = null

    /**
     * Each call creates a new instance and replaces the one held before.
     */
    fun init(context: Context) {
        ebookSDK = EbookSDK()
        ebookSDK!!.init(context.applicationContext)
    }

    fun addHostConfig(ip: String, port: Int) {
        ebookSDK?.let {
            // Registers the given IP and port for a fixed host name; this does nothing before
            // init.
            it.addHostConfig("reader.example", ip, port)
        }
    }

    /**
     * Clearing the field makes every later SDK call a no-op until init runs again.
     */
    fun unInit() {
        ebookSDK?.let {
            it.uninit()
            ebookSDK = null
        }
    }

    /**
     * Must run before signBook, hasSign or deCreptBook; until then the uid is 0 and the token is
     * null.
     */
    fun setParams(uid: Long, token: String?, appId: String?, appVerName: String?, appVerCode: Int) {
        mUid = uid
        mToken = token
        mAppId = appId
        mAppVerName = appVerName
        mAppVerCode = appVerCode
    }

    /**
     * Always returns 0, and further calls do nothing once mEbook is cleared.
     */
    fun close(): Int {
        mEbook?.let {
            it.close()
            mEbook = null
        }
        return 0
    }

    /**
     * 签名图书
     *
     * @param bookId
     * @param signBookListener
     */
    fun signBook(bookId: Long, signBookListener: EbookSDK.SignBookListener) {
        // When the SDK is null the listener is never called, so callers waiting on it get no
        // reply.
        ebookSDK?.signBook(bookId, mUid, mToken, mAppId, mAppVerName, mAppVerCode, signBookListener)
    }

    /**
     * 判断该图书是否已签名
     *
     * @param bookId
     */
    fun hasSign(bookId: Long): Boolean {
        return ebookSDK?.let {
            // A book counts as signed only if its pem file exists for the current mUid, so
            // changing the uid changes the answer.
            File(it.getPemFilePath(mUid, bookId)).exists()
        } ?: false
    }

    /**
     * 删除pem证书文件
     *
     * @param bookId
     */
    private fun deletePemFile(bookId: Long) {
        ebookSDK?.let {
            // Deletes the pem file for the current mUid only.
            FileUtils.delete(it.getPemFilePath(mUid, bookId))
        }
    }

    /**
     * 获取pem根目录
     */
    private fun getEBookPemPath(context: Context): String {
        // Calling this creates filesDir/ebook if it is missing.
        val dir = File(context.filesDir, "ebook")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * 删除sdk产生的pem文件夹
     */
    fun deleteEbookPemDir(context: Context) {
        try {
            val ebookPemPath = getEBookPemPath(context)
            // Removes the whole folder for every book; errors are logged, not rethrown.
            FileUtils.delete(ebookPemPath)
        } catch (e: Exception) {
            EBookLog.error(
                EBookSDKController, "keepon deleteEbookPemDir ",
                e
            )
        }
    }

    fun deCreptBookFileByKey(
        key: String,
        path: String,
        targetPath: String
    ): OpenBookResp? {
        // Decrypts with an explicit key instead of uid and objId, and returns null without an SDK.
        return ebookSDK?.openBookNewByKey(key, path, targetPath)
    }

    fun signBookNew(
        bookId: Long,
        bookName: String?,
        signBookListener: EbookSDK.SignBookListener
    ) {
        EBookLog.warn(
            this@EBookSDKController, "keepon ------signBook----  " + bookId + " " + bookName + " "
        )
        // Only adds a log line before the plain signBook call.
        signBook(bookId, signBookListener)
    }

    fun deCreptBook(
        context: Context,
        eBookDownloadBean: EBookDownloadBean,
        callBack: DecryptActionCallback
    ) {
        callBack.onStart()
        val objId = eBookDownloadBean.objId
        val filePath = eBookDownloadBean.filePath
        // With no source path the callback gets onStart followed by onFailed(2).
        if (null == filePath) {
            callBack.onFailed(2)
            return
        }
        val fileDir = File(filePath)
        val parentPath = EBookDownloadController.getEBookDownloadDecryptPath(
            context,
            eBookDownloadBean.userId
        )
        // A source named abc.bin becomes <user decrypt folder>/abc.epub.
        val targetFilePath = File(parentPath, getTargetFilePath(fileDir)).absolutePath

        EBookLog.info(
            this@EBookSDKController, "keepon deCreptBook  srcFilePath= "
                    + filePath + "  targetFilePath=" + targetFilePath + " "
        )

        // Decryption uses mUid from setParams; the bean's userId only chooses the folder.
        val resp = deCreptBookFile(mUid, objId, filePath, targetFilePath)
        if (resp != null) {
            EBookLog.warn(
                this@EBookSDKController, "keepon deCreptBook  respCode=" + resp.respCode + " " + resp.respMsg + "  " + targetFilePath + " "
            )

            // Response code 0 means success; any other code is passed to onFailed unchanged.
            if (resp.respCode == 0) {
                callBack.onSuccess(targetFilePath)
            } else {
                callBack.onFailed(resp.respCode)
            }
        } else {
            callBack.onFailed(SDK_UNINIT)
        }
    }

    /**
     * 根据传入的电子书文件名获取解密后的电子书文件名
     *
     * @param fileDir 电子书源文件
     * @return 解密后的电子书文件名(.epub)
     */
    private fun getTargetFilePath(fileDir: File): String {
        val bookName = fileDir.name
        // Only the text after the last dot is replaced, so a.b.c gives a.b.epub; a name with no
        // dot gives -1, and substring then throws.
        val lastIndex = bookName.lastIndexOf(".")
        val fileName = bookName.substring(0, lastIndex)
        return "$fileName.epub"
    }

    private fun deCreptBookFile(
        uid: Long, objId: Long, filePath: String?,
        targetFilePath: String?
    ): OpenBookResp? {
        // Decrypts using the uid and objId, and returns null when the SDK is absent.
        return ebookSDK?.openBookNew(uid, objId, filePath, targetFilePath)
    }


}
