/*
 * Adapts a DBEBook row to the download contract. Progress, total size and file path come from an
 * attached MyDownloadInfo when there is one; otherwise they fall back to 0 or null. Methods that
 * take a DownloadManager first replace mDownloadInfo with the manager's record for the book's
 * download id, so later getState, getProgress and getFilePath calls read that refreshed record.
 * The class also queues and resumes downloads through the manager, checks the decrypted book file
 * on disk, and compares the book's current resource URL with the one stored in the download
 * record.
 */
package com.lorlanex.android.ebook.book.download;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.MyDownloads;
import com.lorlanex.android.ebook.book.list.EBookListActivity;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.service.ebook.EbookExtra;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class EBookDownloadBean extends AbsDownloadBean<DBEBook> {
    /**
     * Passed as the MIME type on every addDownload call made by this class.
     */
    public static final String MIME = "ebook/eb";
    /**
     * Set from outside; the list adapter shows download progress only for beans whose flag is
     * true.
     */
    protected boolean isClicked;
    /**
     * Exposed as 1 or 0 through geUpdate and carried into EbookExtra.
     */
    protected boolean isUpdate;

    public EBookDownloadBean(DBEBook book) {
       this(book, null);
    }

    public EBookDownloadBean(DBEBook book, MyDownloadInfo downloadInfo) {
        super(book, downloadInfo);
    }

    /** 下载状态 */
    public int getState() {
        // With no record attached, a positive download id still reports STATE_LOADING; with
        // neither, 0 is returned, which is none of the six STATE constants.
        if (mDownloadInfo == null) {
            if(hasDownloaded()) {
                return STATE_LOADING;
            }
            return 0;

        }
        // This is the same mapping as AbsDownloadBean.getState, except that 193 always gives
        // STATE_STOPPED because no control flag is read here.
        switch (mDownloadInfo.mStatus) {
            case 190:
            case 194:
            case 195:
            case 197:
                return STATE_WAITING;

            case 191:
                return  STATE_STARTED;

            case 192:
                return STATE_LOADING;

            case 193:
               return STATE_STOPPED;

            case 200:
            case 201:
               return STATE_SUCCESS;

            default:
                return STATE_FAILURE;
        }
    }

    @Override
    public long getId() {
        return mB.getId();
    }

    @Override
    public long getDownloadId() {
        return mB.getDownloadId();
    }

    @Override
    public String getFilePath() {
        if (mDownloadInfo != null) {
            return mDownloadInfo.mFileName;
        }
        return null;
    }

    @Override
    public long getFileLength() {
        if (mDownloadInfo != null) {
            return mDownloadInfo.mTotalBytes;
        }
        return 0;
    }

    // 已下载字节数
    @Override
    public long getProgress() {
        if (mDownloadInfo != null) {
            return mDownloadInfo.mCurrentBytes;
        }
        return 0;
    }

    //教材名称
    @Override
    public String getFileName() {
        return mB.getBookName();
    }

    /** 是否下载完成 */
    @Override
    public boolean isDownloadComplete(DownloadManager downloadManager) {
        // Passing a manager overwrites the cached record with whatever the manager returns, null
        // included; passing null keeps the record already attached.
        if (downloadManager != null) {
            mDownloadInfo = downloadManager.getDownloadInfoById(mB.getDownloadId());
        }
        if (mDownloadInfo == null) {
            return false;
        }
        return MyDownloads.isStatusSuccess(mDownloadInfo.mStatus);
    }


    /**
     * Returns true only when the book's resource URL, once rebuilt, differs as a string from the
     * URI stored in the download record. A missing record, empty stored URI or empty resource URL
     * gives false, and so does any exception, which is logged with the raw URL.
     */
    public boolean isNeedToUpdate(DownloadManager downloadManager) {
        if (downloadManager != null) {
            mDownloadInfo = downloadManager.getDownloadInfoById(mB.getDownloadId());
        }
        if (mDownloadInfo == null ||
                TextUtils.isEmpty(mDownloadInfo.mUri) ||
                mB == null ||
                TextUtils.isEmpty(mB.getBookResourceUrl())) {
            return false;
        }

        String urlString = mB.getBookResourceUrl();
        try {
            // Decode to unicode characters
            String unicodeUrlString = new String(URLUtil.decode(urlString.getBytes()));
            Uri validUri = Uri.parse(unicodeUrlString);
            //Encode to necessary characters
            URI uri = new URI(validUri.getScheme(), validUri.getAuthority(),
                    validUri.getHost(), validUri.getPort(), validUri.getPath(),
                    validUri.getQuery(), validUri.getFragment());
            unicodeUrlString = uri.toString();

            return !TextUtils.equals(mDownloadInfo.mUri,unicodeUrlString);
        } catch (Exception eb) {
            Log.e("hqwx:DownloadManager", "Could not parse url for download: " + urlString, eb);
        }

        return false;
    }


    public boolean isTargetFilePathExist() {
        if (mB != null && !TextUtils.isEmpty(mB.getDecryptedBookPath())) {
            return new File(mB.getDecryptedBookPath()).exists();
        }
        return false;
    }

    public boolean isOpenSucceed() {
        if (mB != null) {
            return mB.getIsOpenSucceed();
        }
        return false;
    }

    /**
     * The target file counts as usable only when the decrypted file exists on disk and the book
     * row's open-succeeded flag is true.
     */
    public boolean isTargetFilePathAvailable() {
        return isTargetFilePathExist() && isOpenSucceed();
    }

    public String getTargetFilePath() {
        if (mB != null) {
            return mB.getDecryptedBookPath();
        }
        return null;
    }

    /**
     * 开始下载操作
     *
     * @param downloadManager
     */
    @Override
    public long startDownload(DownloadManager downloadManager, String filePath) {
        // Without a manager nothing is queued and 0 is returned. Otherwise the manager's return
        // value is passed back. The file name is the last path segment of the resource URL, so a
        // URL ending in /books/a.eb gives a.eb.
        if (downloadManager == null) {
            return 0;
        }

        return downloadManager.addDownload(
                mB.getBookResourceUrl(),
                MIME,
                FilenameUtils.getName(mB.getBookResourceUrl()),
                filePath,
                mB.getBookName(),
                EBookListActivity.class.getName(),
                2);
    }

    @Override
    public long startDownload(String filePath) {
        // do nothing
        return 0;
    }

    @Override
    public boolean isDownloadComplete() {
        // do nothing
        return false;
    }

    /**
     * 继续下载操作
     *
     * @param downloadManager
     */
    public void resumeDownload(DownloadManager downloadManager) {
        if (downloadManager == null) {
            return;
        }
        downloadManager.resumeDownload(getDownloadId());
    }

    /**
     * 是否已经加入到下载队列中
     */
    @Override
    public boolean hasDownloaded() {
        // Any positive download id on the book row counts as queued; the id is not checked against
        // the manager.
        return getDownloadId() > 0;
    }

    public int getBookId() {
        return mB.getBookId();
    }

    public long getGoodsId() {
        return mB.getGoodsId();
    }

    public long getObjId() {
        return mB.getObjId();
    }

    public int getObjType() {
        return mB.getObjType();
    }

    public long getUserId() {
        return mB.getUserId();
    }

    public String getBookName() {
        return mB.getBookName();
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * Turns isUpdate into 1 or 0 for the EbookExtra constructor.
     */
    public int geUpdate() {
        return isUpdate ? 1 : 0;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public ArrayList<EBookDownloadBean> childrenBooks;
    public int ebookInfoType;
    /**
     * This field hides AbsDownloadBean.isSelected, so code that holds the bean as AbsDownloadBean
     * reads and writes the other field.
     */
    public boolean isSelected;

    public EbookExtra getEbookExtra() {
        // A new EbookExtra is built on each call from the row's current ids, name and update flag.
        return new EbookExtra(getGoodsId(), getObjId(), getObjType(), getBookName(), geUpdate());
    }

    public boolean isDownloadedFileExits() {
        // Checks the download record's file path, not the decrypted path; with no record attached
        // this returns false.
        return getFilePath() != null && new File(getFilePath()).exists();
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to the default Object form only when no book row is wrapped.
        if (mB != null) {
            return mB.toString();
        }
        return super.toString();
    }
}
