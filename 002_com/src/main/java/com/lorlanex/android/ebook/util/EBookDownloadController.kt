/*
 * Decides where e-book downloads are stored, starts or resumes them, lists them and removes them.
 * Folders nest as filesDir/Download/<uid>/ebook/decrypt, and each level is created on demand when
 * its path is requested. downloadBook resumes a bean that has already downloaded or starts a new
 * download into the user's ebook folder; a new ID is then saved into the book's database record.
 * The list methods query DownloadManager by the "ebook/eb" type and turn each cursor row into a
 * MyDownloadInfo. Deletion clears the DownloadManager entry and the record's download fields
 * first, then the files, optionally the shared SDK pem folder, and finally the note sync time.
 */
package com.lorlanex.android.ebook.util

import android.content.Context
import android.os.Environment
import com.halzhang.android.download.DownloadManager
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.db.EBookDaoFactory
import com.lorlanex.android.ebook.note.EBookNoteSyncController
import com.lorlanex.android.ebook.skin.EBookPrefManager
import com.yy.android.educommon.utils.FileUtils
import java.io.File
import kotlin.jvm.JvmOverloads

object EBookDownloadController {
    const val DOWNLOAD_DIR = "Download"

    fun downloadBook(context: Context, bookDownloadBean: EBookDownloadBean, downloadManager: DownloadManager?) {
        if (bookDownloadBean.hasDownloaded()) {
            bookDownloadBean.resumeDownload(downloadManager)
        } else {
            // The target folder is created by this call if it is missing, so the download never
            // starts without a destination.
            val downloadId = bookDownloadBean.startDownload(downloadManager, getEBookDownloadPath(context, bookDownloadBean.userId))
            // Only a positive ID counts as started; otherwise nothing is saved and the bean keeps
            // its previous state.
            if (downloadId > 0) {
                bookDownloadBean.b.downloadId = downloadId
                // The ID is written to the book record in the database so it outlives this
                // process.
                EBookDaoFactory.getInstance().dbeBookDao.update(bookDownloadBean.b)
                bookDownloadBean.downloadInfo = DownloadManager.getInstance(context).getDownloadInfoById(downloadId)
            }
        }
    }

    /**
     * 查看是否有对应的uid的文件夹，没有就创建，有就返回路径
     */
    private fun getUserDownloadPath(context: Context, uid: Long): String {
        val rootPath = File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        if (!rootPath.exists()) rootPath.mkdirs()
        // File(parent, child) resolves the slashes relative to the parent, so uid 42 gives
        // <filesDir>/Download/42.
        val dir = File(rootPath, File.separator + uid + File.separator)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * Removes the user's ebook folder (including decrypt), the shared pem folder and all skin
     * preferences; the uid folder itself is kept.
     */
    fun deleteEbookDownloadPath(context: Context, uid: Long){
        try {
            // The getter creates the folder if it is absent, so the delete always has a target.
            val desPath = getEBookDownloadPath(context, uid)
            FileUtils.delete(desPath)

            //删除sdk产生的pem文件夹
            EBookSDKController.deleteEbookPemDir(context)

            //清空电子书皮肤设置信息
            EBookPrefManager.getInstance(context).clear()
        }catch (e:Exception){
            // Any failure is logged and swallowed, so later steps in the try block may not run.
            EBookLog.error(EBookDownloadController, "keepon deleteEbookDownloadPath ",e)
        }

    }

    /**
     * 查看是否有"ebook"文件夹，没有就创建，有就返回路径
     */
    private fun getEBookDownloadPath(context: Context, uid: Long): String {
        val dir = File(getUserDownloadPath(context, uid), "ebook")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * 查看是否有ebook/"decrypt"文件夹，没有就创建，有就返回路径
     */
    fun getEBookDownloadDecryptPath(context: Context, uid: Long): String {
        val ebookDownloadDir = getEBookDownloadPath(context, uid)
        val dir = File(ebookDownloadDir, "decrypt")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * 获取全部下载文件
     */
    fun getDownloadFile(context: Context?): List<MyDownloadInfo>? {
        // A null cursor returns null, which differs from an empty list when nothing matches.
        val cursor = DownloadManager.getInstance(context).getDownloadListByType("ebook/eb")
                ?: return null
        val list: MutableList<MyDownloadInfo> = java.util.ArrayList(cursor.count)
        while (cursor.moveToNext()) {
            val downloadInfo = DownloadManager.cursorToInfo(context, cursor)
            list.add(downloadInfo)
        }
        cursor.close()
        return list
    }

    /**
     * 获取下载成功的电子书数据
     */
    fun getDownloadSuccessEBook(context: Context?): List<MyDownloadInfo>? {
        // Same conversion as getDownloadFile, but only for rows that DownloadManager reports as
        // succeeded.
        val cursor = DownloadManager.getInstance(context).getSuccessListByType("ebook/eb")
                ?: return null
        val list: MutableList<MyDownloadInfo> = java.util.ArrayList(cursor.count)
        while (cursor.moveToNext()) {
            val downloadInfo = DownloadManager.cursorToInfo(context, cursor)
            list.add(downloadInfo)
        }
        cursor.close()
        return list
    }

    /**
     * 获取下载中的文件
     */
    fun getDownloadingFiles(context: Context?): List<MyDownloadInfo>? {
        // Same conversion, limited to in-progress downloads.
        val cursor = DownloadManager.getInstance(context).getDownloadingListByType("ebook/eb")
                ?: return null
        val list: MutableList<MyDownloadInfo> = ArrayList<MyDownloadInfo>(cursor.count)
        while (cursor.moveToNext()) {
            val downloadInfo = DownloadManager.cursorToInfo(context, cursor)
            list.add(downloadInfo)
        }
        cursor.close()
        return list
    }

    /**
     * 删除下载文件信息
     * @param bean
     */
     @JvmOverloads
     fun deleteEBookDownloadInfoAndFile(context: Context, bean: EBookDownloadBean, isDeletePemDir:Boolean = true) {
        //删除数据库下载信息
        deleteEbookDownloadDatabaseInfo(context, bean);
        //删除该本电子书及解密文件
        deleteEbookDownloadFile(bean)
         // The pem folder is the same for every book, so deleting it affects every book; passing
         // false leaves it alone.
         if (isDeletePemDir) {
             EBookSDKController.deleteEbookPemDir(context)
         }
        //重置笔记更新时间
        EBookNoteSyncController.instance.resetNoteUpdateTime(context, bean.goodsId, bean.objId)

        // Logs the bean so that lost local files can be traced.
        EBookLog.warn(EBookDownloadController,"keepon deleteEBookDownloadInfoAndFile 本地文件被删除 ${bean}")
    }

    /**
     * Removes both the downloaded source file and its decrypted copy; the two are independent
     * paths held by the bean.
     */
    private  fun deleteEbookDownloadFile(bean: EBookDownloadBean) {
        //删除下载文件
        FileUtils.delete(bean.filePath)
        //删除解密文件
        FileUtils.delete(bean.targetFilePath)
    }

    /**
     * The DownloadManager entry is deleted using bean.downloadId before the record's ID is reset
     * to 0.
     */
    private fun deleteEbookDownloadDatabaseInfo(
        context: Context,
        bean: EBookDownloadBean
    ) {
        //删除下载管理器下载文件
        DownloadManager.getInstance(context).deleteDownload(bean.downloadId)

        //重置书籍下载信息
        bean.b.downloadId = 0
        // Clearing the open flag and the decrypted path means the book is no longer treated as
        // opened or decrypted.
        bean.b.isOpenSucceed = false
        bean.b.decryptedBookPath = null
        // The cached download info is dropped so the bean no longer points at the deleted entry.
        bean.downloadInfo = null
        // Saves the reset fields so the database matches the deleted files.
        EBookDaoFactory.getInstance().dbeBookDao.update(bean.b)
    }

}
