/*
 * Contract for an item that can be queued for download and can report its state, progress, size
 * and file location. The three startDownload overloads each return a long. The two
 * isDownloadComplete overloads differ only in whether a DownloadManager is passed in.
 */
package com.lorlanex.android.ebook.book.download;

import com.halzhang.android.download.DownloadManager;

public interface IDownloadBean {

    long startDownload();

    long startDownload(DownloadManager downloadManager, String filePath);

    long startDownload(String filePath);

    /**
     * 是否已经开始下载
     */
    boolean hasDownloaded();

    /** 返回下载状态 */
    int getState();

    /** 可否下载 */
    boolean canDownload();

    /** 是否下载完成 */
    boolean isDownloadComplete();

    /** 是否下载完成 */
    boolean isDownloadComplete(DownloadManager downloadManager);

    String getTitle();

    /** 下载文件名 */
    String getFileName();

    /** 文件路径 */
    String getFilePath();

    /** Download表中的ID */
    long getDownloadId();

    /** 对应的数据库中的ID */
    long getId();

    long getFileSize();

    long getFileLength();

    /** 已下载字节数 */
    long getProgress();

}
